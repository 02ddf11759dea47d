/*
 * Keeps the custom timer list as Compose state that mirrors the Room table. Loading starts when
 * the model is created. After each successful write through the DAO, the model reloads the whole
 * list with getAll, so the UI always sees stored rows. Deletions that renumber or trim rows run
 * inside a Room transaction, so the database changes and the reload happen together.
 */
package com.zalravan.ut_app.uttimer.ui.model

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

class CustomTimerListModel @Inject constructor(private val application: Application) : AndroidViewModel(application) {
    private val _state = mutableStateOf(listOf<CustomTimer>())
    val state: MutableState<List<CustomTimer>> get() = _state

    private val customTimerDao = DatabaseProvider.getDatabase(application).customTimerDao()

    init {
        viewModelScope.launch { init() }
    }
    /**
     * Runs asynchronously from the init block, so until the first load finishes the state holds an
     * empty list.
     */
    private suspend fun init() { _state.value = customTimerDao.getAll() }

    suspend fun reInit() { init() }

    suspend fun create(name: String, seconds: Long) {
        val uuid = UUID.randomUUID().toString()
        // Appends at the end by using the current count, e.g. three loaded timers give position 3;
        // this expects state to be loaded and positions to run 0..n-1.
        val position = _state.value.size.toLong()
        val createdAt = Instant.now().toEpochMilli()
        val item = CustomTimer(0L, uuid, name, seconds, position, createdAt)
        customTimerDao.insert(item)
        _state.value = customTimerDao.getAll()
    }

    suspend fun update(id: Long, name: String, seconds: Long) {
        customTimerDao.updateEditableItemsById(id, name, seconds)
        _state.value = customTimerDao.getAll()
    }

    suspend fun delete(id: Long) {
        val db = DatabaseProvider.getDatabase(application)
        db.withTransaction {
            val dao = db.customTimerDao()
            dao.deleteById(id)
            // Re-number the remaining timers so positions stay contiguous
            dao.getAll().sortedBy { it.position }.forEachIndexed { index, item ->
                dao.updatePositionById(item.id, index)
            }
            // Reloads after renumbering so the state shows the new contiguous positions.
            _state.value = dao.getAll()
        }
    }

    suspend fun deleteToFitFreePlanLimit() {
        // Checks the in-memory list, not the table; with 18 timers, drop(15) deletes the three
        // with the highest positions.
        if (_state.value.size <= 15) return
        val db = DatabaseProvider.getDatabase(application)
        db.withTransaction {
            val dao = db.customTimerDao()
            // Keep the first 15 timers by position, remove the rest
            dao.getAll()
                .sortedBy { it.position }
                .drop(15)
                .forEach { dao.deleteById(it.id) }
            _state.value = dao.getAll()
        }
    }

    suspend fun deleteAll() {
        customTimerDao.deleteAll()
        _state.value = customTimerDao.getAll()
    }
}
