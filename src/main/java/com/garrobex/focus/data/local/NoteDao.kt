/*
 * Room access to focus_session, the recorded focus sessions behind the time statistics, keyed by
 * start time.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.FocusTimeEntry
import kotlinx.coroutines.flow.Flow

/**
 * Focus sessions, the time statistics.
 */
@Dao
interface NoteDao {

    // Replaces the row with the same start time, which is how a session gets closed.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: FocusTimeEntry)

    @Query("DELETE FROM focus_session WHERE startTime = :startTime")
    suspend fun deleteByStart(startTime: Long)

    /**
     * Half-open range: a session starting exactly at end falls in the next range, so adjacent
     * ranges never count it twice.
     */
    @Query("SELECT * FROM focus_session WHERE startTime >= :start AND startTime < :end ORDER BY startTime")
    fun observeBetween(start: Long, end: Long): Flow<List<FocusTimeEntry>>

    @Query("DELETE FROM focus_session")
    suspend fun deleteAll()
}
