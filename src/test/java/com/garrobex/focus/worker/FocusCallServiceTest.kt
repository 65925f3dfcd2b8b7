/*
 * Drives FocusCallService's onScreenCall with built Call.Details and reads the response
 * Robolectric records, to pin down which incoming calls a focus lets ring. Each test seeds focus 3
 * through focusOn, and a fake ContactsContract provider answers the service's contact lookups.
 * blocked() screens one call and checks that the response flags agree. Held-back calls are stored
 * as CallEntry rows in taskDao, and logged() reads them back as number and name pairs.
 */
package com.garrobex.focus.worker

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.ParcelableCall
import com.garrobex.focus.R
import com.garrobex.focus.worker.WorkerTestSupport.drain
import com.garrobex.focus.worker.WorkerTestSupport.resetDatabase
import com.garrobex.focus.worker.WorkerTestSupport.runIo
import com.garrobex.focus.worker.service.FocusCallService
import entity.CallEntry
import entity.Focus
import entity.PersonRule
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.DaoProvider
import ui.data.getApp

/** FocusCallService: which incoming calls pass while a focus is on. */
@RunWith(RobolectricTestRunner::class)
class FocusCallServiceTest {

    /** The phone's contacts as PhoneLookup answers: Ann is starred, Bob is not. */
    class Contacts : ContentProvider() {
        /**
         * Rows are keyed by the last path segment of the lookup URI. A number missing from the map
         * gives an empty cursor, which is how an unsaved caller looks to the service.
         */
        private val people = mapOf("5550001" to arrayOf<Any>("11", "Ann", 1), "5550002" to arrayOf<Any>("12", "Bob", 0))
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { people[uri.lastPathSegment]?.let { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val db = DaoProvider.instance
    private lateinit var service: FocusCallService
    /**
     * This is a getter, so the string is resolved against the current test's app. It is the name
     * stored for callers who are not in contacts.
     */
    private val unsaved get() = getApp().getString(R.string.unsaved)

    @Before
    fun setUp() {
        resetDatabase()
        // The provider is registered and the read permission granted before the service is
        // created, so its lookups reach the fake provider. A test can still deny the permission
        // afterwards.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(getApp()).grantPermissions(Manifest.permission.READ_CONTACTS)
        service = Robolectric.buildService(FocusCallService::class.java).create().get()
    }

    /**
     * state = 1 switches focus 3 on. mode is the calls-from setting, and 0 lets everyone through
     * in the test below.
     */
    private fun focusOn(mode: Int, repeat: Int = 0) = runIo { db.settingsDao.insert(Focus(3, state = 1, mode = mode, type = repeat)) }

    // A null number is a restricted caller's: the call comes with no handle.
    private fun details(number: String?, direction: Int = Call.Details.DIRECTION_INCOMING): Call.Details =
        Call.Details.createFromParcelableCall(
            ParcelableCall.ParcelableCallBuilder()
                .setId("call-$number")
                .setHandle(number?.let { Uri.fromParts("tel", it, null) })
                .setCallDirection(direction)
                .setCannedSmsResponses(emptyList())
                .setChildCallIds(emptyList())
                .setConferenceableCallIds(emptyList())
                .createParcelableCall()
        )

    // Screens a call from number and answers whether it was blocked (rejected without a ring).
    private fun blocked(number: String?): Boolean {
        val call = details(number)
        service.onScreenCall(call)
        drain(service)
        val input = shadowOf(service).lastRespondToCallInput.get()
        assertSame(call, input.callDetails)
        val response = input.callResponse
        // A disallowed call is also rejected and its notification skipped, while the call log
        // always keeps it. So the one flag returned stands for the whole response.
        assertEquals(response.disallowCall, response.rejectCall)
        assertEquals(response.disallowCall, response.skipNotification)
        assertFalse(response.skipCallLog)
        return response.disallowCall
    }

    private fun logged() = runIo { db.taskDao.observeAll().first() }.map { it.phone to it.name }

    @Test
    fun aCallNotLetThroughIsRejectedAndLogged() {
        focusOn(mode = 1)
        val before = System.currentTimeMillis()

        assertTrue(blocked("5559999"))

        val entry = runIo { db.taskDao.observeAll().first() }.single()
        assertEquals(CallEntry(3, "5559999", unsaved, entry.time, entry.id), entry)
        assertTrue(entry.time >= before)

        // A restricted caller, with no number, is rejected and logged too.
        assertTrue(blocked(null))
        assertTrue(("" to unsaved) in logged())
    }

    @Test
    fun callsFromRuleLetsEveryoneContactsOrStarredThrough() {
        focusOn(mode = 0)
        assertFalse(blocked("5559999"))

        // The second argument is the focus id. A value of 3 lets contacts through, so the saved
        // but unstarred contact passes and an unknown number does not.
        runIo { db.settingsDao.updateFocusForAllowCall(3, 3) }
        assertFalse(blocked("5550002"))
        assertTrue(blocked("5559999"))

        // A value of 2 narrows this to starred contacts, so the starred contact passes and the
        // unstarred one is now blocked.
        runIo { db.settingsDao.updateFocusForAllowCall(2, 3) }
        assertFalse(blocked("5550001"))
        assertTrue(blocked("5550002"))

        assertEquals(listOf("5550002" to "Bob", "5559999" to unsaved), logged().sortedBy { it.first })
    }

    @Test
    fun anAllowedPersonPassesOnlyForItsFocus() {
        focusOn(mode = 1)
        // Each PersonRule ties a contact id from the fake provider to a focus. The starred
        // contact's rule belongs to focus 4, so it does not help while focus 3 is on.
        runIo { db.ruleDao.insertAll(listOf(PersonRule("12", 3, "Bob"), PersonRule("11", 4, "Ann"))) }

        assertFalse(blocked("5550002"))
        assertTrue(blocked("5550001"))
    }

    @Test
    fun aRepeatWithinThreeMinutesPassesOnlyWithTheSwitchOn() {
        focusOn(mode = 1, repeat = 1)
        runIo {
            // One number's last held-back call was 200 seconds ago, which is past the three-minute
            // window. The other number's was one second ago but belongs to a different number.
            db.taskDao.insert(CallEntry(3, "5557777", unsaved, System.currentTimeMillis() - 200_000))
            db.taskDao.insert(CallEntry(3, "5558888", unsaved, System.currentTimeMillis() - 1_000))
        }
        // Only this number's last held-back call counts.
        assertTrue(blocked("5557777"))
        // The call just blocked is now this number's latest held-back call, so a second call
        // within three minutes passes.
        assertFalse(blocked("5557777"))

        runIo { db.settingsDao.updateFocusForAllowCallRepeat(0, 3) }
        assertTrue(blocked("5557777"))
    }

    @Test
    fun withoutContactsPermissionEveryCallerIsUnknown() {
        // Without the permission the caller cannot be looked up, so even the starred contact
        // counts as unsaved under the contacts-only setting.
        shadowOf(getApp()).denyPermissions(Manifest.permission.READ_CONTACTS)
        focusOn(mode = 3)

        assertTrue(blocked("5550001"))
        assertEquals(listOf("5550001" to unsaved), logged())
    }

    @Test
    fun withNoFocusEveryCallPassesAndOutgoingCallsAreNotScreened() {
        val incoming = details("5559999")
        service.onScreenCall(incoming)
        drain(service)
        assertFalse(shadowOf(service).lastRespondToCallInput.get().callResponse.disallowCall)

        focusOn(mode = 1)
        service.onScreenCall(details("5559999", Call.Details.DIRECTION_OUTGOING))
        drain(service)
        // An outgoing call gets no response, so the last recorded input is still the earlier
        // incoming call, and nothing is logged.
        assertSame(incoming, shadowOf(service).lastRespondToCallInput.get().callDetails)
        assertTrue(logged().isEmpty())
    }
}
