/*
 * Room access to the focus table, one row per mode holding its state, schedule, calls-from mode,
 * repeated-call flag and smart activation. A row with state 1 is the running focus; both
 * current-focus reads return one row only, even if several have state 1. Each update targets one
 * row by id and changes nothing when that id has no row.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entity.Focus
import kotlinx.coroutines.flow.Flow

/**
 * The focus table: one row per focus mode.
 */
@Dao
interface SettingsDao {

    @Query("SELECT * FROM focus ORDER BY id")
    fun observeAll(): Flow<List<Focus>>

    @Query("SELECT * FROM focus WHERE id = :id")
    fun getFocus(id: Int): Flow<Focus?>

    @Query("SELECT * FROM focus WHERE state = 1 LIMIT 1")
    fun observeCurrentSession(): Flow<Focus?>

    @Query("SELECT * FROM focus WHERE state = 1 LIMIT 1")
    suspend fun getCurrentFocus(): Focus?

    // A mode that is already added keeps its row.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(focus: Focus)

    /**
     * Despite its name this writes the state column, the one both current-focus reads test for 1.
     */
    @Query("UPDATE focus SET state = :state WHERE id = :focusId")
    suspend fun updateType(state: Int, focusId: Int)

    @Query("DELETE FROM focus WHERE id = :id")
    suspend fun deleteFocusSettings(id: Int)

    @Query("UPDATE focus SET mode = :value WHERE id = :focusId")
    suspend fun updateFocusForAllowCall(value: Int, focusId: Int)

    @Query("UPDATE focus SET type = :value WHERE id = :focusId")
    suspend fun updateFocusForAllowCallRepeat(value: Int, focusId: Int)

    @Query("UPDATE focus SET smartActivation = :value WHERE id = :focusId")
    suspend fun updateSmartFocus(value: Int, focusId: Int)

    @Query("UPDATE focus SET enabled = :enabled, startTime = :startTime, endTime = :endTime, repeatDays = :repeatDays WHERE id = :focusId")
    suspend fun updateSchedule(focusId: Int, enabled: Int, startTime: Int, endTime: Int, repeatDays: Long)

    @Query("DELETE FROM focus")
    suspend fun deleteAll()

    // Back to the first start: only the two fixed modes, both off.
    @Transaction
    suspend fun resetAll() {
        // Runs as one transaction, so observers never see the table empty between the delete and
        // the two re-inserts.
        deleteAll()
        insert(Focus(0))
        insert(Focus(1))
    }
}
