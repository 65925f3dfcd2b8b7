/*
 * Fragments and dialogs get this model from the activity and post into it, and the activity
 * observes. SingleLiveEvent carries the one-shot triggers. MutableLiveData carries the used mode
 * ids, so a new observer gets the last list at once. MutableSharedFlow carries values that are
 * emitted from coroutines.
 */
package ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrobex.focus.model.DonateItem
import kotlinx.coroutines.flow.MutableSharedFlow
import livedata.SingleLiveEvent

/**
 * Activity-scoped events between the screens and FocusActivity, which consumes them: navigation
 * requests, back requests, the theme choice and the donation picked for purchase. The toolbar's
 * buttons raise deleteRequests and submitEvent for the screen on show.
 */
class HomeViewModel : ViewModel() {

    /** A destination id and its arguments; FocusActivity navigates there. */
    val navigation = SingleLiveEvent<Pair<Int, Bundle?>>()

    /** popBackStack() asks FocusActivity to leave the current screen. */
    val navigator = Navigator()

    /** Toolbar delete on a focus detail. */
    val deleteRequests = SingleLiveEvent<Void?>()

    val cancelRequests = SingleLiveEvent<Void?>()

    /** Toolbar done on the choose-people / choose-apps screens. */
    val submitEvent = SingleLiveEvent<Void?>()

    /** Ids of the focus modes on the dashboard; the add-mode dialog leaves them out. */
    val usedModes = MutableLiveData<List<Int>>()

    /** A donation to buy; FocusActivity hands it to the billing manager. */
    val selectedItems = MutableSharedFlow<DonateItem>()

    /**
     * Like theme and selectedItems, it has no replay and no buffer. emit suspends until every
     * current collector takes the value, and a value emitted while nobody collects is dropped.
     */
    private val refresh = MutableSharedFlow<Boolean>()

    private val theme = MutableSharedFlow<Int>()

    /**
     * Hands out the mutable flow itself, so callers both emit into it and collect from it.
     */
    fun refreshFlow(): MutableSharedFlow<Boolean> = refresh

    /** Theme index picked in settings (0 dark, 1 light, else system); FocusActivity applies it. */
    fun themeState(): MutableSharedFlow<Int> = theme

    /** Called once, on the app's first open; nothing further is done on it. */
    fun onFirstOpen() {}

    class Navigator {
        val backEvents = SingleLiveEvent<Void?>()

        fun popBackStack() {
            backEvents.call()
        }
    }
}
