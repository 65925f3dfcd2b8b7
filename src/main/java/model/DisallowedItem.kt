/*
 * Declares the id, focus and time that every held-back row shares; Contact is the call row and
 * DisallowedListModels.DisallowedAppItem is the notification row.
 */
package model

/** A held-back call or notification as the held-back lists show it; [mode] is the focus id. */
sealed class DisallowedItem {
    abstract val id: Long
    abstract val mode: Int
    abstract val time: Long

    data class Contact(
        override val id: Long,
        val name: String,
        val phone: String,
        override val mode: Int,
        override val time: Long
    ) : DisallowedItem()
}
