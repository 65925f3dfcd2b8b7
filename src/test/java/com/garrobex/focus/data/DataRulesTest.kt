package com.garrobex.focus.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.focus.detail.FocusDetailViewModel
import com.garrobex.focus.data.DataTestSupport.resetDatabase
import com.garrobex.focus.data.DataTestSupport.runIo
import com.garrobex.focus.data.DataTestSupport.waitUntil
import entity.CallEntry
import entity.Focus
import entity.PersonRule
import k7.FocusApp
import k7.SessionApp
import kotlinx.coroutines.flow.first
import livedata.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ui.data.DaoProvider

/** Rules of the stored data that the services and screens rely on. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    private val db = DaoProvider.instance

    @Before
    fun setUp() = resetDatabase()

    @Test
    fun onlySwitchedOnAutomationsReachTheService() {
        runIo {
            db.sessionDao.insert(SessionApp("com.example.game", 5, 1))
            db.sessionDao.insert(SessionApp("com.example.maps", 4, 1))
            db.sessionDao.setEnabled("com.example.maps", 0)
        }

        assertEquals(listOf("com.example.game"), runIo { db.sessionDao.observeAll().first() }.map { it.packageName })
        assertEquals(2, runIo { db.sessionDao.getSessionApps().first() }.size)
    }

    @Test
    fun lastCallTimeIsTheLatestHeldBackCallOfThatNumberOrZero() {
        runIo {
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", 1_000))
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", 5_000))
            db.taskDao.insert(CallEntry(0, "555-0199", "Bob", 9_000))
        }

        assertEquals(5_000L, runIo { db.taskDao.getLastCallTime("555-0100") })
        assertEquals(0L, runIo { db.taskDao.getLastCallTime("555-0123") })
        assertEquals(1, runIo { db.taskDao.countAfter(5_000) })
    }

    @Test
    fun deletingAFocusRemovesItsAppsPeopleAndAutomationOnlyAndThenSignals() {
        runIo {
            (2..3).forEach { db.settingsDao.insert(Focus(it)) }
            db.focusDao.insertAll(listOf(FocusApp("com.example.chat", 2), FocusApp("com.example.chat", 3)))
            db.ruleDao.insertAll(listOf(PersonRule("7", 2, "Ann"), PersonRule("7", 3, "Ann")))
            db.sessionDao.insert(SessionApp("com.example.game", 2, 1))
        }
        val viewModel = FocusDetailViewModel()
        var signals = 0
        viewModel.events.observeForever { signals++ }

        viewModel.deleteFocus(2)
        waitUntil {
            shadowOf(Looper.getMainLooper()).idle()
            signals == 1
        }

        assertNull(runIo { db.settingsDao.getFocus(2).first() })
        assertNull(runIo { db.focusDao.findAppRule(2, "com.example.chat") })
        assertNull(runIo { db.ruleDao.findRule("7", 2) })
        assertTrue(runIo { db.sessionDao.getUsingApps(2).first() }.isEmpty())
        assertEquals(FocusApp("com.example.chat", 3), runIo { db.focusDao.findAppRule(3, "com.example.chat") })
        assertEquals(PersonRule("7", 3, "Ann"), runIo { db.ruleDao.findRule("7", 3) })
    }

    @Test
    fun resetKeepsOnlyTheTwoFixedModesSwitchedOff() {
        runIo {
            (0..5).forEach { db.settingsDao.insert(Focus(it)) }
            db.settingsDao.updateType(1, 1)
        }

        runIo { db.settingsDao.resetAll() }

        val rows = runIo { db.settingsDao.observeAll().first() }
        assertEquals(listOf(0, 1), rows.map { it.id })
        assertTrue(rows.all { it.state == 0 })
    }

    @Test
    fun aOneShotEventReachesOneObserverOnce() {
        val event = SingleLiveEvent<String?>()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val seen = mutableListOf<String?>()

        event.observe(owner) { seen.add(it) }
        event.value = "first"
        event.observe(owner) { seen.add("late $it") }
        Thread { event.call() }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", null), seen)
    }
}
