/*
 * Shows a dialog listing the modes from WeekDayIndices.instance.indices that are not already in
 * viewModel.usedModes, with each row displaying the mode's name and icon. Tapping a row stores a
 * new Focus for that mode through the settings DAO, passes the mode's display name to onCallback
 * and closes the dialog.
 */
package app.focus.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.databinding.ChooseFocusDialogBinding as FragmentChooseFocusDialogBinding
import app.databinding.RowModeSelectionBinding
import ui.adapter.ViewBindingAdapter
import ui.base.BaseDialogFragment
import entity.Focus
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.WeekDayIndices
import ui.data.FocusSettings

class ChooseFocusDialogFragment(val onCallback: (title: String) -> Unit = {}) :
    BaseDialogFragment<FragmentChooseFocusDialogBinding>(FragmentChooseFocusDialogBinding::inflate) {

    /**
     * rows are compared by their mode value
     */
    val mAdapter by lazy {
        ViewBindingAdapter(
            RowModeSelectionBinding::inflate,
            { oldItem: Int, newItem: Int -> oldItem == newItem },
            { binding: RowModeSelectionBinding, mode: Int, _: Int ->
                val title = FocusSettings.getModeName(requireContext(), mode)
                binding.rowTitle.text = title
                binding.rowIcon.setImageResource(FocusSettings.getModeIcon(mode))
                binding.rowModeSelection.setOnClickListener {
                    // The insert finishes before onCallback and dismiss run, and the coroutine is
                    // cancelled if the dialog's view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        DaoProvider.getSettingsDao().insert(Focus(mode))
                        onCallback(title)
                        dismiss()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so later changes to usedModes do not update the list; e.g. with indices 0..6
        // and usedModes 0 and 2, rows 1, 3, 4, 5 and 6 remain, and a null or empty usedModes keeps
        // every index.
        val usedModes = viewModel.usedModes.value

        binding.recyclerView.adapter = mAdapter
        // modes that are already in use are left out
        val items = WeekDayIndices.instance.indices.filter {
            (usedModes.isNullOrEmpty()).or(usedModes?.contains(it) == false)
        }
        // When every mode is already used, nothing is submitted and only the cancel button is
        // useful.
        if (items.isNotEmpty()) {
            mAdapter.submitList(items.toMutableList())
        }

        binding.modeSelectionCancel.setOnClickListener { dismiss() }
    }
}
