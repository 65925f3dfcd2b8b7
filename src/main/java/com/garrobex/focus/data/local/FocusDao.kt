/*
 * Room access to focus_app, where each row pairs an app package (the id column) with a focus that
 * lets it notify. The per-focus read is a Flow that emits again on table changes; the other calls
 * are suspend functions.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import k7.FocusApp
import kotlinx.coroutines.flow.Flow

/**
 * Apps allowed to notify per focus.
 */
@Dao
interface FocusDao {

    @Query("SELECT * FROM focus_app WHERE focusId = :focusId")
    fun getAppsByFocus(focusId: Int): Flow<List<FocusApp>>

    /**
     * Returns null when the package has no rule for that focus.
     */
    @Query("SELECT * FROM focus_app WHERE focusId = :focusId AND id = :packageName LIMIT 1")
    suspend fun findAppRule(focusId: Int, packageName: String): FocusApp?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(apps: List<FocusApp>)

    @Query("DELETE FROM focus_app WHERE focusId = :focusId")
    suspend fun deleteByFocus(focusId: Int)

    @Query("DELETE FROM focus_app WHERE id = :packageName")
    suspend fun deleteById(packageName: String)

    @Query("DELETE FROM focus_app")
    suspend fun deleteAll()
}
