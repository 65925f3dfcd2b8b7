/*
 * Lists, deletes and reads the people allowed for a focus through ruleDao and settingsDao. Writes
 * are launched in viewModelScope on Dispatchers.IO, and reads are LiveData built from DAO flows
 * that collect only while observed.
 */
package app.allowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import entity.Focus
import kotlinx.coroutines.launch
import model.PersonItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.ioScope

class AllowedPeopleViewModel : ViewModel() {

    /**
     * Clears the person rules for focusID in one call; deletePersonByID removes a single rule by
     * its String id instead.
     */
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

    fun getPeopleByFocus(focusID: Int): LiveData<List<PersonItem>> {
        // As with allowed apps, selected is reset to false on each emission, and flowOn(ioScope)
        // moves the query and mapping off the main thread.
        return DaoProvider.ruleDao.getPeopleByFocus(focusID).map {
            it.map {
                PersonItem(
                    id = it.id,
                    name = it.name,
                    selected = false
                )
            }
        }.flowOn(ioScope).asLiveData()
    }

    /**
     * Same lookup as AllowedCallsViewModel.getAllowedCall: it returns the whole focus, not a
     * person, and the value may be null.
     */
    fun getAllowedPerson(id: Int): LiveData<Focus?> {
        return DaoProvider.settingsDao.getFocus(id).asLiveData()
    }

}
