/*
 * Exposes dashboard data as flows built from DAO observations: focus sessions, today's held-back
 * notifications and calls, and today's focus time per category. Two nested Flow classes each wrap
 * a source flow. On collect, each passes its own FlowCollector, which transforms every emitted
 * list before forwarding it downstream. Nothing is computed until a collector subscribes, and
 * every collect call subscribes to the source again.
 */
package app.focus.detail

import androidx.lifecycle.ViewModel
import entity.CallEntry
import entity.FocusTimeEntry
import entity.Focus
import entity.NotificationEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import model.FocusItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.FocusSettings
import ui.data.ioScope
import util.TimeUtils
import java.util.TreeMap

class DashboardViewModel : ViewModel() {

    // Session list mapped to focus items
    val sessions: Flow<List<FocusItem>> = DashboardViewModel.SessionsFlow(DaoProvider.getSettingsDao().observeAll()).flowOn(ioScope)

    // Current session
    private val currentSession: Flow<Focus?> = DaoProvider.getSettingsDao().observeCurrentSession()
    
    // Elapsed time
    private val elapsedTime: MutableStateFlow<Triple<Int, Int, Int>> = MutableStateFlow(Triple(0, 0, 0))
    
    // Held-back notifications and calls, and focus durations
    val notifications: Flow<List<NotificationEntry>> = DaoProvider.getTagDao().observeNotifications(TimeUtils.getTodayRange())
    /**
     * The today range here and in the notifications query is computed once, when the view model is
     * created, so these queries keep that range for its whole lifetime.
     */
    val calls: Flow<List<CallEntry>> = DaoProvider.getTaskDao().observeCalls(TimeUtils.getTodayRange())
    
    val focusDurations: Flow<Pair<String, TreeMap<Int, Long>>> = 
        DashboardViewModel.FocusDurationsFlow(
            DaoProvider.getNoteDao()
                .observeFocusTimes(TimeUtils.getTodayRange())
        )
    
    /**
     * Mapping happens inside SessionMapper, one output list for each list the source emits.
     */
    class SessionsFlow(val flow: Flow<List<Focus>>) : Flow<List<FocusItem>> {
        override suspend fun collect(collector: FlowCollector<List<FocusItem>>) {
            flow.collect(DashboardViewModel.SessionsFlow.SessionMapper(collector))
        }

        class SessionMapper(val collector: FlowCollector<List<FocusItem>>) : FlowCollector<List<Focus>> {
            override suspend fun emit(sessions: List<Focus>) {
                // A state of 1 marks an enabled session, and this decides the last FocusItem flag
                // for the whole list.
                val hasEnabledSession = sessions.any { it.state == 1 }
                
                val mappedList = ArrayList<FocusItem>()

                
                // The flag is true for the enabled session, or for every session when none is
                // enabled: states [0,1,0] give [false,true,false], and [0,0] gives [true,true].
                sessions.forEach { session ->
                    mappedList.add(
                        FocusItem(
                            session.id,
                            session.state,
                            FocusSettings.getModeIcon(session.id),
                            session.state == 1 || !hasEnabledSession
                        )
                    )
                }
                
                // A fresh list is emitted even when the source list is empty.
                collector.emit(mappedList)
            }
        }
    }


    class FocusDurationsFlow(val flow: Flow<List<FocusTimeEntry>>) : Flow<Pair<String, TreeMap<Int, Long>>> {
        override suspend fun collect(collector: FlowCollector<Pair<String, TreeMap<Int, Long>>>) {
            flow.collect(DashboardViewModel.FocusDurationsFlow.FocusDurationsMapper(collector))
        }

        class FocusDurationsMapper(val collector: FlowCollector<Pair<String, TreeMap<Int, Long>>>) : FlowCollector<List<FocusTimeEntry>> {
            override suspend fun emit(entries: List<FocusTimeEntry>) {
                val categoryDurations = TreeMap<Int, Long>()

                var totalDuration = 0L

                // An entry with no end time counts only if it is last in list order and
                // getEnableFocusId() is at least 0; otherwise it adds 0 but still creates its
                // category key.
                entries.forEachIndexed() {index: kotlin.Int, entry: FocusTimeEntry ->
                    // A still running last entry counts up to now while a focus mode is enabled
                    val duration: kotlin.Long = when{
                        entry.endTime > 0 -> {
                            entry.endTime - entry.startTime
                        }
                        index == entries.size -1 && FocusSettings.getEnableFocusId() >= 0 -> {
                            System.currentTimeMillis() - entry.startTime
                        }
                        else -> 0L
                    }

                    val catIndex = entry.focus

                    // Durations add up per focus value; entries of focus 2 lasting 1000 and 500 ms
                    // give {2=1500}.
                    if(!categoryDurations.containsKey(catIndex)){
                        categoryDurations[catIndex] = duration
                    } else {
                        val sum = (categoryDurations[catIndex] ?: 0L) + duration
                        categoryDurations.put(catIndex, sum)
                    }

                    totalDuration += duration
                }

                // Placeholder slices when there is no data
                if(categoryDurations.isEmpty()) {
                    // These slices appear only when entries is empty, since any entry adds a key;
                    // the total then stays 0.
                    categoryDurations.put(0, 1)
                    categoryDurations.put(1, 1)
                    categoryDurations.put(2, 1)
                    categoryDurations.put(3, 1)
                }
                // The TreeMap keeps categories in ascending key order for the consumer.
                collector.emit(Pair(TimeUtils.formatDuration(totalDuration), categoryDurations))
            }
        }
    }
}
