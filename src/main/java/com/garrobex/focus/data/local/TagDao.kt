/*
 * Room access to notification_entry, the notifications held back, always listed newest first.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.NotificationEntry
import kotlinx.coroutines.flow.Flow

/**
 * Notifications held back.
 */
@Dao
interface TagDao {

    @Query("SELECT * FROM notification_entry ORDER BY time DESC")
    fun observeAll(): Flow<List<NotificationEntry>>

    @Query("SELECT * FROM notification_entry WHERE time >= :start AND time < :end ORDER BY time DESC")
    fun observeBetween(start: Long, end: Long): Flow<List<NotificationEntry>>

    @Query("SELECT * FROM notification_entry WHERE packageName = :packageName ORDER BY time DESC")
    fun observeByPackage(packageName: String): Flow<List<NotificationEntry>>

    /**
     * Strictly after time, so an entry stamped exactly at that moment is not counted.
     */
    @Query("SELECT COUNT(*) FROM notification_entry WHERE time > :time")
    suspend fun countAfter(time: Long): Int

    /**
     * No conflict strategy, so a row clashing on the key makes the call throw.
     */
    @Insert
    suspend fun insert(entry: NotificationEntry)

    @Query("DELETE FROM notification_entry")
    suspend fun deleteAll()
}
