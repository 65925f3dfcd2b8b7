package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One focus session of the focus with id focus. endTime 0 marks a session still running; the
 * start time is the key, so closing a session rewrites its open row.
 */
@Entity(tableName = "focus_session")
data class FocusTimeEntry(
    @PrimaryKey val startTime: Long,
    val endTime: Long,
    val focus: Int
)
