package com.garrobex.focus.data

import android.os.Looper
import com.garrobex.focus.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import ui.data.getApp
import java.time.Duration

/** Shared steps of the data tests: a clean database, waits on flows and on the clock. */
object DataTestSupport {

    // The database outlives a single test in the sandbox, so each test starts from empty tables.
    fun resetDatabase() = runIo { AppDatabase.getInstance(getApp()).clearAllTables() }

    fun <T> runIo(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    // The first value of flow that satisfies predicate, waiting at most five seconds.
    fun <T> await(flow: Flow<T>, predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { flow.first { predicate(it) } } }

    // Waits until condition holds, for work that other threads finish.
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    // Moves the main looper's clock forward, running the tasks that fall due.
    fun idleMainFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
