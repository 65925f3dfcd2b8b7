/*
 * Builds an AlertDialog from strings kept in the fragment's arguments and reports the tapped
 * button through a lambda held in a field. newInstance fills both; onCreateDialog reads the
 * arguments with requireArguments, which throws when none were set.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to confirm. An empty (or null) positive label and an empty negative label stand for
 * the default OK / Cancel texts; a null negative label leaves the dialog with one button.
 * The callback gets true for the positive button and false for the negative one.
 */
class ConfirmDialog : DialogFragment() {

    // A lambda cannot be kept across re-creation; a restored dialog just closes.
    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val positive = args.getString(ARG_POSITIVE)
        val negative = args.getString(ARG_NEGATIVE)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(if (positive.isNullOrEmpty()) getString(android.R.string.ok) else positive) { _, _ ->
                callback?.invoke(true)
            }
        if (negative != null) {
            builder.setNegativeButton(negative.ifEmpty { getString(android.R.string.cancel) }) { _, _ ->
                callback?.invoke(false)
            }
        }
        // Back or a touch outside dismisses the dialog without calling either button listener, so
        // the callback gets no answer in that case.
        return builder.create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"

        fun newInstance(
            title: String,
            message: String,
            positive: String?,
            negative: String?,
            callback: (Boolean) -> Unit
        ): ConfirmDialog = ConfirmDialog().apply {
            // Null labels go into the bundle as null strings and come back as null from getString,
            // which keeps the one-button case after re-creation.
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_POSITIVE to positive,
                ARG_NEGATIVE to negative
            )
            // Only newInstance sets it, right after the arguments, on the instance it returns.
            this.callback = callback
        }
    }
}
