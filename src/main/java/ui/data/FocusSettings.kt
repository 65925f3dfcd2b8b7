/*
 * A single object keeps the app's switches and timestamps in one private preferences file, and
 * maps a mode id to its name, icon and color. Every read goes back to the preferences, so a value
 * written anywhere is seen on the next read. Writes use apply, which updates the in-memory values
 * at once and writes the file in the background.
 */
package ui.data

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.garrobex.focus.R
import schedule.FocusMode

/**
 * The app's settings, kept in SharedPreferences, and the table of the eight focus modes (ids 0..7).
 */
object FocusSettings {

    private const val KEY_ENABLE = "enable"
    private const val KEY_ENABLE_FOCUS_ID = "enable_focus_id"
    private const val KEY_TIME_OPEN_CALLS = "time_open_calls"
    private const val KEY_TIME_OPEN_NOTIFICATIONS = "time_open_notifications"
    private const val KEY_TIME_OPEN = "time_open"
    private const val KEY_THEME = "theme"
    private const val KEY_FIRST_OPEN = "first_open"
    private const val KEY_PURCHASED = "purchased"
    private const val KEY_REJECTED_CONTACT_PERMISSION = "rejected_contact_permission"

    /**
     * Looked up on every access through the application; the platform returns the same instance
     * for the same file name.
     */
    private val prefs: SharedPreferences
        get() = getApp().getSharedPreferences("focus_settings", Context.MODE_PRIVATE)

    /**
     * The three tables are indexed by mode id and must stay in the same order and length. An id
     * outside 0..7 makes the getters throw ArrayIndexOutOfBoundsException.
     */
    private val modeNames = intArrayOf(
        R.string.do_not_disturb, R.string.personal, R.string.sleep, R.string.work,
        R.string.driving, R.string.gaming, R.string.fitness, R.string.reading
    )

    private val modeIcons = intArrayOf(
        R.drawable.ic_mode_dnd, R.drawable.ic_mode_personal, R.drawable.ic_mode_sleep, R.drawable.ic_mode_work,
        R.drawable.ic_mode_driving, R.drawable.ic_mode_gaming, R.drawable.ic_mode_fitness, R.drawable.ic_mode_reading
    )

    /**
     * Written as Long literals beyond Int's range, toInt keeps each bit pattern, so the top byte
     * stays the fully opaque alpha.
     */
    private val modeColors = intArrayOf(
        0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFF7E57C2.toInt(), 0xFF42A5F5.toInt(),
        0xFFFFA726.toInt(), 0xFFEF5350.toInt(), 0xFF66BB6A.toInt(), 0xFF8D6E63.toInt()
    )

    // The weekdays, Monday first: bit i of a focus's repeatDays is weekday i.
    private val weekDays = (0..6).map { FocusMode(1 shl it, it) }

    // The master switch: the service holds notifications and calls back only while it is on.
    fun isEnable(): Boolean = prefs.getBoolean(KEY_ENABLE, false)

    fun setEnable(enable: Boolean) = prefs.edit().putBoolean(KEY_ENABLE, enable).apply()

    // The focus that is on now; -1 when none is.
    fun getEnableFocusId(): Int = prefs.getInt(KEY_ENABLE_FOCUS_ID, -1)

    fun setEnableFocusId(id: Int) = prefs.edit().putInt(KEY_ENABLE_FOCUS_ID, id).apply()

    // When the list of held-back calls was last seen.
    var timeOpenCalls: Long
        get() = prefs.getLong(KEY_TIME_OPEN_CALLS, 0L)
        set(value) = prefs.edit().putLong(KEY_TIME_OPEN_CALLS, value).apply()

    // When the list of held-back notifications was last seen.
    var timeOpenNotifications: Long
        get() = prefs.getLong(KEY_TIME_OPEN_NOTIFICATIONS, 0L)
        set(value) = prefs.edit().putLong(KEY_TIME_OPEN_NOTIFICATIONS, value).apply()

    // When the current focus session opened.
    fun getTimeOpen(): Long = prefs.getLong(KEY_TIME_OPEN, 0L)

    fun setTimeOpen(time: Long) = prefs.edit().putLong(KEY_TIME_OPEN, time).apply()

    // Index into R.array.themes: 0 dark, 1 light, 2 follow the system.
    var themeValue: Int
        get() = prefs.getInt(KEY_THEME, 2)
        set(value) = prefs.edit().putInt(KEY_THEME, value).apply()

    /**
     * Defaults to true, so a fresh install reads as the first open until setFirstOpen(false) is
     * called.
     */
    fun isFirstOpen(): Boolean = prefs.getBoolean(KEY_FIRST_OPEN, true)

    fun setFirstOpen(firstOpen: Boolean) = prefs.edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply()

    /**
     * Defaults to false; AdsTest shows that this flag, together with isEnable, decides whether the
     * ad box appears.
     */
    var purchased: Boolean
        get() = prefs.getBoolean(KEY_PURCHASED, false)
        set(value) = prefs.edit().putBoolean(KEY_PURCHASED, value).apply()

    var rejectedContactPermission: Boolean
        get() = prefs.getBoolean(KEY_REJECTED_CONTACT_PERMISSION, false)
        set(value) = prefs.edit().putBoolean(KEY_REJECTED_CONTACT_PERMISSION, value).apply()

    fun getModeName(context: Context, id: Int): String = context.getString(modeNames[id])

    @DrawableRes
    fun getModeIcon(id: Int): Int = modeIcons[id]

    @ColorInt
    fun getModeColor(id: Int): Int = modeColors[id]

    /**
     * Returns the seven weekday entries built once above, each made from its bit (1, 2, 4 … 64)
     * and its index 0..6.
     */
    fun getModes(): List<FocusMode> = weekDays
}
