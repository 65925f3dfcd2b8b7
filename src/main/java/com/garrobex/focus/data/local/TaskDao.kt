/*
 * Room access to call_entry, the calls held back, listed newest first.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.CallEntry
import kotlinx.coroutines.flow.Flow

/**
 * Calls held back.
 */
@Dao
interface TaskDao {

    @Query("SELECT * FROM call_entry ORDER BY time DESC")
    fun observeAll(): Flow<List<CallEntry>>

    @Query("SELECT * FROM call_entry WHERE time >= :start AND time < :end ORDER BY time DESC")
    fun observeBetween(start: Long, end: Long): Flow<List<CallEntry>>

    @Query("SELECT COUNT(*) FROM call_entry WHERE time > :time")
    suspend fun countAfter(time: Long): Int

    /**
     * Latest time on record for this number, or 0 when it has never called, so the result is never
     * null.
     */
    @Query("SELECT IFNULL(MAX(time), 0) FROM call_entry WHERE phone = :phone")
    suspend fun getLastCallTime(phone: String): Long

    @Insert
    suspend fun insert(entry: CallEntry)

    @Query("DELETE FROM call_entry")
    suspend fun deleteAll()
}
