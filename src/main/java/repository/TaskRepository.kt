/*
 * Forwards the held-back call rows to the DAO with the same stream, range and count queries as the
 * notification rows, plus a lookup of the latest call from one phone number; times are epoch
 * millis.
 */
package repository

import com.garrobex.focus.data.local.TaskDao
import entity.CallEntry
import kotlinx.coroutines.flow.Flow

/**
 * Calls held back, newest first.
 */
class TaskRepository(private val dao: TaskDao) {

    fun observeAll(): Flow<List<CallEntry>> = dao.observeAll()

    // The calls held back within [range.first, range.second).
    fun observeCalls(range: Pair<Long, Long>): Flow<List<CallEntry>> =
        dao.observeBetween(range.first, range.second)

    suspend fun countAfter(time: Long): Int = dao.countAfter(time)

    // The time of the last call held back from this number, 0 when there is none.
    suspend fun getLastCallTime(phone: String): Long = dao.getLastCallTime(phone)

    suspend fun insert(entry: CallEntry) = dao.insert(entry)

    suspend fun deleteAll() = dao.deleteAll()
}
