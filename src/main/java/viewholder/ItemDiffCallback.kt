/*
 * One callback type serves every list: the caller's lambda decides identity, and the items' own
 * equals decides content.
 */
package viewholder

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs rows: two items are the same row when [compareTheSame] says so, and a row is bound again
 * when its item no longer equals the old one.
 */
class ItemDiffCallback<T : Any>(private val compareTheSame: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = compareTheSame(oldItem, newItem)

    /**
     * Data classes compare field by field here; other classes compare by reference unless they
     * override equals.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
