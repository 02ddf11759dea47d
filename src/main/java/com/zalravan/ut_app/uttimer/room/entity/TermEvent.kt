/*
 * Room row recording one action on one version of a term document and when it happened;
 * TermEventDao.getLatestVersion takes the highest version among rows of one type and a set of
 * actions.
 */
package com.zalravan.ut_app.uttimer.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.uttimer.enumclass.TermAction
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.room.RoomConstants

/**
 * id has no default, so callers pass 0 to let Room generate it on insert.
 */
@Entity(tableName = RoomConstants.TermEvents.TABLE_NAME)
data class TermEvent(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RoomConstants.TermEvents.ID)
    val id: Long,
    @ColumnInfo(name = RoomConstants.TermEvents.TYPE)
    val type: TermType,
    @ColumnInfo(name = RoomConstants.TermEvents.VERSION)
    val version: Int,
    @ColumnInfo(name = RoomConstants.TermEvents.ACTION)
    val action: TermAction,
    @ColumnInfo(name = RoomConstants.TermEvents.ACTIONED_AT)
    val actionedAt: Long,
)
