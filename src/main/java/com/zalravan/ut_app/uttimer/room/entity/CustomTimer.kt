/*
 * Room row for one custom timer: a generated id, a uuid, the name and length in seconds the user
 * edits, its place in the list, and when it was created.
 */
package com.zalravan.ut_app.uttimer.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.uttimer.room.RoomConstants

/**
 * id defaults to 0, so Room generates it on insert; name and seconds change together through
 * updateEditableItemsById.
 */
@Entity(tableName = RoomConstants.CustomTimers.TABLE_NAME)
data class CustomTimer(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RoomConstants.CustomTimers.ID)
    val id: Long = 0L,
    @ColumnInfo(name = RoomConstants.CustomTimers.UUID)
    val uuid: String,
    @ColumnInfo(name = RoomConstants.CustomTimers.NAME)
    val name: String,
    @ColumnInfo(name = RoomConstants.CustomTimers.SECONDS)
    val seconds: Long,
    // Display order, 0 to size-1.
    @ColumnInfo(name = RoomConstants.CustomTimers.POSITION)
    val position: Long,
    @ColumnInfo(name = RoomConstants.CustomTimers.CREATED_AT)
    val createdAt: Long,
)
