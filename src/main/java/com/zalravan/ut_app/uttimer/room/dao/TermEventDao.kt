package com.zalravan.ut_app.uttimer.room.dao

import androidx.room.Dao
import androidx.room.Insert
import com.zalravan.ut_app.uttimer.room.entity.TermEvent

@Dao
interface TermEventDao {
    @Insert
    suspend fun insert(termEvent: TermEvent): Long
}
