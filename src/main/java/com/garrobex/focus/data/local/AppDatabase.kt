/*
 * Room database for the focus modes, their per-focus app and person rules, the while-using
 * automations, held-back calls and notifications, focus sessions and billing products, each
 * reached through a DAO accessor. getInstance builds one database per process. When the file is
 * first created, the two built-in focus rows are seeded.
 */
package com.garrobex.focus.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import entity.CallEntry
import entity.Focus
import entity.FocusTimeEntry
import entity.NotificationEntry
import entity.PersonRule
import k7.FocusApp
import k7.SessionApp
import model.SkuInfo

@Database(
    entities = [Focus::class, FocusApp::class, SessionApp::class, PersonRule::class, CallEntry::class,
        NotificationEntry::class, FocusTimeEntry::class, SkuInfo::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun settingsDao(): SettingsDao
    abstract fun focusDao(): FocusDao
    abstract fun ruleDao(): RuleDao
    abstract fun sessionDao(): SessionDao
    abstract fun noteDao(): NoteDao
    abstract fun tagDao(): TagDao
    abstract fun taskDao(): TaskDao
    abstract fun scheduleDao(): ScheduleDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Second check inside the lock, so a thread that waited finds the instance the
                // first one built and opens no second database. The application context keeps no
                // activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "focus.db")
                    .addCallback(SeedCallback)
                    .build()
                    .also { instance = it }
            }
    }

    /**
     * The first two modes exist from the start and cannot be removed.
     */
    private object SeedCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // INSERT OR IGNORE leaves an existing row 0 or 1 untouched. repeatDays 127 sets bits 0
            // to 6, all seven days, while enabled 0 keeps the schedule off.
            for (id in 0..1) {
                db.execSQL(
                    "INSERT OR IGNORE INTO focus (id, state, enabled, startTime, endTime, repeatDays, mode, type, smartActivation) " +
                            "VALUES (?, 0, 0, 0, 0, ?, 0, 0, 0)",
                    arrayOf<Any>(id, 127L)
                )
            }
        }
    }
}
