/*
 * Room access to the custom timer table: reads every row sorted by position, inserts a row,
 * rewrites one row's position or its name and seconds by id, and deletes one row or the whole
 * table.
 */
package com.zalravan.ut_app.uttimer.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer

@Dao
interface CustomTimerDao {
    @Query("SELECT * FROM custom_timers ORDER BY position ASC")
    suspend fun getAll(): List<CustomTimer>

    @Insert
    suspend fun insert(customTimer: CustomTimer): Long

    /**
     * Changes one row only, so keeping positions 0 to size-1 without gaps or duplicates is up to
     * the caller.
     */
    @Query("UPDATE custom_timers SET position = :position WHERE id = :id")
    suspend fun updatePositionById(id: Long, position: Int)

    @Query("UPDATE custom_timers SET name = :name, seconds = :seconds WHERE id = :id")
    suspend fun updateEditableItemsById(id: Long, name: String, seconds: Long)

    @Query("DELETE FROM custom_timers WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM custom_timers")
    suspend fun deleteAll()
}
