package app.allowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.data.AllowedApp
import ui.data.DaoProvider
import ui.data.app
import ui.data.getAppIcon
import ui.data.getAppLabel
import ui.data.ioScope

class AllowedAppsViewModel : ViewModel() {

    fun deleteAllowAppsByFocus(focusID: Int) {
        viewModelScope.launch(Dispatchers.IO) {
           DaoProvider.focusDao.deleteByFocus(focusID)
        }
    }

    fun deleteAllowAppsByID(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DaoProvider.focusDao.deleteById(id)
        }
    }

    fun getAllowedApp(focusID: Int): LiveData<List<AllowedApp>> {
        // Label and icon are looked up for every row on each emission; flowOn(ioScope) keeps that
        // work and the query off the main thread.
        return DaoProvider.focusDao.getAppsByFocus(focusID).map {
            it.map {
                // isSelected is reset to false on every emission, so a selection does not survive
                // a list update.
                AllowedApp(
                    packageName = it.id,
                    label = app.getAppLabel(it.id),
                    bitmap = app.getAppIcon(it.id),
                    isSelected = false
                )
            }
        }.flowOn(ioScope).asLiveData()
    }
}
