/*
 * Lists people for one focus, lets the user tick or untick them, filters the list by search text,
 * and saves the ticked people when the shared view model fires its submit event. The search query,
 * a pair of focus id and text, is what the view model answers through `selectedItems`, which is
 * fed straight into the adapter. Ticks are written into the `PersonItem` objects themselves, so
 * the submit handler reads them back from the adapter's current list. A close event from the view
 * model pops the back stack.
 */
package com.garrobex.focus.ui.dashboard.choose

import android.widget.SearchView
import ui.base.BaseFragment
import choose.ChoosePeopleViewModel
import app.databinding.ChoosePeopleBinding as FragmentChoosePeopleBinding
import app.databinding.RowChooseAppOrPeopleBinding
import kotlinx.coroutines.flow.collectLatest
import model.PersonItem
import ui.adapter.ViewBindingAdapter
import avatar.AvatarConfig
import avatar.AvatarFactory

class ChoosePeopleFragment :
    BaseFragment<ChoosePeopleViewModel, FragmentChoosePeopleBinding>(FragmentChoosePeopleBinding::inflate) {

    /**
     * Rows count as the same item when their ids match, so a new list keeps rows in place for
     * unchanged people.
     */
    val adapter by lazy {
        ViewBindingAdapter<PersonItem, RowChooseAppOrPeopleBinding>(
            RowChooseAppOrPeopleBinding::inflate,
            { old, new -> old.id == new.id }
        ) { binding, item, _ ->

            binding.name.text = item.name

            // Rows with an empty name get no generated avatar, so the photo view is cleared.
            binding.photo.setImageDrawable(if (item.name.isNotEmpty())
                AvatarFactory.create(requireContext(), 100, AvatarConfig.style, item.name, AvatarConfig.placeholder) else null)
            binding.checkbox.isChecked = item.selected

            binding.row.setOnClickListener {
                // The tick is stored on the item itself and no new list is submitted, so rebinding
                // and the submit handler both see it.
                item.selected = !item.selected
                binding.checkbox.isChecked = item.selected
            }

        }
    }

    private val logTag = ChoosePeopleFragment::class.simpleName

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, the query falls back to focus 0 with no text. The next
        // `onSetupObservers` sets the real focus id again.
        viewModel.searchQuery.value = Pair(0, "")
    }

    override fun handleFlow() {
        runRepeatOnLifecycle {
            viewModel.selectedItems.collectLatest {
                adapter.submitList(it)
            }
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            sharedViewModel.navigator.popBackStack()
        }

        sharedViewModel.submitEvent.observe(viewLifecycleOwner) {
            // Only rows the user left ticked are saved, under this fragment's focus id.
            val items = adapter.currentList.filter { it.selected }
            viewModel.saveSelectedPeople(items, focusId)

        }
    }

    override fun onSetupObservers() {
        super.onSetupObservers()

        binding.rvChoosePeople.adapter = adapter
        // Seeds the query with this focus id before any text is typed.
        viewModel.searchQuery.value = Pair(focusId, "")

        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Pressing submit does nothing more, because every keystroke already updates the
            // query.
            override fun onQueryTextSubmit(p0: String?): Boolean = true

            override fun onQueryTextChange(p0: String?): Boolean {
                // A null query text is sent as "".
                viewModel.searchQuery.value = Pair(focusId, p0 ?: "")
                return true
            }

        })
    }

    /**
     * 0 when there are no arguments or the key is absent.
     */
    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0
}
