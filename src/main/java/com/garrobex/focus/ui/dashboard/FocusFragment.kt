/*
 * Shows the focus dashboard and keeps it in step with the view model and the shared view model.
 * Four flow collectors, each tied to the view lifecycle, fill the total time, the pie chart, the
 * notification and call counts, and the list of focus modes. Each list update first publishes the
 * mode ids to the shared view model and then hands the list to the row adapter. Rows and the other
 * layouts react to clicks by posting a destination id and optional arguments to the shared
 * navigation value. Refreshing the views hides the statistics and the list unless the saved
 * setting is exactly true.
 */
package com.garrobex.focus.ui.dashboard

import ui.adapter.ViewBindingAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import ui.base.BaseFragment
import com.garrobex.focus.R
import app.databinding.FocusBinding as FragmentFocusBinding
import app.databinding.RowFocusBinding
import com.garrobex.focus.worker.service.FocusService
import kotlinx.coroutines.flow.collect
import model.FocusItem
import ui.data.FocusSettings
import ui.data.PieChartHelper
import ui.data.isServiceRunning
import ui.data.openAppInPlayStore
import ui.data.setVisibleOrGone
import app.focus.detail.DashboardViewModel

/**
 * Main Focus screen that displays statistics and list of focus modes.
 */
class FocusFragment : BaseFragment<DashboardViewModel, FragmentFocusBinding>(
    inflate = FragmentFocusBinding::inflate
) {
    val logTag: String = FocusFragment::class.java.simpleName

    /**
     * Lazy, so the adapter is built on first use and the same instance, with its current list, is
     * reused for the whole life of the fragment.
     */
    private val adapterLazy by lazy {
        // The function below tells the same row; a row whose FocusItem changed in any field is bound
        // again.
        ViewBindingAdapter<FocusItem, RowFocusBinding>(
            RowFocusBinding::inflate,
            { oldItem, newItem ->
                oldItem.id == newItem.id && oldItem.status == newItem.status && oldItem.enabled == newItem.enabled
            },
            { binding, item, position ->
                binding.run {
                    rootContainer.isEnabled = item.enabled
                    // Only status 1 shows the on text; every other value, such as 0, shows off.
                    summary.text = getString(if (item.status == 1) R.string.on else R.string.off)

                    Log.i(logTag, "position: $position status ${item.status}: ")

                    // The label is looked up once per bind and reused for both the title and the
                    // navigation argument, so the detail screen gets the same name the row shows.
                    val label = FocusSettings.getModeName(requireContext(), item.id)
                    title.text = label
                    icon.setImageResource(item.icon)
                    // The listener captures this bind's item and label; binding the row again
                    // replaces it.
                    rootContainer.setOnClickListener {
                        sharedViewModel.navigation.value = Pair(
                            R.id.focusDetailFragment,
                            Bundle().apply {
                                putInt("arg_frag_focus_id", item.id)
                                putString("arg_frag_label", label)
                                // Ids 0 and 1 get true; any other id, for example 2, gets false.
                                putBoolean("arg_frag_avoid_remove", item.id == 1 || item.id == 0)
                            }
                        )
                    }
                }
            }
        )
    }
    fun getAdapter() = adapterLazy

    override fun handleFlow() {
        super.handleFlow()

        // Each collector runs in its own block because collect suspends while its flow stays open,
        // so a second collect in the same block would start only after the first flow ends.
        runRepeatOnLifecycle {
            viewModel.focusDurations.collect {
                viewBinding.totalTime.text = it.first
                // The first value of the pair is shown as text, and the second is handed to the
                // chart helper for the pie chart.
                PieChartHelper.instance.bindPieChart(requireContext(), viewBinding.pieChart, it.second)
            }
        }

        runRepeatOnLifecycle {
            viewModel.notifications.collect {
                viewBinding.noValue.text = it.size.toString()
            }
        }

        runRepeatOnLifecycle {
            viewModel.sessions.collect {
                submitFocusList(it)
            }
        }

        runRepeatOnLifecycle {
            viewModel.calls.collect {
                viewBinding.callsValue.text = it.size.toString()
            }
        }
    }

    private fun submitFocusList(list: List<FocusItem>) {
        getAdapter().run {
            // The ids are published before the list is submitted; an empty list publishes an empty
            // id list.
            sharedViewModel.usedModes.value = list.map { it.id }
            submitList(list)
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()

        viewBinding.run {
            notificationLayout.setOnClickListener {
                sharedViewModel.navigation.value = Pair(
                    R.id.disallowedNotificationsFragment,
                    Bundle().apply { putInt("arg_frag_type", 1) }
                )
            }

            incomingCallsLayout.setOnClickListener {
                sharedViewModel.navigation.value = Pair(
                    R.id.disallowedNotificationsFragment,
                    Bundle().apply { putInt("arg_frag_type", 0) }
                )
            }

            settingsLayout.setOnClickListener {
                sharedViewModel.navigation.value = Pair(R.id.settingsFragment, null)
            }

            aboutLayout.setOnClickListener {
                requireContext().openAppInPlayStore(requireContext().packageName)
            }

            turnOnLayout.setOnClickListener {
                sharedViewModel.navigation.value = Pair(R.id.turnOnFragment, null)
            }
        }
    }

    override fun onSetupObservers() {
        super.onSetupObservers()
        // Comparing with true treats a null setting as disabled, so the service is started only
        // when it is not running and the setting is explicitly on.
        if (!isServiceRunning(requireContext(), FocusService::class.java) && FocusSettings.isEnable() == true) {
            requireContext().startService(Intent(requireContext(), FocusService::class.java))
        }
        viewBinding.rvFocus.adapter = getAdapter()
    }

    override fun onRefreshViews() {
        super.onRefreshViews()
        // A null setting counts as off here too, which hides the statistics, category and list.
        val isEnable = FocusSettings.isEnable() == true
        viewBinding.turnOnStatus.text = getString(if (isEnable) R.string.on else R.string.off)
        viewBinding.statisticLayout.setVisibleOrGone(isEnable)
        viewBinding.focusCategory.setVisibleOrGone(isEnable)
        viewBinding.rvFocus.setVisibleOrGone(isEnable)
        viewBinding.aboutValue.text = getString(R.string.version_, "1.0.4")
    }
}
