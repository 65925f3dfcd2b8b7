/*
 * Turns the day start from time.TimeUtils into a half-open range for today and uses it to choose a
 * short or a dated time text. Durations are cut down to whole minutes, so 59_999 ms gives "0m".
 */
package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Today's range and the time texts of the dashboard and the held-back lists.
 */
object TimeUtils {

    // [today 00:00, tomorrow 00:00) in epoch millis.
    fun getTodayRange(): Pair<Long, Long> {
        val start = time.TimeUtils.instance.getDayStartMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        // Adding a calendar day instead of 24 hours keeps the end at the next midnight on days
        // with a clock change.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return Pair(start, calendar.timeInMillis)
    }

    // A length of time as hours and minutes: 5_100_000 gives "1h 25m", 0 gives "0m".
    fun formatDuration(millis: Long): String {
        val minutes = millis / 60_000
        val hours = minutes / 60
        return if (hours > 0) "${hours}h ${minutes % 60}m" else "${minutes}m"
    }

    // A point in time: "HH:mm" when it is today, otherwise the date as well.
    fun formatTime(epochMillis: Long): String {
        val (start, end) = getTodayRange()
        val pattern = if (epochMillis in start until end) "HH:mm" else "MMM d, HH:mm"
        // A new formatter on each call shares no SimpleDateFormat between threads, and month names
        // follow the default locale.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochMillis))
    }
}
