/*
 * A ContentProvider registered under the contacts authority that answers every query from one
 * shared list of id/name pairs. install replaces that list and registers a provider instance.
 * Tests call it in setUp, before any screen queries contacts. Results are filtered by the first
 * selection argument and sorted by name, and only the _ID and DISPLAY_NAME columns get values.
 */
package com.garrobex.focus.screens

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.Robolectric

/**
 * The phone's contacts for a test: a contacts provider answering the Contacts table query with
 * the rows given (id, name), filtered by the name pattern of the query.
 */
class FakeContacts : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Percent signs are stripped from the first argument, so "%b%" becomes "b". With no
        // argument the text is empty, which every name contains.
        val text = args?.firstOrNull()?.trim('%') ?: ""
        val cursor = MatrixCursor(projection)
        // Matching ignores case, and rows are sorted by name; for example, Ann, Bob and Bea come
        // back as Ann, Bea, Bob.
        people.filter { it.second.contains(text, ignoreCase = true) }.sortedBy { it.second }.forEach { (id, name) ->
            cursor.addRow(projection!!.map {
                when (it) {
                    ContactsContract.Contacts._ID -> id
                    ContactsContract.Contacts.DISPLAY_NAME -> name
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * This list is shared by every provider instance, and install overwrites it.
         */
        var people = listOf<Pair<String, String>>()

        fun install(vararg contacts: Pair<String, String>) {
            people = contacts.toList()
            // Registering under ContactsContract.AUTHORITY sends the app's contacts queries to
            // this class.
            Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        }
    }
}
