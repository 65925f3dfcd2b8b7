/*
 * Maps stored billing product rows to the donate screen's items, keeping sku, title, description
 * and purchase state and dropping price, type and purchase time.
 */
package com.garrobex.focus.ui.donate

import androidx.lifecycle.ViewModel
import com.garrobex.focus.model.DonateItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.data.DaoProvider.instance as DaoProvider

class DonateViewModel : ViewModel() {

    /** The products stored from billing; a product never bought has purchase state -1. */
    val donates: Flow<List<DonateItem>> = DaoProvider.scheduleDao.observeSkus().map { skus ->
        skus.map { DonateItem(it.sku, it.title, it.description, it.purchaseState) }
    }
}
