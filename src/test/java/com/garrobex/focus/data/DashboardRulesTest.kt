/*
 * Fixed lists of session entries go into the dashboard's duration flow, and each test checks the
 * first value it emits: the formatted total and a map from focus id to millis. An entry is start
 * millis, end millis and focus id, and an end of 0 marks a session that is still running.
 */
package com.garrobex.focus.data

import app.focus.detail.DashboardViewModel
import entity.FocusTimeEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.data.FocusSettings
import java.util.TreeMap

/** How the dashboard turns today's sessions into the pie chart and the total. */
@RunWith(RobolectricTestRunner::class)
class DashboardRulesTest {

    private fun durations(vararg entries: FocusTimeEntry) =
        runBlocking { DashboardViewModel.FocusDurationsFlow(flowOf(entries.toList())).first() }

    @Test
    fun closedSessionsAddUpPerFocus() {
        // Focus 2 gets 30 + 55 = 85 minutes and focus 5 gets 10; the total of 95 minutes formats
        // as 1h 35m.
        val (total, slices) = durations(
            FocusTimeEntry(0, 30 * 60_000, 2),
            FocusTimeEntry(40 * 60_000, 95 * 60_000, 2),
            FocusTimeEntry(100 * 60_000, 110 * 60_000, 5)
        )

        assertEquals(TreeMap(mapOf(2 to 85 * 60_000L, 5 to 10 * 60_000L)), slices)
        assertEquals("1h 35m", total)
    }

    @Test
    fun aRunningSessionCountsOnlyWhenLastAndAFocusIsOn() {
        val started = System.currentTimeMillis() - 25 * 60_000
        val running = FocusTimeEntry(started, 0, 3)

        // With no id stored, the enabled focus reads as -1, and the running session still gets a
        // slice under its id, worth 0.
        assertEquals(0L, durations(running).second[3])
        FocusSettings.setEnableFocusId(3)
        // Once its focus is on, the session counts up to now, so it has at least the 25 minutes it
        // was started back.
        assertTrue(durations(running).second[3]!! >= 25 * 60_000)
        // Not the last entry: a row left open by an earlier session adds nothing.
        assertEquals(0L, durations(running, FocusTimeEntry(started + 1, started + 60_000, 4)).second[3])
    }

    @Test
    fun noSessionsDrawFourEqualPlaceholderSlices() {
        val (total, slices) = durations()

        assertEquals("0m", total)
        assertEquals(TreeMap(mapOf(0 to 1L, 1 to 1L, 2 to 1L, 3 to 1L)), slices)
    }
}
