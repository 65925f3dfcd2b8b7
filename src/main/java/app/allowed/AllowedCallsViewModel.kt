/*
 * Reads and updates the call settings of one focus through settingsDao: the focus is observed as
 * LiveData, and each update is launched in viewModelScope on ioScope.
 */
package app.allowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import entity.Focus
import kotlinx.coroutines.launch
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

class AllowedCallsViewModel : ViewModel() {
    fun getAllowedCall(id: Int): LiveData<Focus?> {
        // The Focus is nullable, so observers must handle a null emission.
        return DaoProvider.settingsDao.getFocus(id).asLiveData()
    }

    fun updateFocusForAllowCall(value: Int, focusId: Int) {
        viewModelScope.launch(ioScope) {
            DaoProvider.settingsDao.updateFocusForAllowCall(value, focusId)
        }
    }

    /**
     * Same pattern as updateFocusForAllowCall, writing the repeat setting instead.
     */
    fun updateFocusForAllowCallRepeat(value: Int, focusId: Int) {
        viewModelScope.launch(ioScope) {
            DaoProvider.settingsDao.updateFocusForAllowCallRepeat(value, focusId)
        }
    }

}
