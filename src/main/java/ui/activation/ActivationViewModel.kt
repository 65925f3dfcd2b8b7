package ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.data.DaoProvider.instance as DaoProvider

class ActivationViewModel : ViewModel() {

    /**
     * The LiveData follows the row with this id, so observers get a new value whenever it
     * changes.
     */
    fun loadFocusSettings(focusId: Int) = DaoProvider.getSettingsDao().getFocus(focusId).asLiveData()

    fun saveFocusBySmart(enabled: Boolean, focusId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is stored as 1 or 0, and the write runs on the IO dispatcher.
            DaoProvider.getSettingsDao().updateSmartFocus(if (enabled) 1 else 0, focusId)
        }
    }
}
