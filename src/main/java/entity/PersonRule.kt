package entity

import androidx.room.Entity

/**
 * A contact whose calls pass while the focus is on; id is the contact id.
 */
@Entity(tableName = "person_rule", primaryKeys = ["id", "focusId"])
data class PersonRule(
    val id: String,
    val focusId: Int,
    val name: String
)
