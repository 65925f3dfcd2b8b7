/*
 * Screen for one while-using automation, named by arg_frag_app_id (the package) and
 * arg_frag_label. The switch mirrors the stored state of that package's row, and a tap writes the
 * opposite of what it shows. When the view model's navigation event fires, the fragment pops
 * itself off the back stack.
 */
package com.garrobex.focus.ui.dashboard.automation

import androidx.lifecycle.Observer
import app.databinding.UsingAppAutomationBinding
import app.focus.detail.UsingAppAutomationViewModel
import com.garrobex.focus.R
import ui.base.BaseFragment
import ui.data.getAppIcon

/** One "while using" automation: the app, its on/off switch and delete. */
class UsingAppAutomationFragment :
    BaseFragment<UsingAppAutomationViewModel, UsingAppAutomationBinding>(UsingAppAutomationBinding::inflate) {

    val appId: String
        get() = arguments?.getString("arg_frag_app_id") ?: ""

    private val label: String
        get() = arguments?.getString("arg_frag_label") ?: ""

    override fun onSetupViews() {
        super.onSetupViews()
        binding.smartIcon.setImageDrawable(getAppIcon(requireContext(), appId))
        binding.automationTitle.text = label
        binding.automationSum.text = getString(R.string.while_using_, label)
    }

    override fun onSetupObservers() {
        super.onSetupObservers()
        // A missing row shows the switch off.
        viewModel.findAppUsage(appId).observe(viewLifecycleOwner) { binding.automationSwitch.isChecked = it?.state == 1 }
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer<Nothing?> { sharedViewModel.navigator.popBackStack() })
    }

    override fun onSetupListeners() {
        super.onSetupListeners()
        binding.automationLayout.setOnClickListener {
            // The switch's current check stands for the old state; the switch flips when the row
            // re-emits.
            viewModel.updateAutomationApp(appId, !binding.automationSwitch.isChecked)
        }
        binding.deleteAutomation.setOnClickListener { viewModel.deleteAppAutomation(appId) }
    }
}
