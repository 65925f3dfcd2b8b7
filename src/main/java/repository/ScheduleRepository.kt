/*
 * Forwards billing product storage to the DAO: upsertSkus writes the product list, updatePurchase
 * records one product's purchase time and state, and observeSkus streams the rows.
 */
package repository

import com.garrobex.focus.data.local.ScheduleDao
import kotlinx.coroutines.flow.Flow
import model.SkuInfo

/**
 * Billing products and their purchase state.
 */
class ScheduleRepository(private val dao: ScheduleDao) {

    suspend fun upsertSkus(skus: List<SkuInfo>) = dao.upsertSkus(skus)

    suspend fun updatePurchase(sku: String, purchaseTime: Long, purchaseState: Int) =
        dao.updatePurchase(sku, purchaseTime, purchaseState)

    fun observeSkus(): Flow<List<SkuInfo>> = dao.observeSkus()
}
