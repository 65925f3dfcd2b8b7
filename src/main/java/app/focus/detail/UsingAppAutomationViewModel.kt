/*
 * Reads one app's usage as LiveData and updates or deletes its automation record through the
 * session DAO, with writes run on ioScope inside viewModelScope. Deleting fires navigationEvent
 * afterwards.
 */
package app.focus.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

class UsingAppAutomationViewModel : ViewModel() {

    val navigationEvent = SingleLiveEvent<Nothing>()

    fun findAppUsage(packageId: String) =
        DaoProvider.getSessionDao().findUsage(packageId).flowOn(ioScope).asLiveData()

    fun updateAutomationApp(packageId: String, enabled: Boolean) {
        viewModelScope.launch(ioScope) {
            // The enabled flag is stored as 1 or 0.
            DaoProvider.getSessionDao().setEnabled(packageId, if (enabled) 1 else 0)
        }
    }

    fun deleteAppAutomation(packageId: String) {
        viewModelScope.launch(ioScope) {
            DaoProvider.getSessionDao().deleteAutomation(packageId)
            // Fires only after the delete returns, so observers leave the screen once the record
            // is gone.
            navigationEvent.call()
        }
    }
}
