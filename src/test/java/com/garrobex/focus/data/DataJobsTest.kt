/*
 * Each test starts from an emptied database, writes rows through the DAOs on the IO side, then
 * reads them back through a view model or a DAO query. In this schema tagDao holds
 * NotificationEntry rows and taskDao holds CallEntry rows.
 */
package com.garrobex.focus.data

import app.focus.detail.DashboardViewModel
import com.garrobex.focus.worker.WorkerTestSupport.resetDatabase
import com.garrobex.focus.worker.WorkerTestSupport.runIo
import com.garrobex.focus.worker.WorkerTestSupport.waitUntil
import entity.CallEntry
import entity.Focus
import entity.NotificationEntry
import k7.SessionApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.activation.ActivationViewModel
import ui.data.DaoProvider

/** The data layer's job and the stored-data rules the dashboard and FocusService rely on. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    private val db = DaoProvider.instance

    @Before
    fun setUp() = resetDatabase()

    @Test
    fun dashboardCountsTodaysHeldBackNotificationsAndCalls() {
        val (start, end) = util.TimeUtils.getTodayRange()
        runIo {
            // The timestamps probe the range edges: start and end − 1 are inside, start − 1 and
            // end are outside. Only a half-open [start, end) gives two notifications and one call.
            db.tagDao.insert(NotificationEntry(0, "com.example.chat", "Ann", "hi", start))
            db.tagDao.insert(NotificationEntry(1, "com.example.chat", "Bob", "hello", end - 1))
            db.tagDao.insert(NotificationEntry(1, "com.example.chat", "Old", "yesterday", start - 1))
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", start + 60_000))
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", end))
        }
        val dashboard = DashboardViewModel()

        assertEquals(2, runBlocking { dashboard.notifications.first() }.size)
        assertEquals(1, runBlocking { dashboard.calls.first() }.size)
    }

    @Test
    fun smartActivationFlagIsStoredAndFollowedByTheActivationScreen() {
        runIo { db.settingsDao.insert(Focus(3)) }
        val viewModel = ActivationViewModel()
        val seen = mutableListOf<Int?>()
        // observeForever needs no lifecycle owner. Each emission records the stored
        // smartActivation, which is 1 after true and 0 after false.
        viewModel.loadFocusSettings(3).observeForever { seen.add(it?.smartActivation) }

        viewModel.saveFocusBySmart(true, 3)
        waitUntil { seen.lastOrNull() == 1 }
        viewModel.saveFocusBySmart(false, 3)
        waitUntil { seen.lastOrNull() == 0 }
    }

    @Test
    fun onlySwitchedOnAutomationsReachTheService() {
        runIo {
            db.sessionDao.insert(SessionApp("com.example.game", 5, 1))
            db.sessionDao.insert(SessionApp("com.example.maps", 4, 1))
            db.sessionDao.setEnabled("com.example.maps", 0)
        }

        // observeAll gives only rows still switched on, so just the game package. getSessionApps
        // returns both rows whatever their switch.
        assertEquals(listOf("com.example.game"), runIo { db.sessionDao.observeAll().first() }.map { it.packageName })
        assertEquals(2, runIo { db.sessionDao.getSessionApps().first() }.size)
    }
}
