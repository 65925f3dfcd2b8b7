package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One focus mode as stored: the row with the mode's id (0..7) carries its on/off state, its
 * schedule and its call rules.
 */
@Entity(tableName = "focus")
data class Focus @JvmOverloads constructor(
    // The mode id, also the focus id everywhere else.
    @PrimaryKey val id: Int,
    // 1 while this focus is on.
    val state: Int = 0,
    // 1 when the schedule switch is on.
    val enabled: Int = 0,
    // Schedule start and end, in minutes after midnight.
    val startTime: Int = 0,
    val endTime: Int = 0,
    // Bit i is weekday i (Monday 0); 127 is every day, above 128 a one-off.
    val repeatDays: Long = 127,
    // Calls allowed from: 0 everyone, 1 no one, 2 starred contacts, 3 all contacts.
    val mode: Int = 0,
    // 1 lets a second call from the same number within three minutes through.
    val type: Int = 0,
    // 1 when smart activation is on.
    val smartActivation: Int = 0
)
