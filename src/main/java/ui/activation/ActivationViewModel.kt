package ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.data.DaoProvider.instance as DaoProvider

class ActivationViewModel : ViewModel() {

    /**
     * The LiveData follows the row with this index, so observers get a new value whenever it
     * changes.
     */
    fun loadFocusSettings(index: Int) = DaoProvider.getSettingsDao().getFocus(index).asLiveData()

    fun saveFocusBySmart(turn: Boolean, place: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is stored as 1 or 0, and the write runs on the IO dispatcher.
            DaoProvider.getSettingsDao().updateSmartFocus(if (turn) 1 else 0, place)
        }
    }
}
