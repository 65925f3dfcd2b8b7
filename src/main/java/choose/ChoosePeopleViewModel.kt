/*
 * Offers the phone's contacts that a focus does not yet let through, narrowed by a search text,
 * and saves the ones picked as person rules. Each new pair in searchQuery cancels the previous
 * work and follows that focus's stored rules. Every change to those rules re-runs the contacts
 * query on ioScope. Saving also runs on ioScope and fires closeEvent only after the insert
 * returns.
 */
package choose

import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.PersonRule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.PersonItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.getApp
import ui.data.ioScope

class ChoosePeopleViewModel : ViewModel() {

    /** The focus id and the search text. */
    val searchQuery = MutableStateFlow(Pair(0, ""))

    /** The phone's contacts whose name holds the text and that the focus does not allow yet. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedItems: Flow<List<PersonItem>> = searchQuery.flatMapLatest { (focusId, text) ->
        DaoProvider.ruleDao.getPeopleByFocus(focusId).map { rules ->
            val allowed = rules.map { it.id }.toSet()
            // The filter uses the current rule ids, so a contact saved for this focus drops out of
            // the list as soon as the rule table changes.
            queryContacts(text).filter { it.id !in allowed }
        }
    }.flowOn(ioScope)

    private val close = SingleLiveEvent<Void?>()
    val closeEvent: LiveData<Void?> = close

    fun saveSelectedPeople(items: List<PersonItem>, focusId: Int) {
        viewModelScope.launch(ioScope) {
            // With REPLACE, a row that clashes on the table's key replaces the old one instead of
            // failing the whole batch.
            DaoProvider.ruleDao.insertAll(items.map { PersonRule(it.id, focusId, it.name) })
            // Observers of closeEvent therefore leave only once the rows are written.
            close.call()
        }
    }

    // One item per contact, so a row's check (kept on the item) outlives a change of the search text.
    private val known = HashMap<String, PersonItem>()

    private fun queryContacts(text: String): List<PersonItem> {
        val people = ArrayList<PersonItem>()
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME
        )
        // An empty text gives the pattern %%, which matches every contact whose name is not null.
        // A null cursor leaves the list empty.
        getApp().contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, projection,
            "${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?", arrayOf("%$text%"),
            "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Column 0 is _ID and column 1 is DISPLAY_NAME, in projection order. A null name
                // becomes empty text.
                people.add(known.getOrPut(c.getString(0)) { PersonItem(c.getString(1) ?: "", c.getString(0)) })
            }
        }
        return people
    }
}
