/*
 * Room access to using_app, the automations that tie a focus to an app in use, keyed by package
 * name, with state 1 meaning switched on. Reads are Flows that re-emit on table changes; writes
 * are suspend calls.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import k7.SessionApp
import kotlinx.coroutines.flow.Flow

/**
 * "While using" automation apps.
 */
@Dao
interface SessionDao {

    @Query("SELECT * FROM using_app")
    fun getSessionApps(): Flow<List<SessionApp>>

    // Only the automations that are switched on.
    @Query("SELECT * FROM using_app WHERE state = 1")
    fun observeAll(): Flow<List<SessionApp>>

    @Query("SELECT * FROM using_app WHERE focusId = :focusId")
    fun getUsingApps(focusId: Int): Flow<List<SessionApp>>

    /**
     * Emits null while the package has no automation, and again after it is deleted.
     */
    @Query("SELECT * FROM using_app WHERE packageName = :packageName")
    fun findUsage(packageName: String): Flow<SessionApp?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(app: SessionApp)

    @Query("UPDATE using_app SET state = :state WHERE packageName = :packageName")
    suspend fun setEnabled(packageName: String, state: Int)

    @Query("DELETE FROM using_app WHERE packageName = :packageName")
    suspend fun deleteAutomation(packageName: String)

    @Query("DELETE FROM using_app WHERE focusId = :focusId")
    suspend fun deleteByFocus(focusId: Int)

    @Query("DELETE FROM using_app")
    suspend fun deleteAll()
}
