/*
 * Wraps framework SQLite statements in d1.FrameworkSQLiteStatement through reflection. It drives
 * an insert and an update through the SupportSQLiteStatement interface against an in-memory
 * database. The row is read back with a raw query to check that every bound type arrived.
 */
package com.garrobex.focus.libs

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * d1.FrameworkSQLiteStatement over a framework SQLiteStatement binds through to it and returns the row id / changed
 * count.
 */
@RunWith(RobolectricTestRunner::class)
class StatementWrapperTest {

    private fun wrap(statement: SQLiteStatement): SupportSQLiteStatement {
        // The class is looked up by name and its constructor made accessible, so the test works
        // whether or not that constructor is public.
        val constructor = Class.forName("d1.FrameworkSQLiteStatement").getDeclaredConstructor(SQLiteStatement::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(statement) as SupportSQLiteStatement
    }

    @Test
    fun insertsAndUpdatesThroughTheWrapper() {
        // A null path gives an in-memory database that disappears when closed.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, n INTEGER, s TEXT, d REAL, b BLOB, z TEXT)")
        val insert = wrap(db.compileStatement("INSERT INTO t (n, s, d, b, z) VALUES (?, ?, ?, ?, ?)"))
        insert.bindLong(1, 7L)
        insert.bindString(2, "seven")
        insert.bindDouble(3, 0.5)
        insert.bindBlob(4, byteArrayOf(1, 2))
        // Column z receives SQL NULL, which isNull confirms when the row is read back.
        insert.bindNull(5)
        // The table starts empty and id is the INTEGER PRIMARY KEY, so the first insert returns
        // row id 1.
        assertEquals(1L, insert.executeInsert())
        insert.close()

        db.rawQuery("SELECT n, s, d, b, z FROM t", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(7L, it.getLong(0))
            assertEquals("seven", it.getString(1))
            assertEquals(0.5, it.getDouble(2), 0.0)
            assertArrayEquals(byteArrayOf(1, 2), it.getBlob(3))
            assertTrue(it.isNull(4))
        }
        val update = wrap(db.compileStatement("UPDATE t SET s = ? WHERE n = ?"))
        update.bindString(1, "eight")
        update.bindLong(2, 7L)
        // Exactly one row has n = 7, so one row is changed.
        assertEquals(1, update.executeUpdateDelete())
        db.close()
    }
}
