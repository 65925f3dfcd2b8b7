/*
 * Forwards every read and write of the focus table to the DAO, with each update addressing one row
 * by id. Argument order differs between methods: the single-value updates take the value first,
 * while updateSchedule and deleteFocusSettings take the id first.
 */
package repository

import com.garrobex.focus.data.local.SettingsDao
import entity.Focus
import kotlinx.coroutines.flow.Flow

/**
 * The focus table: on/off state, schedule and call rules of each focus mode.
 */
class SettingsRepository(private val dao: SettingsDao) {

    fun observeAll(): Flow<List<Focus>> = dao.observeAll()

    fun getFocus(id: Int): Flow<Focus?> = dao.getFocus(id)

    fun observeCurrentSession(): Flow<Focus?> = dao.observeCurrentSession()

    /**
     * A single suspended read, unlike observeCurrentSession, which keeps emitting.
     */
    suspend fun getCurrentFocus(): Focus? = dao.getCurrentFocus()

    suspend fun insert(focus: Focus) = dao.insert(focus)

    // Switches the focus focusId on (1) or off (0).
    suspend fun updateType(state: Int, focusId: Int) = dao.updateType(state, focusId)

    suspend fun deleteFocusSettings(id: Int) = dao.deleteFocusSettings(id)

    suspend fun updateFocusForAllowCall(value: Int, focusId: Int) = dao.updateFocusForAllowCall(value, focusId)

    suspend fun updateFocusForAllowCallRepeat(value: Int, focusId: Int) =
        dao.updateFocusForAllowCallRepeat(value, focusId)

    suspend fun updateSmartFocus(value: Int, focusId: Int) = dao.updateSmartFocus(value, focusId)

    /**
     * Times are minutes after midnight, so 22:30 is passed as 22 * 60 + 30 = 1350.
     */
    suspend fun updateSchedule(focusId: Int, enabled: Int, startTime: Int, endTime: Int, repeatDays: Long) =
        dao.updateSchedule(focusId, enabled, startTime, endTime, repeatDays)

    suspend fun resetAll() = dao.resetAll()
}
