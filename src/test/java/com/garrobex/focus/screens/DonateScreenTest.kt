/*
 * Opens DonateFragment from the main screen's toolbar. The list is fed by products upserted
 * through the schedule DAO. Each row's status mark follows the stored purchaseState: 1 shows the
 * mark and -1 hides it. Tapping a product that was already bought only shows a thanks toast. The
 * list keeps observing the stored products, so later upserts appear without reopening.
 */
package com.garrobex.focus.screens

import android.view.View
import android.widget.ImageView
import com.garrobex.focus.R
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.donate.DonateFragment
import com.garrobex.focus.worker.WorkerTestSupport.drain
import kotlinx.coroutines.flow.first
import model.SkuInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The toolbar's donate button opens DonateFragment with the products stored from billing. */
@RunWith(RobolectricTestRunner::class)
class DonateScreenTest {

    private val ui = ScreenDriver()

    @Before
    fun setUp() {
        ui.resetData()
    }

    private fun open(): DonateFragment {
        // Launches the activity and waits for the focus screen before tapping the toolbar's donate
        // button.
        ui.launch()
        ui.screenIs<FocusFragment>()
        ui.tap(ui.activity.binding.menuDonate)
        return ui.screenIs<DonateFragment>()
    }

    @Test
    fun storedProductsAreListedAndABoughtOneThanks() {
        ui.db {
            // Coffee has no purchase time and purchaseState -1; Pizza has a time and purchaseState
            // 1.
            DaoProvider.scheduleDao.upsertSkus(listOf(
                SkuInfo("2", "A coffee for the developer", "$1", "inapp", "Coffee", null, -1),
                SkuInfo("3", "A pizza for the developer", "$5", "inapp", "Pizza", 1000L, 1)
            ))
        }
        val donate = open().viewBinding
        val coffee = ui.rowWithText(donate.rvDonates, "Coffee")
        val pizza = ui.rowWithText(donate.rvDonates, "Pizza")
        // With products stored, the empty-text view stays gone.
        assertEquals(View.GONE, donate.donateStatus.visibility)
        assertEquals(View.INVISIBLE, coffee.findViewById<ImageView>(R.id.status).visibility)
        assertEquals(View.VISIBLE, pizza.findViewById<ImageView>(R.id.status).visibility)

        ui.tap(pizza)
        // Pizza is already bought, so tapping it only shows thanks.
        assertEquals("Thank you so much for your donation!", ShadowToast.getTextOfLatestToast())

        // With no store nothing can be bought: the tap starts the flow and the product stays unbought.
        ui.tap(coffee)
        // Draining the bill manager and idling let the purchase flow run to its end before the
        // checks.
        drain(ui.activity.billManager)
        ui.idle()
        assertNull(shadowOf(ui.activity).nextStartedActivity)
        // The only toast so far is still Pizza's thanks.
        assertEquals(1, ShadowToast.shownToastCount())
        // Coffee's stored state stays at -1.
        assertEquals(-1, ui.db { DaoProvider.scheduleDao.observeSkus().first().single { it.sku == "2" }.purchaseState })
        assertFalse(FocusSettings.purchased)

        // A purchase that billing stores while the list is open shows its mark.
        ui.db { DaoProvider.scheduleDao.upsertSkus(listOf(SkuInfo("2", "A coffee for the developer", "$1", "inapp", "Coffee", 2000L, 1))) }
        // Upserting Coffee with purchaseState 1 marks its row in the open list.
        ui.waitUntil("marked") { ui.rowWithText(donate.rvDonates, "Coffee").findViewById<ImageView>(R.id.status).visibility == View.VISIBLE }
    }

    @Test
    fun withNoStoredProductsTheEmptyTextShows() {
        val donate = open().viewBinding
        // With nothing stored, the empty text appears once loading ends, the list is hidden and no
        // toast is shown.
        ui.waitUntil("empty text") { donate.donateStatus.visibility == View.VISIBLE }
        assertEquals(View.GONE, donate.rvDonates.visibility)
        assertNull(ShadowToast.getLatestToast())
    }
}
