package com.zalravan.ut_app.uttimer.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zalravan.ut_app.uttimer.enumclass.TermAction
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.room.RoomConstants.TermEvents
import com.zalravan.ut_app.uttimer.room.entity.TermEvent

@Dao
interface TermEventDao {
    @Insert
    suspend fun insert(termEvent: TermEvent): Long

    /**
     * The newest version of the type with one of the actions, or null when none is recorded.
     */
    @Query("SELECT MAX(${TermEvents.VERSION}) FROM ${TermEvents.TABLE_NAME} WHERE ${TermEvents.TYPE} = :type AND ${TermEvents.ACTION} IN (:actions)")
    suspend fun getLatestVersion(type: TermType, actions: List<TermAction>): Int?
}
