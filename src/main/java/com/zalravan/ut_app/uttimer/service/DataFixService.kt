/*
 * Runs startup data repairs through check. The only repair here renumbers custom timer positions.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import com.zalravan.ut_app.uttimer.room.DatabaseProvider

object DataFixService {

    suspend fun check(context: Context) {
        checkCustomTimerPosition(context)
    }

    private suspend fun checkCustomTimerPosition(context: Context) {
        val dao = DatabaseProvider.getDatabase(context).customTimerDao()
        val all = dao.getAll().sortedBy { it.position }
        val positionOccurrenceFrequency = all.groupingBy { it.position }.eachCount()
        val hasDuplicatedPosition = positionOccurrenceFrequency.values.any { it > 1 }
        // The timers are rewritten only when some position is shared. Each one gets its index in
        // sorted order, so positions 0, 2, 2 become 0, 1, 2.
        if (hasDuplicatedPosition) {
            all.forEachIndexed { index, customTimer ->
                dao.updatePositionById(customTimer.id, index)
            }
        }
    }

}
