package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A call held back while the focus focusId was on; time is epoch millis.
 */
@Entity(tableName = "call_entry")
data class CallEntry(
    val focusId: Int,
    val phone: String,
    val name: String,
    val time: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
