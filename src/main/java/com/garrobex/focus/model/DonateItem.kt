package com.garrobex.focus.model

/**
 * A billing product as the donate list shows it: [type] is the product id (sku), [status] -1 when
 * not bought, else the purchase state.
 */
data class DonateItem(val type: String, val title: String, val summary: String, val status: Int)
