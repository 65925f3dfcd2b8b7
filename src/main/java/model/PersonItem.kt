package model

/** A contact as the people lists show it; [id] is the contact id that FocusCallService matches. */
data class PersonItem(
    val name: String,
    val id: String,
    var selected: Boolean = false
)
