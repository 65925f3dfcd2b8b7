/*
 * Lists the people allowed for one focus, each with a drawn avatar, and shows the focus's
 * calls-from mode as text. Both come from view-model LiveData keyed by arg_frag_focus_id. Adding a
 * person and changing calls-from navigate through the shared view model, passing the same focus id
 * on.
 */
package com.garrobex.focus.ui.dashboard.allowed

import android.os.Bundle
import app.allowed.AllowedPeopleViewModel
import app.databinding.AllowedPeopleBinding
import app.databinding.RowAllowedBinding
import avatar.AvatarConfig
import avatar.AvatarFactory
import com.garrobex.focus.R
import model.PersonItem
import ui.adapter.ViewBindingAdapter
import ui.base.BaseFragment
import ui.data.setVisibleOrGone

/** The people allowed to reach the user during one focus, and the "calls from" rule. */
class AllowedPeopleFragment : BaseFragment<AllowedPeopleViewModel, AllowedPeopleBinding>(AllowedPeopleBinding::inflate) {

    private val adapter by lazy {
        ViewBindingAdapter<PersonItem, RowAllowedBinding>(RowAllowedBinding::inflate, { old, new -> old.id == new.id }) { binding, item, _ ->
            binding.name.text = item.name
            // An empty name sets a null drawable, which also clears an icon left on a reused row.
            binding.icon.setImageDrawable(
                item.name.takeIf { it.isNotEmpty() }
                    ?.let { AvatarFactory.create(requireContext(), 100, AvatarConfig.style, it, AvatarConfig.placeholder) }
            )
        }
    }

    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0

    override fun onSetupObservers() {
        super.onSetupObservers()
        binding.rvAllowedPeople.adapter = adapter
        viewModel.getPeopleByFocus(focusId).observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.removeAllAllow.setVisibleOrGone(it.isNotEmpty())
            binding.divider.setVisibleOrGone(it.isNotEmpty())
        }
        viewModel.getAllowedPerson(focusId).observe(viewLifecycleOwner) { focus ->
            binding.callFromValue.text = getString(callsFromName(focus?.mode ?: 0))
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()
        // Built once when the listeners are set up; both taps reuse this bundle.
        val bundle = Bundle().apply { putInt("arg_frag_focus_id", focusId) }
        binding.tvAddPerson.setOnClickListener { sharedViewModel.navigation.value = Pair(R.id.choosePeopleFragment, bundle) }
        binding.callsFromLayout.setOnClickListener { sharedViewModel.navigation.value = Pair(R.id.allowedCallsFragment, bundle) }
        // Clears every allowed person of this focus; the list observer then hides the button and
        // divider.
        binding.removeAllAllow.setOnClickListener { viewModel.deletePeopleByFocus(focusId) }
    }

    /**
     * Any mode other than 0, 2 or 3 falls to the no-one label, the same as 1.
     */
    companion object {
        /** The calls-from values FocusCallService reads: 0 everyone, 1 no one, 2 starred, 3 contacts. */
        fun callsFromName(mode: Int) = when (mode) {
            0 -> R.string.everyone
            2 -> R.string.favorites
            3 -> R.string.all_contacts
            else -> R.string.no_one
        }
    }
}
