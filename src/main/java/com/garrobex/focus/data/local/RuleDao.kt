/*
 * Room access to person_rule, where each row pairs a contact id with a focus that lets that person
 * through. The per-focus Flow re-emits on every change, which lets the choose-people list drop
 * contacts once they are saved.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PersonRule
import kotlinx.coroutines.flow.Flow

/**
 * People allowed to call per focus.
 */
@Dao
interface RuleDao {

    @Query("SELECT * FROM person_rule WHERE focusId = :focusId")
    fun getPeopleByFocus(focusId: Int): Flow<List<PersonRule>>

    @Query("SELECT * FROM person_rule WHERE id = :contactId AND focusId = :focusId LIMIT 1")
    suspend fun findRule(contactId: String, focusId: Int): PersonRule?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(people: List<PersonRule>)

    @Query("DELETE FROM person_rule WHERE focusId = :focusId")
    suspend fun deleteByFocus(focusId: Int)

    /**
     * Removes the contact from every focus, not just one.
     */
    @Query("DELETE FROM person_rule WHERE id = :contactId")
    suspend fun deleteById(contactId: String)

    @Query("DELETE FROM person_rule")
    suspend fun deleteAll()
}
