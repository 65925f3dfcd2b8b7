/*
 * Nests the notification row type in an otherwise empty class; because DisallowedItem is sealed,
 * this subclass has to stay in its package and module.
 */
package model

class DisallowedListModels {

    /** A held-back notification: the notifications tab's rows and the one-app list's rows. */
    data class DisallowedAppItem(
        override val id: Long,
        val title: String,
        val summary: String,
        val packageName: String,
        override val mode: Int,
        override val time: Long
    ) : DisallowedItem()
}
