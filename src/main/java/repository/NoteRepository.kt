/*
 * Forwards focus session writes, deletes and range queries to the DAO; a session is one row keyed
 * by its start time, written when it opens and again when it closes.
 */
package repository

import com.garrobex.focus.data.local.NoteDao
import entity.FocusTimeEntry
import kotlinx.coroutines.flow.Flow

/**
 * Focus sessions.
 */
class NoteRepository(private val dao: NoteDao) {

    // Opens a session (end 0) or, with the same start time, closes it.
    suspend fun insert(entry: FocusTimeEntry) = dao.insert(entry)

    suspend fun deleteByStart(startTime: Long) = dao.deleteByStart(startTime)

    // The sessions started within [range.first, range.second), oldest first.
    fun observeFocusTimes(range: Pair<Long, Long>): Flow<List<FocusTimeEntry>> =
        dao.observeBetween(range.first, range.second)

    suspend fun deleteAll() = dao.deleteAll()
}
