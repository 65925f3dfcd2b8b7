/*
 * Lets a screen switch off whichever focus is on and learn once, through a SingleLiveEvent, that
 * the write has finished.
 */
package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

class TurnOnViewModel : ViewModel() {

    // One-shot: a value that replayed to a new observer would stop FocusService on every visit.
    private val focusState = SingleLiveEvent<Boolean>()

    fun getFocusState(): LiveData<Boolean> = focusState

    /** Switches off the focus that is on, if any, then fires [getFocusState] once. */
    fun stopFocus() {
        viewModelScope.launch(ioScope) {
            DaoProvider.settingsDao.getCurrentFocus()?.let {
                DaoProvider.settingsDao.updateType(0, it.id)
            }
            // Posted after the write, and also when no focus was on, so the observer hears false
            // in that case too.
            focusState.postValue(false)
        }
    }
}
