/*
 * Gives the schedule screen every focus row as LiveData and writes one row's schedule back on
 * ioScope.
 */
package com.garrobex.focus.ui.dashboard.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import entity.Focus
import kotlinx.coroutines.launch
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

/** Reads and stores the schedule fields of a focus row, which FocusService hands to the ScheduleManager. */
class ScheduleViewModel : ViewModel() {

    /**
     * Each call builds a new LiveData over the DAO flow, and that LiveData collects only while it
     * has an active observer.
     */
    fun getFocuses(): LiveData<List<Focus>> = DaoProvider.settingsDao.observeAll().asLiveData()

    fun saveSchedule(focus: Focus) {
        viewModelScope.launch(ioScope) {
            // Only id, enabled, startTime, endTime and repeatDays reach the DAO; the focus's other
            // fields are ignored here.
            DaoProvider.settingsDao.updateSchedule(focus.id, focus.enabled, focus.startTime, focus.endTime, focus.repeatDays)
        }
    }
}
