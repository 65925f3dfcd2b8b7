/*
 * Exposes the apps allowed for a focus as LiveData and removes them, all through focusDao on
 * DaoProvider.instance. Deletes are launched in viewModelScope on Dispatchers.IO, so they are
 * cancelled if the ViewModel is cleared first. Reads come from a DAO Flow that asLiveData collects
 * only while the LiveData has active observers.
 */
package app.allowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.AppItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.getApp
import ui.data.getAppIcon
import ui.data.getAppLabel
import ui.data.ioScope

class AllowedAppsViewModel : ViewModel() {

    /**
     * Fire-and-forget: the caller gets no completion signal, so a list observed through
     * getAllowedApp updates only once the DAO flow emits again.
     */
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

    fun getAllowedApp(focusID: Int): LiveData<List<AppItem>> {
        // Each emitted row list becomes AppItems, looking up label and icon by the row's id for
        // every row; flowOn(ioScope) moves these lookups and the upstream query off the main
        // thread.
        return DaoProvider.focusDao.getAppsByFocus(focusID).map {
            it.map {
                // isEnabled is reset to false on every emission, so a selection does not survive
                // a list update.
                AppItem(
                    appId = it.id,
                    label = getAppLabel(getApp(), it.id),
                    icon = getAppIcon(getApp(), it.id),
                    isEnabled = false
                )
            }
        }.flowOn(ioScope).asLiveData()
    }
}
