/*
 * Forwards the "while using" automation rows to the DAO; each row is keyed by package name, so
 * findUsage, setEnabled and deleteAutomation each address at most one row.
 */
package repository

import com.garrobex.focus.data.local.SessionDao
import k7.SessionApp
import kotlinx.coroutines.flow.Flow

/**
 * "While using" automation apps.
 */
class SessionRepository(private val dao: SessionDao) {

    fun getSessionApps(): Flow<List<SessionApp>> = dao.getSessionApps()

    // The automations that are switched on.
    fun observeAll(): Flow<List<SessionApp>> = dao.observeAll()

    fun getUsingApps(focusId: Int): Flow<List<SessionApp>> = dao.getUsingApps(focusId)

    /**
     * Emits null while no automation row exists for the package.
     */
    fun findUsage(packageName: String): Flow<SessionApp?> = dao.findUsage(packageName)

    suspend fun insert(app: SessionApp) = dao.insert(app)

    suspend fun setEnabled(packageName: String, state: Int) = dao.setEnabled(packageName, state)

    suspend fun deleteAutomation(packageName: String) = dao.deleteAutomation(packageName)

    suspend fun deleteByFocus(focusId: Int) = dao.deleteByFocus(focusId)

    suspend fun deleteAll() = dao.deleteAll()
}
