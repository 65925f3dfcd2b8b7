package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A billing product with its purchase state (-1 when not bought).
 */
@Entity(tableName = "sku_info")
data class SkuInfo(
    @PrimaryKey val sku: String,
    val description: String,
    val price: String,
    val type: String,
    val title: String,
    val purchaseTime: Long?,
    val purchaseState: Int
)
