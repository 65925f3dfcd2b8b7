/*
 * Room access to sku_info, the billing products with their purchase time and state.
 */
package com.garrobex.focus.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import model.SkuInfo

/**
 * Billing products and their purchase state.
 */
@Dao
interface ScheduleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSkus(skus: List<SkuInfo>)

    /**
     * Changes only an existing product row; for a sku never upserted it updates nothing.
     */
    @Query("UPDATE sku_info SET purchaseTime = :purchaseTime, purchaseState = :purchaseState WHERE sku = :sku")
    suspend fun updatePurchase(sku: String, purchaseTime: Long, purchaseState: Int)

    @Query("SELECT * FROM sku_info ORDER BY sku")
    fun observeSkus(): Flow<List<SkuInfo>>
}
