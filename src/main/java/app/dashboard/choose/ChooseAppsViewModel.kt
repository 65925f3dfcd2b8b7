/*
 * Builds the lists of apps a user can still pick, for a focus or for automation, and saves the
 * picks. Each list takes the getApps pairs, drops packages already linked (to this focus, or to
 * any session app), attaches icons, and exposes the result as LiveData computed on ioScope. Both
 * save methods write on ioScope, then fire the shared saveEvent that getSaveEvent hands to
 * observers.
 */
package app.dashboard.choose

import ui.data.DaoProvider.instance as DaoProvider
import ui.data.getApp
import ui.data.getAppIcon
import ui.data.ioScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import k7.FocusApp
import k7.SessionApp

import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import livedata.SingleLiveEvent

import model.AppItem

class ChooseAppsViewModel : ViewModel() {

    /**
     * Shared by both save methods; it fires once after each of their inserts.
     */
    private val saveEvent = SingleLiveEvent<Void>()

    fun getInstalledApps(focusId: Int) : LiveData<List<AppItem>> {
        // Each emission of the focus's app ids re-filters getApps. For example, ids [a] and apps
        // [(a, x), (b, y)] leave only b.
        return DaoProvider.getFocusDao().getAppsByFocus(focusId)
            .map { list -> list.map { it.id } }
            // Apps whose package is not in the list yet, with their icons
            .flatMapConcat { allowedPackageIds ->
                DaoProvider.getFocusDao().getApps()
                    .map { all -> all.filter { !allowedPackageIds.contains(it.first) } }
                    .map { apps ->
                        apps.map {
                            // Every item starts unselected, and its icon is looked up by package
                            // id.
                            AppItem(it.first, it.second, getAppIcon(getApp(), it.first), false)
                        }
                    }
            }
            .flowOn(ioScope)
            .asLiveData()
    }

    fun saveChooseApps(list: List<AppItem>, focusId: Int){
        viewModelScope.launch(ioScope) {
            val entities = list.map { FocusApp(it.appId, focusId) }
            DaoProvider.getFocusDao().insertAll(entities)
            // This is called only after insertAll returns, so observers react once the rows are
            // written.
            saveEvent.call()
        }
    }

    fun getInstallAppForAutomation() : LiveData<List<AppItem>> {
        // Unlike getInstalledApps, this excludes packages in session apps for every focus,
        // since getSessionApps takes none.
        return DaoProvider.getSessionDao().getSessionApps()
            .map { list -> list.map { it.packageName } }
            // Apps whose package is not in use yet, with their icons
            .flatMapConcat { usingPackageIds ->
                DaoProvider.getFocusDao().getApps()
                    .map { all -> all.filter { !usingPackageIds.contains(it.first) } }
                    .map { apps ->
                        apps.map {
                            AppItem(it.first, it.second, getAppIcon(getApp(), it.first), false)
                        }
                    }
            }
            .flowOn(ioScope)
            .asLiveData()
    }

    fun getSaveEvent() : SingleLiveEvent<Void> {
        return saveEvent
    }

    fun saveChooseUsingApps(packageName: String, focusId: Int) {
        viewModelScope.launch(ioScope) {
            // The third argument is always 1 here.
            val entity = SessionApp(packageName, focusId, 1)
            DaoProvider.getSessionDao().insert(entity)
            saveEvent.call()
        }
    }
}
