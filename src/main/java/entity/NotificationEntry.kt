package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification held back while the focus focusId was on; time is its post time, epoch millis.
 */
@Entity(tableName = "notification_entry")
data class NotificationEntry(
    val focusId: Int,
    val packageName: String,
    val title: String,
    val text: String,
    val time: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
