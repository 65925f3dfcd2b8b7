package k7

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A "while using" automation app: its focus is on while the app is in the foreground. An app
 * drives one focus at most, so the package is the key; state 1 means the automation is on.
 */
@Entity(tableName = "using_app")
data class SessionApp(
    @PrimaryKey val packageName: String,
    val focusId: Int,
    val state: Int
)
