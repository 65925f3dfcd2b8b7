/*
 * Edits the schedule of one focus: whether it is on, its start and end minutes of the day, and the
 * repeat-day mask. The view model's list of all focuses supplies this focus's row and the other
 * switched-on ones. Each edit copies the held row, checks it against those others, saves it and
 * keeps the copy as the new base. A switched-on schedule that clashes is saved off, with a toast
 * naming the other focus.
 */
package com.garrobex.focus.ui.dashboard.schedule

import android.app.TimePickerDialog
import app.databinding.FragmentScheduleBinding
import com.garrobex.focus.R
import entity.Focus
import ui.base.BaseFragment
import ui.data.FocusSettings
import ui.data.ScheduleUtils
import ui.data.showShortToast

/** Schedule of one focus: the switch, from / to times and the repeat days (Monday = bit 0). */
class ScheduleFragment : BaseFragment<ScheduleViewModel, FragmentScheduleBinding>(FragmentScheduleBinding::inflate) {

    private var focus: Focus? = null
    private var others: List<Focus> = emptyList()

    private val dayToggles
        get() = with(binding) {
            listOf(mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle, fridayToggle, saturdayToggle, sundayToggle)
        }

    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0

    override fun onSetupObservers() {
        super.onSetupObservers()
        // Others holds only the switched-on focuses besides this one, the set a conflict is
        // checked against.
        viewModel.getFocuses().observe(viewLifecycleOwner) { list ->
            others = list.filter { it.id != focusId && it.enabled == 1 }
            list.firstOrNull { it.id == focusId }?.let(::bindFocus)
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()
        // Taps do nothing until the first row has arrived.
        binding.scheduleLayout.setOnClickListener {
            focus?.let { save(it.copy(enabled = if (it.enabled == 1) 0 else 1)) }
        }
        // The picked time is applied to whatever focus holds when the dialog returns, not to the
        // row read when it opened, so an edit made meanwhile is kept.
        binding.fromLayout.setOnClickListener {
            focus?.let { f -> pickTime(f.startTime) { t -> focus?.let { save(it.copy(startTime = t)) } } }
        }
        binding.toLayout.setOnClickListener {
            focus?.let { f -> pickTime(f.endTime) { t -> focus?.let { save(it.copy(endTime = t)) } } }
        }
        // A toggle flips itself before its click listener runs, so the mask is read from all seven.
        dayToggles.forEach { toggle ->
            toggle.setOnClickListener {
                var days = 0L
                // For example, Monday and Friday checked give bits 0 and 4, so 1 + 16 = 17.
                dayToggles.forEachIndexed { bit, t -> if (t.isChecked) days = days or (1L shl bit) }
                // No day chosen makes a one-off schedule (today, or tomorrow once the start has passed).
                focus?.let { save(it.copy(repeatDays = if (days == 0L) ONE_OFF else days)) }
            }
        }
    }

    private fun bindFocus(focus: Focus) {
        this.focus = focus
        binding.scheduleSwitch.isChecked = focus.enabled == 1
        binding.fromValue.text = ScheduleUtils.instance.formatTime(focus.startTime)
        binding.toValue.text = ScheduleUtils.instance.formatTime(focus.endTime)
        // A one-off value (256 or more) checks no day; otherwise bit n checks toggle n, so 17
        // checks Monday and Friday.
        dayToggles.forEachIndexed { bit, t -> t.isChecked = focus.repeatDays < ONE_OFF && focus.repeatDays and (1L shl bit) != 0L }
        binding.scheduleValue.text = ScheduleUtils.instance.getScheduleSummary(requireContext(), focus)
    }

    /** A switched-on schedule that overlaps another focus's schedule is stored switched off. */
    private fun save(focus: Focus) {
        var toSave = focus
        if (focus.enabled == 1) {
            val utils = ScheduleUtils.instance
            val (conflict, otherId) = utils.findConflict(utils.buildSchedules(others), utils.buildSchedule(focus))
            if (conflict) {
                toSave = focus.copy(enabled = 0)
                requireContext().showShortToast(
                    getString(R.string.schedule_conflict, FocusSettings.getModeName(requireContext(), otherId))
                )
            }
        }
        // Kept at once, so an edit made before the stored row comes back builds on this one.
        this.focus = toSave
        viewModel.saveSchedule(toSave)
    }

    private fun pickTime(minutes: Int, onPicked: (Int) -> Unit) {
        // Times are minutes since midnight. For example, 570 opens the picker at 9:30 in 24-hour
        // view, and picking 9:30 stores 570.
        TimePickerDialog(requireContext(), { _, hour, minute -> onPicked(hour * 60 + minute) }, minutes / 60, minutes % 60, true).show()
    }

    companion object {
        /** repeatDays of a one-off schedule: above every weekday mask (ScheduleUtils reads > 128 as one-off). */
        const val ONE_OFF = 256L
    }
}
