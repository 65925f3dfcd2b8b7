/*
 * Shows a single-choice list and returns the tapped RadioItem through a lambda field. newInstance
 * splits the items into a name list and an int array so that they fit in a Bundle, and
 * onCreateDialog pairs them back by index.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import model.RadioItem

/**
 * A titled list of choices with the one whose value is `selected` checked. Tapping a choice hands
 * its item to the callback and closes the dialog.
 */
class GroupRadioDialog : DialogFragment() {

    // A lambda cannot be kept across re-creation; a restored dialog only closes on a tap.
    private var callback: ((RadioItem) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val names = args.getStringArrayList(ARG_NAMES).orEmpty()
        val values = args.getIntArray(ARG_VALUES) ?: IntArray(0)
        // Names and values are paired by position; newInstance builds both from the same list, so
        // their lengths match.
        val items = names.mapIndexed { index, name -> RadioItem(name, values[index]) }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setSingleChoiceItems(
                names.toTypedArray(),
                values.indexOf(args.getInt(ARG_SELECTED))
            ) { dialog, which ->
                callback?.invoke(items[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_NAMES = "names"
        private const val ARG_VALUES = "values"
        private const val ARG_SELECTED = "selected"

        fun newInstance(
            title: String,
            items: List<RadioItem>,
            selected: Int,
            callback: (RadioItem) -> Unit
        ): GroupRadioDialog = GroupRadioDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_NAMES to ArrayList(items.map { it.name }),
                ARG_VALUES to items.map { it.value }.toIntArray(),
                ARG_SELECTED to selected
            )
            this.callback = callback
        }
    }
}
