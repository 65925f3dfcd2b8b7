/*
 * Exposes focus-related database data to a detail screen as LiveData and runs writes in the
 * background. Each query flow from DaoProvider becomes LiveData through asLiveData, so it is
 * collected only while observed. Writes launch on viewModelScope with Dispatchers.IO. deleteFocus
 * signals through events once its deletions finish.
 */
package app.focus.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import entity.Focus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.AppItem
import model.PersonItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.getApp
import ui.data.getAppIcon
import ui.data.getAppLabel
import ui.data.ioScope

class FocusDetailViewModel : ViewModel() {

    val events = SingleLiveEvent<Void>()

    val baseSettings = DaoProvider.settingsDao.observeAll().asLiveData()

    /**
     * Emits the first settings row, or null when the table is empty; mapLatest drops an unfinished
     * transform when a newer list arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val focusLiveData = DaoProvider.settingsDao.observeAll().mapLatest { it.firstOrNull() }.asLiveData()

    fun getFocus(id: Int): LiveData<Focus?> = DaoProvider.settingsDao.getFocus(id).asLiveData()

    /**
     * Label and icon are looked up again for every package on each emission; a stored state of 1
     * becomes true.
     */
    fun getUsingApp(id: Int) =
        DaoProvider.sessionDao.getUsingApps(id).map { apps ->
            apps.map { AppItem(it.packageName, getAppLabel(getApp(), it.packageName), getAppIcon(getApp(), it.packageName), it.state == 1) }
        }.asLiveData()

    fun updateFocus(focusEntity: Focus) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the state field is written for this id; other fields of focusEntity are
            // ignored.
            DaoProvider.settingsDao.updateType(focusEntity.state, focusEntity.id)
        }
    }

    // Removes the focus together with its sessions, allowed apps and rules, then signals observers.
    fun deleteFocus(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DaoProvider.settingsDao.deleteFocusSettings(id)
            DaoProvider.sessionDao.deleteByFocus(id)
            DaoProvider.focusDao.deleteByFocus(id)
            DaoProvider.ruleDao.deleteByFocus(id)
            // Fires only after all four deletes complete in order; if any of them throws, no event
            // is sent.
            events.call()
        }
    }

    /**
     * The stored id is used as the package name, and the flag is always false.
     */
    fun getAllowedApp(id: Int) =
        DaoProvider.focusDao.getAppsByFocus(id)
            .map { apps -> apps.map { AppItem(it.id, getAppLabel(getApp(), it.id), getAppIcon(getApp(), it.id), false) } }
            .flowOn(ioScope)
            .asLiveData()

    fun getPeopleByFocus(id: Int) =
        DaoProvider.ruleDao.getPeopleByFocus(id)
            .map { people -> people.map { PersonItem(it.name, it.id, false) } }
            .flowOn(ioScope)
            .asLiveData()
}
