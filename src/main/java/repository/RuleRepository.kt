/*
 * Forwards the per-focus call rules to the DAO; rows are keyed by contact id and focus id
 * together, so findRule needs both, and one contact may hold rules under several focuses.
 */
package repository

import com.garrobex.focus.data.local.RuleDao
import entity.PersonRule
import kotlinx.coroutines.flow.Flow

/**
 * People allowed to call per focus.
 */
class RuleRepository(private val dao: RuleDao) {

    fun getPeopleByFocus(focusId: Int): Flow<List<PersonRule>> = dao.getPeopleByFocus(focusId)

    suspend fun findRule(contactId: String, focusId: Int): PersonRule? = dao.findRule(contactId, focusId)

    suspend fun insertAll(people: List<PersonRule>) = dao.insertAll(people)

    suspend fun deleteByFocus(focusId: Int) = dao.deleteByFocus(focusId)

    suspend fun deleteById(contactId: String) = dao.deleteById(contactId)

    suspend fun deleteAll() = dao.deleteAll()
}
