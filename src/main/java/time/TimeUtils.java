/*
 * One shared instance gives the day's length in minutes and today's local midnight in epoch
 * millis. The util TimeUtils builds today's range from that midnight.
 */
package time;

import java.util.Calendar;

/**
 * Day arithmetic of the schedules: minutes per day and the start of today.
 */
public final class TimeUtils {

    public static final TimeUtils instance = new TimeUtils();

    private static final int MINUTES_PER_DAY = 24 * 60;

    private TimeUtils() {
    }

    public int getMinutesPerDay() {
        return MINUTES_PER_DAY;
    }

    /**
     * Today at 00:00 local time, in epoch millis.
     */
    public long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Only the time fields are zeroed, so the date and the default time zone of now are kept.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
