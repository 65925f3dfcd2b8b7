/*
 * Shows disallowed calls and app notifications in two tabs and records when each tab was last
 * opened. The view model emits the list to show for the tab number in `tabState`. Each row is
 * drawn bold when its time is later than the stored open time for its kind. `selectedPosition`
 * notes which tabs this view has shown, and `onPause` uses it to stamp the matching open times and
 * report the same code to `focusStatus`. Tapping a call opens the dialer, and tapping a
 * notification posts a navigation request to the details screen.
 */
package com.garrobex.focus.ui.dashboard.disallowed

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import ui.base.BaseFragment
import com.garrobex.focus.R
import app.databinding.DisallowedNotificationBinding as FragmentDisallowedNotificationBinding
import app.databinding.RowDisallowedNotificationBinding
import ui.data.FocusSettings
import ui.data.getApp
import ui.data.getAppIcon
import ui.data.getAppLabel
import disallowed.DisallowedViewModel
import model.DisallowedItem
import model.DisallowedListModels
import ui.adapter.ViewBindingAdapter
import util.TimeUtils
import avatar.AvatarConfig
import avatar.AvatarFactory

class DisallowedNotificationsFragment :
    BaseFragment<DisallowedViewModel, FragmentDisallowedNotificationBinding>(FragmentDisallowedNotificationBinding::inflate) {

    val logTag = DisallowedNotificationsFragment::class.simpleName
    private val adapter by lazy {
        ViewBindingAdapter<DisallowedItem, RowDisallowedNotificationBinding>(
            RowDisallowedNotificationBinding::inflate,
            { old, new ->
                // Calls and notifications are numbered separately, so the kind is compared too.
                old.id == new.id && old.javaClass == new.javaClass
            }
        ) { binding, item, _ ->

            when (item) {
                is DisallowedItem.Contact -> {

                    binding.title.text = item.name
                    // Bold only when the call is strictly newer than the last time calls were
                    // opened. For example, a call at 1000 with an open time of 999 is bold, while
                    // an open time of 1000 leaves it normal.
                    binding.title.setTypeface(
                        null,
                        if (FocusSettings.timeOpenCalls < item.time) Typeface.BOLD else Typeface.NORMAL
                    )
                    binding.summary.text = item.phone
                    // If the name is empty, the avatar is built from the phone number instead.
                    binding.icon.setImageDrawable(
                        AvatarFactory.create(
                            requireContext(),
                            100,
                            AvatarConfig.style,
                            item.name.takeIf { it.isNotEmpty() } ?: item.phone,
                            AvatarConfig.placeholder
                        )
                    )
                    binding.next.setImageResource(FocusSettings.getModeIcon(item.mode))
                    binding.time.text = TimeUtils.formatTime(item.time)

                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    binding.row.setOnClickListener {
                        Intent(Intent.ACTION_DIAL).also {
                            it.data = Uri.parse("tel:${item.phone}")
                            startActivity(it)
                        }
                    }
                }
                is DisallowedListModels.DisallowedAppItem -> {

                    // Here equal times count as unseen. For example, a notification at 1000 with
                    // an open time of 1000 is still drawn bold.
                    val isSeen = FocusSettings.timeOpenNotifications > item.time

                    binding.title.text = item.title
                    binding.title.setTypeface(
                        null, if (isSeen) Typeface.NORMAL else Typeface.BOLD
                    )
                    binding.summary.text = item.summary
                    binding.icon.setImageDrawable(getAppIcon(requireContext(), item.packageName))
                    binding.next.setImageResource(FocusSettings.getModeIcon(item.mode))
                    binding.time.text = TimeUtils.formatTime(item.time)

                    binding.row.setOnClickListener {

                        // The details screen gets the app label and package. A read time is passed
                        // only for notifications still unseen.
                        with(Bundle()) {
                            putString("arg_frag_label", getAppLabel(requireContext(), item.packageName))
                            putString("arg_frag_app_id", item.packageName)

                            if (!isSeen)
                                putLong("notification_read_time", item.time)

                            // Navigation goes through the shared view model as a pair of
                            // destination id and arguments, rather than directly from this
                            // fragment.
                            sharedViewModel.navigation.value =
                                Pair(R.id.disallowedDetailsFragment, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * -1 means no tab has been shown in this view yet, 0 or 1 means only that tab, and 2 means
     * both.
     */
    private var selectedPosition = -1

    override fun handleFlow() {
        super.handleFlow()
        runRepeatOnLifecycle {

            // Each emission replaces the whole list shown for the current tab.
            viewModel.items.collect {
                adapter.submitList(it)
                Log.i(logTag, "handleFlow: ")
            }
        }
    }

    override fun onSetupObservers() {
        super.onSetupObservers()

        Log.i(logTag, "initUI - $fragmentType")

        binding.groupButton.setPosition(fragmentType, false)

        binding.rvStatistic.adapter = adapter

        viewModel.tabState.value = fragmentType
        // A new view shows only its first tab, so the record starts again: at -1, type 1 gives 1
        // and any other type gives 0. The tabs shown before were marked read when it paused.
        selectedPosition = -1
        selectedPosition = resolveTabIndex(fragmentType)

        binding.groupButton.setOnPositionChangedListener {
            viewModel.tabState.value = it
            // For example, opening on tab 0 gives 0, and then picking tab 1 gives 2. From then on
            // the value stays 2.
            selectedPosition = resolveTabIndex(it)
        }

    }

    // 2 means both tabs have been shown, so both are marked as read on pause
    private fun resolveTabIndex(value: Int) = if (value == 1) (if (selectedPosition < 0) 1 else 2) else (if (selectedPosition < 0) 0 else 2)
    /**
     * 0 when there are no arguments or the key is absent.
     */
    val fragmentType: Int
        get() = arguments?.getInt("arg_frag_type") ?: 0

    /**
     * The open times are stamped before `super.onPause()`, so the next bind compares against the
     * moment of leaving.
     */
    override fun onPause() {
        when (selectedPosition) {
            0 -> {
                FocusSettings.timeOpenCalls = System.currentTimeMillis()
                // focusStatus receives the same 0/1/2 code as selectedPosition.
                getApp().focusStatus().value = 0
            }
            1 -> {
                FocusSettings.timeOpenNotifications = System.currentTimeMillis()
                getApp().focusStatus().value = 1
            }
            else -> {
                FocusSettings.timeOpenCalls = System.currentTimeMillis()
                FocusSettings.timeOpenNotifications = System.currentTimeMillis()
                getApp().focusStatus().value = 2
            }
        }
        super.onPause()

    }
}
