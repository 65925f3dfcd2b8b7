/*
 * Shows a list of donation items, each row with an icon picked by type and a status badge, and
 * handles taps on rows. handleFlow collects the view model's donates flow, passes each list to the
 * adapter and switches between an empty-state view and the list. onSetupObservers attaches that
 * adapter to the RecyclerView. Tapping an item with status -1 emits it to the shared view model's
 * selectedItems, and any other status shows a thank-you toast.
 */
package com.garrobex.focus.ui.donate

import android.view.View
import androidx.lifecycle.viewModelScope
import com.garrobex.focus.R
import app.databinding.DonateBinding as FragmentDonateBinding
import app.databinding.RowDonateBinding
import com.garrobex.focus.model.DonateItem
import ui.adapter.ViewBindingAdapter
import ui.base.BaseFragment
import ui.data.setVisibleOrGone
import ui.data.setVisibleOrInvisible
import ui.data.showToastRes
import kotlinx.coroutines.launch

class DonateFragment : BaseFragment<DonateViewModel, FragmentDonateBinding>(FragmentDonateBinding::inflate) {

    /**
     * The adapter is built once, on first use. Its diff treats two rows as the same item when
     * their type strings match, so items with equal type share one identity.
     */
    private val mAdapter by lazy {
        ViewBindingAdapter<DonateItem, RowDonateBinding>(
            RowDonateBinding::inflate,
            { oldItem, newItem -> oldItem.type == newItem.type },
            { binding, data, _ ->
                binding.title.text = data.title
                binding.summary.text = data.summary
                binding.icon.setImageResource(
                    when (data.type) {
                        "2" -> R.drawable.ic_coffee
                        "3" -> R.drawable.ic_pizza
                        "4" -> R.drawable.ic_big_support
                        else -> R.drawable.ic_donate
                    },
                )
                // Statuses 0 and 2 both show the pending badge and 1 shows the done badge. Any
                // other value, such as -1, hides the badge as invisible, so the row keeps the
                // badge's space.
                when (data.status) {
                    0 -> {
                        binding.status.setImageResource(R.drawable.ic_donate_pending)
                        binding.status.setVisibleOrInvisible(true)
                    }

                    1 -> {
                        binding.status.setImageResource(R.drawable.ic_donate_done)
                        binding.status.setVisibleOrInvisible(true)
                    }

                    2 -> {
                        binding.status.setImageResource(R.drawable.ic_donate_pending)
                        binding.status.setVisibleOrInvisible(true)
                    }

                    else -> {
                        binding.status.setVisibleOrInvisible(false)
                    }
                }
                binding.rootContainer.setOnClickListener { view ->
                    onDonateClick(data, view)
                }
            },
        )
    }

    override fun handleFlow() {
        runRepeatOnLifecycle {
            viewModel.donates.collect { list ->
                mAdapter.submitList(list)
                // Only one of the empty message and the list is visible at a time, and the hidden
                // one is set to gone so it takes no space.
                val isEmpty = list.isEmpty()
                viewBinding.donateStatus.setVisibleOrGone(isEmpty)
                viewBinding.rvDonates.setVisibleOrGone(!isEmpty)
            }
        }
    }

    override fun onSetupObservers() {
        viewBinding.rvDonates.adapter = mAdapter
    }

    private fun onDonateClick(item: DonateItem, view: View) {
        // Status -1: hand the item to the shared view model; otherwise just thank the user
        if (item.status == -1) {
            // emit is a suspending call, so it runs in a coroutine launched on the shared view
            // model's scope.
            sharedViewModel.viewModelScope.launch {
                sharedViewModel.selectedItems.emit(item)
            }
            return
        }
        requireContext().showToastRes(R.string.thank_so_much_for_your_donation)
    }
}
