/*
 * Drives FocusActivity under Robolectric for the screen tests. launch builds the activity, then
 * screenIs, row and tap find views and click them, and each step ends by running the main looper
 * so that posted work lands before the next assertion. waitUntil is the one polling loop all of
 * this rests on: it idles the main looper, checks a condition and sleeps, because Room queries and
 * view-model coroutines finish on other threads. controller is set by launch, so activity and
 * screen work only after it, and resetData should run before launch so the activity reads the
 * seeded rows.
 */
package com.garrobex.focus.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.garrobex.focus.R
import com.garrobex.focus.data.local.AppDatabase
import app.databinding.FragmentFocusDetailBinding
import com.garrobex.focus.ui.FocusActivity
import com.garrobex.focus.ui.dashboard.FocusDetailFragment
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.dashboard.allowed.AllowedNotificationsFragment
import entity.Focus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui.data.getApp
import ui.data.DaoProvider.instance as DaoProvider

/** Drives FocusActivity as a user would: launch, tap, and wait for the app's background work. */
class ScreenDriver {

    /**
     * Set by launch, and reading it before then throws. Each launch replaces it with a fresh
     * activity.
     */
    lateinit var controller: ActivityController<FocusActivity>
    val activity: FocusActivity get() = controller.get()

    /** Empties every table (the database outlives a test) and seeds modes 0 and 1 as a new install does. */
    fun resetData() {
        // Blocks on the IO dispatcher so the tables are cleared and reseeded before any later step
        // reads them. Room's clearAllTables refuses to run on the main thread.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(getApp()).clearAllTables()
            DaoProvider.settingsDao.insert(Focus(0, repeatDays = 127))
            DaoProvider.settingsDao.insert(Focus(1, repeatDays = 127))
        }
    }

    fun launch(): ScreenDriver {
        controller = Robolectric.buildActivity(FocusActivity::class.java).setup()
        idle()
        return this
    }

    /** From the dashboard (focus modes listed once the service is turned on), the detail of a focus. */
    fun openDetail(focusId: Int = 0): FragmentFocusDetailBinding {
        launch()
        // focusId is passed as a list position, not looked up as a mode id. With only modes 0 and
        // 1 seeded, position and id coincide.
        tap(row(screenIs<FocusFragment>().viewBinding.rvFocus, focusId))
        return screenIs<FocusDetailFragment>().viewBinding
    }

    /** A page of the allowed screen, once it shows. */
    inline fun <reified T : Fragment> page(): T {
        val host = screenIs<AllowedNotificationsFragment>()
        // Polls for a resumed child of type T, because the host attaches its pages after its own
        // view shows. single() then fails if the host holds two fragments of that type.
        waitUntil("page") { host.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Runs the main looper until [done] holds; Room and the view models work on other threads. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The deadline is in wall-clock time. With the default 30_000, a condition that never
        // holds fails after about 30 seconds, and each round costs one looper idle plus a 10 ms
        // sleep.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idles first, so the condition sees everything the main thread has already been
            // handed.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // fail throws, which is the only way out of the loop besides the condition holding.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * The condition is always true, so this runs exactly one idle pass and returns.
     */
    fun idle() = waitUntil { true }

    /** The fragment the nav host shows now. */
    val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.fragments.last()

    inline fun <reified T : Fragment> screenIs(): T {
        // Also waits for the view, because a fragment can be the newest in the list before its
        // view exists. The extra idle lets its first observers deliver.
        waitUntil("screen ${T::class.simpleName}") { screen is T && screen.view != null }
        idle()
        return screen as T
    }

    fun tap(view: View) {
        // performClick returns false when no listener is set, so a tap on a dead view fails here
        // instead of doing nothing.
        check(view.performClick()) { "no click listener on $view" }
        idle()
    }

    /** The row at [position], or the one showing [text], once the list shows it. */
    fun row(list: RecyclerView, position: Int = -1, text: String? = null): View {
        var found: View? = null
        waitUntil("row $position $text") {
            // Measures and lays out the list at a fixed 480 by 2000 px each round so the adapter
            // binds rows that have just arrived. A row outside that area is never found, and the
            // wait times out.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 2000)
            // A position is looked up through the view holder. A text is matched against the
            // attached children, picking the first whose TextViews include exactly that string.
            found = if (text == null) list.findViewHolderForAdapterPosition(position)?.itemView
            else (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            found != null
        }
        return found!!
    }

    fun rowWithText(list: RecyclerView, text: String) = row(list, text = text)

    /**
     * Collects text depth first in child order, so a row's texts come out in the order its layout
     * nests them. Views that are neither TextView nor ViewGroup add nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** An installed app with a launcher activity, as the package manager reports it. */
    fun installApp(pkg: String, label: String) {
        // Registers the package, its launcher activity and a MAIN/LAUNCHER intent filter in the
        // shadow package manager. Queries for launchable apps then return it with the given label.
        val pm = shadowOf(getApp().packageManager)
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        val activity = ActivityInfo().apply {
            name = "$pkg.Main"; packageName = pkg; nonLocalizedLabel = label; applicationInfo = app
        }
        pm.addOrUpdateActivity(activity)
        pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * Runs a suspend block to completion and blocks the calling test thread until it ends. Used
     * for DAO reads and writes between UI steps.
     */
    fun <T> db(block: suspend () -> T): T = runBlocking { block() }

    /** Waits for the work a view model launched, then runs what it posted to the main thread. */
    fun settle(viewModel: ViewModel) {
        // Joins only the child jobs that exist at this moment. Jobs they start later, and work
        // posted to the main thread, are picked up by the idle that follows.
        db { viewModel.viewModelScope.coroutineContext.job.children.toList().joinAll() }
        idle()
    }
}
