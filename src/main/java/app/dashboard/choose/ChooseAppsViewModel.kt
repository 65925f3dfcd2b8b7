package app.dashboard.choose

import ui.data.DaoProvider
import ui.data.getApp
import ui.data.getAppIcon
import ui.data.getIoScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import k7.FocusApp
import k7.SessionApp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import o7.NavController2

import p7.AppModel

class ChooseAppsViewModel : ViewModel() {

    private val saveEvent = NavController2<Void>()

    fun getInstalledApps(browserId: Int) : LiveData<List<AppModel>> {
        val dao = DaoProvider.getFocusDao()
        // flatMapConcat takes the next package-id list only after the getApps() flow for the
        // previous one completes, so later focus-list changes wait on it. flowOn moves everything
        // above it, icon loading included, onto the IO context.
        return dao.getFocusApps(browserId)
            .map { list -> list.map { it.packageId } }
            // Apps whose package is not in the list yet, with their icons
            .flatMapConcat { installedPackageIds ->
                DaoProvider.getFocusDao().getApps()
                    .map { all -> all.filter { !installedPackageIds.contains(it.first) } }
                    .map { apps ->
                        apps.map {
                            // it.first is the package id, the same key the filter checks; an icon
                            // is loaded for every app on every emission.
                            AppModel(it.first, it.second, getAppIcon(getApp(), it.first), false)
                        }
                    }
            }
            .flowOn(getIoScope())
            .asLiveData()
    }

    fun saveChooseApps(list: List<AppModel>, browserId: Int){
        viewModelScope.launch(getIoScope()) {
            val entities = list.map { FocusApp(it.packageId, browserId) }
            DaoProvider.getFocusDao().insertAll(entities)
            // Fires only after insertAll returns; an empty list still fires it.
            saveEvent.call()
        }
    }

    fun getInstallAppForAutomation() : LiveData<List<AppModel>> {
        val focusApps: Flow<List<SessionApp>> = DaoProvider.getSessionDao().getSessionApps()
        // Unlike getInstalledApps, this excludes packages in session apps for every browserId,
        // since getSessionApps takes none.
        return focusApps
            .map { list -> list.map { it.packageId } }
            // Apps whose package is not in use yet, with their icons
            .flatMapConcat { usingPackageIds ->
                DaoProvider.getFocusDao().getApps()
                    .map { all -> all.filter { !usingPackageIds.contains(it.first) } }
                    .map { apps ->
                        apps.map {
                            AppModel(it.first, it.second, getAppIcon(getApp(), it.first), false)
                        }
                    }
            }
            .flowOn(getIoScope())
            .asLiveData()
    }

    fun getSaveEvent() : NavController2<Void> {
        return saveEvent
    }

    fun saveChooseUsingApps(pkId: String, browserId: Int) {
        viewModelScope.launch(getIoScope()) {
            val entity = SessionApp(pkId, browserId, 1)
            DaoProvider.getSessionDao().insert(entity)
            // Fired after the insert returns, so listeners see the row stored.
            saveEvent.call()
        }
    }
}
