/*
 * Forwards per-focus app rules to the DAO and lists launchable apps from the package manager;
 * rules are keyed by package and focus together, so one app can be allowed under several focuses.
 */
package repository

import android.content.Intent
import com.garrobex.focus.data.local.FocusDao
import k7.FocusApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.data.getApp

/**
 * Apps allowed to notify per focus, and the installed apps to choose them from.
 */
class FocusRepository(private val dao: FocusDao) {

    fun getAppsByFocus(focusId: Int): Flow<List<FocusApp>> = dao.getAppsByFocus(focusId)

    suspend fun findAppRule(focusId: Int, packageName: String): FocusApp? = dao.findAppRule(focusId, packageName)

    suspend fun insertAll(apps: List<FocusApp>) = dao.insertAll(apps)

    suspend fun deleteByFocus(focusId: Int) = dao.deleteByFocus(focusId)

    suspend fun deleteById(packageName: String) = dao.deleteById(packageName)

    suspend fun deleteAll() = dao.deleteAll()

    /**
     * The installed apps with a launcher entry, as (package, label) sorted by label. Emits once
     * and completes.
     */
    fun getApps(): Flow<List<Pair<String, String>>> = flow {
        // The flow is cold: every collector runs the package query again, on the collector's own
        // dispatcher.
        val pm = getApp().packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = pm.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.packageName to it.loadLabel(pm).toString() }
            .distinctBy { it.first }
            .sortedBy { it.second.lowercase() }
        emit(apps)
    }
}
