package com.garrobex.focus.worker.service

import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import com.garrobex.focus.R
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.hasPermission
import ui.data.isAndroidQOrLater
import entity.CallEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class  FocusCallService : CallScreeningService()  {

    val logTag = "FocusCallService_TAG"
    /**
     * SupervisorJob keeps one failed screening from cancelling the others; onDestroy cancels any
     * still pending.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * The same flag disallows, rejects and silences the call, while the call log entry is always
     * kept.
     */
    private fun createCallResponse(block: Boolean) =
        CallResponse.Builder()
            .setDisallowCall(block)
            .setRejectCall(block)
            .setSkipNotification(block)
            .setSkipCallLog(false)  // blocked calls still appear in the call log
            .build()

    /**  Looks up contact ID, display name and starred flag for a phone number */
    private fun lookupContact(phoneNumber: String): Triple<String, String, Int> {

        // Without contacts permission, or for a caller with no number, every caller counts as
        // unknown, so only mode 0 or the recent-call rule lets them through.
        if (hasPermission(this, android.Manifest.permission.READ_CONTACTS).not() || phoneNumber.isEmpty())
            return Triple("","", 0)

        val uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))

        val projection = arrayOf(
            PhoneLookup.CONTACT_ID,
            PhoneLookup.DISPLAY_NAME,
            PhoneLookup.STARRED
        )

        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Column indexes follow the projection order: contact ID, display name, starred.
                return Triple(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getInt(2)
                )
            }
        }
        return Triple("","",0)
    }

    override fun onScreenCall(details: Call.Details) {
        Log.i(logTag, "onScreenCall: ${details.extras}")

        // the call direction is only known on Q and later; there only incoming calls are screened
        if (isAndroidQOrLater() && details.callDirection != Call.Details.DIRECTION_INCOMING)
            return

        scope.launch {

            val db = DaoProvider

            // With no current focus every call is allowed.
            val focus = db.getSettingsDao().getCurrentFocus() ?: run {
                respondToCall(details, createCallResponse(false))
                return@launch
            }

            // The scheme-specific part of the handle is the number used for the lookup, the
            // recent-call check and the stored entry. A restricted or unknown caller has no handle,
            // so no number.
            val rawNumber = details.handle?.schemeSpecificPart ?: ""

            val (contactId, name, starred) = lookupContact(rawNumber)

            // An empty ID means no permission or no matching contact.
            val isContact = contactId.isNotEmpty()
            val isStarred = starred != 0

            // the call gets through when the focus is paused, when its mode lets contacts or starred contacts in,
            // when a rule exists for the contact, or for type 1 when the same number called within three minutes
            val blocked = !(focus.mode == 0
                            || ((focus.mode == 3) && isContact)
                            || ((focus.mode == 2) && isStarred)
                            || (isContact && db.getRuleDao().findRule(contactId, focus.id) != null)
                            || (focus.type == 1 && (System.currentTimeMillis() - db.getTaskDao().getLastCallTime(rawNumber) < 180000L)))

            Log.d(logTag, "onScreenCall: contact $contactId   name $name starred $isStarred  block $blocked")

            if (blocked) {
                respondToCall(details, createCallResponse(blocked))
                // The entry is written after responding; unsaved callers get the placeholder name.
                db.getTaskDao().insert(CallEntry(focus.id, rawNumber, name.ifEmpty {getString(R.string.unsaved)}, System.currentTimeMillis()))
            }

            if (!blocked) {
                respondToCall(details, createCallResponse(false))
            }
        }
    }
}
