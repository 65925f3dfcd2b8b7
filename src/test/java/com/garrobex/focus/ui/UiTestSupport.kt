/*
 * Helpers the Robolectric UI tests call in order. resetFocuses seeds the shared database, launch
 * drives FocusActivity through setup, and waitFor steps the main looper until a condition about
 * the navigation destination, the current fragment or list rows holds. Database helpers block
 * until rows are written or read, so the next step sees them. The list helpers look only at the
 * rows the RecyclerView has laid out as children, so rows that are off screen are never found.
 */
package com.garrobex.focus.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garrobex.focus.R
import com.garrobex.focus.data.local.AppDatabase
import entity.Focus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.data.DaoProvider
import ui.data.getApp
import java.time.Duration

/** Steps the UI tests share: a known database, the launched activity, waits and taps. */
object UiTestSupport {

    // The database outlives one test in the sandbox, so each test starts from the given focus rows.
    fun resetFocuses(vararg ids: Int) = runBlocking(Dispatchers.IO) {
        // Every table is cleared, not only the focus table, so no rows carry over from an earlier
        // test; each id is then inserted as a Focus with its defaults.
        AppDatabase.getInstance(getApp()).clearAllTables()
        ids.forEach { DaoProvider.instance.settingsDao.insert(Focus(it)) }
    }

    fun storedFocuses(): List<Focus> = runBlocking { DaoProvider.instance.settingsDao.observeAll().first() }

    fun launch(): FocusActivity = Robolectric.buildActivity(FocusActivity::class.java).setup().get()

    // Runs the main looper (and its frames) until condition holds; database work runs on other threads.
    fun waitFor(condition: () -> Boolean) {
        // The 30-second limit turns a condition that never holds into a failed check instead of a
        // hung test. Each round idles 20 ms of looper time, then sleeps 10 ms of real time so
        // background threads can move on.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    fun FocusActivity.currentFragment(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun FocusActivity.currentDestination(): Int = navController.currentDestination!!.id

    // The row of a list whose text view with id textId reads text.
    fun RecyclerView.rowWithText(textId: Int, text: String): View? =
        (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }

    fun RecyclerView.texts(textId: Int): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(textId)?.text?.toString() }

    fun View.isVisible(): Boolean = visibility == View.VISIBLE
}
