/*
 * Shows and edits the calls-from mode and the repeated-calls flag of one focus. The focus row from
 * the view model decides which single check mark is visible and whether the switch is on. Each tap
 * writes a new value, and the screen changes only when the stored row comes back.
 */
package com.garrobex.focus.ui.dashboard.allowed

import app.allowed.AllowedCallsViewModel
import app.databinding.AllowedCallsBinding
import ui.base.BaseFragment
import ui.data.setVisibleOrInvisible

/** Who may call during one focus: everyone (0), all contacts (3), favourites (2) or no one (1); and repeated calls. */
class AllowedCallsFragment : BaseFragment<AllowedCallsViewModel, AllowedCallsBinding>(AllowedCallsBinding::inflate) {

    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0

    override fun onSetupObservers() {
        super.onSetupObservers()
        // A missing focus row reads as mode 0, everyone, and the switch off.
        viewModel.getAllowedCall(focusId).observe(viewLifecycleOwner) { focus ->
            val mode = focus?.mode ?: 0
            binding.everyoneCheck.setVisibleOrInvisible(mode == 0)
            binding.allContactsCheck.setVisibleOrInvisible(mode == 3)
            binding.favoriteCheck.setVisibleOrInvisible(mode == 2)
            binding.noOneCheck.setVisibleOrInvisible(mode == 1)
            binding.repeatSwitch.isChecked = focus?.type == 1
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()
        binding.everyoneLayout.setOnClickListener { viewModel.updateFocusForAllowCall(0, focusId) }
        binding.allContactsLayout.setOnClickListener { viewModel.updateFocusForAllowCall(3, focusId) }
        binding.favoriteLayout.setOnClickListener { viewModel.updateFocusForAllowCall(2, focusId) }
        binding.noOneLayout.setOnClickListener { viewModel.updateFocusForAllowCall(1, focusId) }
        binding.repeatLayout.setOnClickListener {
            // Writes the opposite of what the switch now shows; the switch itself flips only when
            // the updated row re-emits.
            viewModel.updateFocusForAllowCallRepeat(if (binding.repeatSwitch.isChecked) 0 else 1, focusId)
        }
    }
}
