/*
 * Settings screen that ties each row of the layout to an action: opening outside pages, confirming
 * resets through ConfirmDialog, and picking a theme through GroupRadioDialog. The delete and clear
 * results from the view model are collected in runRepeatOnLifecycle blocks. A clear result is
 * passed on to the shared view model as a refresh signal. The theme is stored in FocusSettings as
 * an index into the themes string array, and the same index restores its label.
 */
package com.garrobex.focus.ui.settings

import androidx.lifecycle.viewModelScope
import com.garrobex.focus.R
import app.databinding.FragmentSettingsBinding
import ui.base.BaseFragment
import ui.data.FocusSettings
import ui.data.openAppInPlayStore
import ui.data.openDeveloperPage
import ui.data.openPrivacyPolicy
import ui.data.sendFeedbackEmail
import ui.data.shareApp
import ui.data.showShortToast
import ui.data.showToastRes
import model.RadioItem
import dialog.ConfirmDialog
import dialog.GroupRadioDialog
import kotlinx.coroutines.launch
import viewmodel.SettingsViewModel

class SettingsFragment : BaseFragment<SettingsViewModel, FragmentSettingsBinding>(
    FragmentSettingsBinding::inflate
) {

    override fun handleFlow() {
        runRepeatOnLifecycle {
            // The emitted value is ignored; each emission just shows the success toast.
            viewModel.deleteResult().collect {
                requireContext().showShortToast(getString(R.string.delete_successfully))
            }
        }
        runRepeatOnLifecycle {
            viewModel.clearResult().collect {
                // Emits true on the shared refresh flow so that other collectors of that flow can
                // reload after the statistics are cleared.
                sharedViewModel.refreshFlow().emit(true)
            }
        }
    }

    override fun handleUsersAction() {
        super.handleUsersAction()
        binding.pageLayout.setOnClickListener { requireContext().openDeveloperPage() }
        binding.feedbackLayout.setOnClickListener { requireContext().sendFeedbackEmail() }
        binding.resetLayout.setOnClickListener {
            ConfirmDialog.newInstance(
                getString(R.string.reset_configurations),
                getString(R.string.reset_configurations_sum),
                "",
                ""
            ) {
                // The callback receives the user's choice, and only a confirmed dialog resets the
                // configurations.
                if (it) {
                    viewModel.resetConfigurations()
                }
            }.show(childFragmentManager, "ConfirmDialog")
        }
        binding.problemLayout.setOnClickListener {
            ConfirmDialog.newInstance(
                getString(R.string.dear_friends),
                getString(R.string.problem_sum),
                "",
                null
            ) {}.show(childFragmentManager, "ConfirmDialog")
        }
        binding.themeLayout.setOnClickListener {
            GroupRadioDialog.newInstance(
                getString(R.string.theme),
                resources.getStringArray(R.array.themes).mapIndexed { index, item ->
                    RadioItem(item, index)
                }.toList(),
                FocusSettings.themeValue
            ) {
                // emit is a suspend call, so this runs in a coroutine on the shared view model's
                // scope. The setting is written before the emit, so collectors that read
                // FocusSettings see the new theme.
                sharedViewModel.viewModelScope.launch {
                    FocusSettings.themeValue = it.value
                    sharedViewModel.themeState().emit(it.value)
                    binding.themeValue.text = it.name
                }
            }.show(childFragmentManager, "GroupRadioDialog")
        }
        // This row only shows a toast.
        binding.languageLayout.setOnClickListener { requireContext().showToastRes(R.string.coming_soon) }
        binding.clearStatisticLayout.setOnClickListener {
            ConfirmDialog.newInstance(
                getString(R.string.clear_statistic),
                getString(R.string.clear_statistic_sum),
                "",
                ""
            ) {
                if (it)
                    viewModel.clearStatistic()
            }.show(childFragmentManager, "ConfirmDialog")
        }
        binding.reviewLayout.setOnClickListener { requireContext().openAppInPlayStore(requireContext().packageName) }
        binding.shareLayout.setOnClickListener { requireContext().shareApp() }
        binding.privacyLayout.setOnClickListener { requireContext().openPrivacyPolicy() }
    }

    override fun onSetupObservers() {
        super.onSetupObservers()
        // themeValue must be a valid index into the themes array, or this lookup throws.
        binding.themeValue.text = resources.getStringArray(R.array.themes)[FocusSettings.themeValue]
    }
}
