package k7

import androidx.room.Entity

/**
 * An app allowed to notify while the focus is on; id is the app's package name.
 */
@Entity(tableName = "focus_app", primaryKeys = ["id", "focusId"])
data class FocusApp(
    val id: String,
    val focusId: Int
)
