package viewholder

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs rows with one function: two items are the same row, with the same contents, when
 * [compareTheSame] says so.
 */
class ItemDiffCallback<T : Any>(private val compareTheSame: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = compareTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = compareTheSame(oldItem, newItem)
}
