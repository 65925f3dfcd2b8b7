package app.allowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.data.AllowedPerson
import ui.data.AllowedCall
import ui.data.DaoProvider
import ui.data.ioScope

class AllowedPeopleViewModel : ViewModel() {

    fun deletePeopleByFocus(focusID: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DaoProvider.ruleDao.deleteByFocus(focusID)

        }
    }

    fun deletePersonByID(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DaoProvider.ruleDao.deleteById(id)
        }
    }

    fun getPeopleByFocus(focusID: Int): LiveData<List<AllowedPerson>> {
        // As with allowed apps, isSelected is reset to false on each emission, and flowOn(ioScope)
        // moves the query and mapping off the main thread.
        return DaoProvider.ruleDao.getPeopleByFocus(focusID).map {
            it.map {
                AllowedPerson(
                    id = it.id,
                    name = it.name,
                    isSelected = false
                )
            }
        }.flowOn(ioScope).asLiveData()
    }

    /**
     * Reads the same settingsDao record as AllowedCallsViewModel.getAllowedCall for this id.
     */
    fun getAllowedPerson(id: Int): LiveData<AllowedCall?> {
        return DaoProvider.settingsDao.getAllowedCall(id).asLiveData()
    }

}
