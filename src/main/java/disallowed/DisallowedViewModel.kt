/*
 * Feeds the held-back screens. A tab change points items at the call rows or the notification
 * rows, and getDisallowedItems serves one app's notifications. Both kinds are mapped to
 * DisallowedItem subtypes, so one list can hold either.
 */
package disallowed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import model.DisallowedItem
import model.DisallowedListModels.DisallowedAppItem
import entity.NotificationEntry
import ui.data.DaoProvider.instance as DaoProvider

/** The held-back calls and notifications, newest first. */
class DisallowedViewModel : ViewModel() {

    /** 0 shows the held-back calls, 1 the held-back notifications. */
    val tabState = MutableStateFlow(0)

    /**
     * flatMapLatest drops the previous table's flow when tabState changes, so a late emission from
     * the old tab never reaches the list; any value other than 1 shows calls.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val items: Flow<List<DisallowedItem>> = tabState.flatMapLatest { tab ->
        if (tab == 1) DaoProvider.tagDao.observeAll().map { it.map(::toItem) }
        else DaoProvider.taskDao.observeAll().map { calls ->
            calls.map { DisallowedItem.Contact(it.id, it.name, it.phone, it.focusId, it.time) }
        }
    }

    /** The held-back notifications of one app. */
    fun getDisallowedItems(appId: String): LiveData<List<DisallowedAppItem>> =
        DaoProvider.tagDao.observeByPackage(appId).map { it.map(::toItem) }.asLiveData()

    private fun toItem(it: NotificationEntry) =
        DisallowedAppItem(it.id, it.title, it.text, it.packageName, it.focusId, it.time)
}
