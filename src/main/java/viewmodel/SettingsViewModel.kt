/*
 * Each reset action runs its DAO deletions in order on the IO dispatcher inside viewModelScope.
 * When the last deletion returns, it sends a signal that the settings screen reads as a flow.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

class SettingsViewModel : ViewModel() {

    // Channels hand each result to one collector once, also when it arrives while none collects.
    private val deleteResult = Channel<Unit>(Channel.BUFFERED)
    private val clearResult = Channel<Unit>(Channel.BUFFERED)

    fun deleteResult(): Flow<Unit> = deleteResult.receiveAsFlow()

    fun clearResult(): Flow<Unit> = clearResult.receiveAsFlow()

    /** Removes the added focus modes and every focus's apps, people, schedule and automations. */
    fun resetConfigurations() {
        // If a deletion throws, the later ones and the signal do not run.
        viewModelScope.launch(ioScope) {
            DaoProvider.settingsDao.resetAll()
            DaoProvider.focusDao.deleteAll()
            DaoProvider.ruleDao.deleteAll()
            DaoProvider.sessionDao.deleteAll()
            deleteResult.send(Unit)
        }
    }

    /** Deletes the focus time records and the held-back calls and notifications. */
    fun clearStatistic() {
        viewModelScope.launch(ioScope) {
            DaoProvider.noteDao.deleteAll()
            DaoProvider.taskDao.deleteAll()
            DaoProvider.tagDao.deleteAll()
            clearResult.send(Unit)
        }
    }
}
