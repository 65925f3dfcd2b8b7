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
import model.Person
import ui.data.DaoProvider
import ui.data.app
import ui.data.getAppIcon
import ui.data.getAppLabel
import ui.data.ioScope

class FocusDetailViewModel : ViewModel() {

    val events = SingleLiveEvent<Void>()

    val baseSettings = DaoProvider.settingsDao.getAll().asLiveData()

    @OptIn(ExperimentalCoroutinesApi::class)
    val focusLiveData = DaoProvider.settingsDao.getFocuses().mapLatest { it.first() }.asLiveData()

    fun getFocus(id: Int): LiveData<Focus> = DaoProvider.settingsDao.getFocus(id).asLiveData()

    fun getUsingApp(id: Int) =
        DaoProvider.sessionDao.getUsingApps(id).map { apps ->
            apps.map { AppItem(it.packageName, getAppLabel(app, it.packageName), getAppIcon(app, it.packageName), it.state == 1) }
        }.asLiveData()

    fun updateFocus(focusEntity: Focus) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only id and state are written; any other field changed on the passed Focus is not
            // persisted.
            DaoProvider.settingsDao.updateFocus(focusEntity.id, focusEntity.state)
        }
    }

    // Removes the focus together with its sessions, allowed apps and rules, then signals observers.
    fun deleteFocus(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DaoProvider.settingsDao.deleteFocusSettings(id)
            DaoProvider.sessionDao.deleteByFocus(id)
            DaoProvider.focusDao.deleteByFocus(id)
            DaoProvider.ruleDao.deleteByFocus(id)
            // Fires only after all four deletes have returned, because they run in sequence in one
            // coroutine.
            events.call()
        }
    }

    fun getAllowedApp(id: Int) =
        DaoProvider.focusDao.getAllowedApps(id)
            .map { apps -> apps.map { AppItem(it.packageName, getAppLabel(app, it.packageName), getAppIcon(app, it.packageName), false) } }
            .flowOn(ioScope)
            .asLiveData()

    fun getPeopleByFocus(id: Int) =
        DaoProvider.ruleDao.getPeopleByFocus(id)
            .map { people -> people.map { Person(it.name, it.contact, false) } }
            .flowOn(ioScope)
            .asLiveData()
}
