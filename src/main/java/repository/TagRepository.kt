/*
 * Forwards the held-back notification rows to the DAO: observeAll streams every row,
 * observeByPackage one app's rows, and countAfter counts the rows later than an epoch-millis time.
 */
package repository

import com.garrobex.focus.data.local.TagDao
import entity.NotificationEntry
import kotlinx.coroutines.flow.Flow

/**
 * Notifications held back, newest first.
 */
class TagRepository(private val dao: TagDao) {

    fun observeAll(): Flow<List<NotificationEntry>> = dao.observeAll()

    // The notifications held back within [range.first, range.second).
    fun observeNotifications(range: Pair<Long, Long>): Flow<List<NotificationEntry>> =
        dao.observeBetween(range.first, range.second)

    fun observeByPackage(packageName: String): Flow<List<NotificationEntry>> = dao.observeByPackage(packageName)

    suspend fun countAfter(time: Long): Int = dao.countAfter(time)

    suspend fun insert(entry: NotificationEntry) = dao.insert(entry)

    suspend fun deleteAll() = dao.deleteAll()
}
