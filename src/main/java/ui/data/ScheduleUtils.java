/*
 * Turns a Focus into ScheduleItems placed on a week, tests items for overlap, and formats times
 * and repeat summaries. Times are minute counts from the start of a day, and an item adds one
 * getMinutesPerDay() per weekday index (Monday 0), so items from different days compare on a
 * single axis. findConflict then tests one list against another through overlaps. A repeatDays
 * value below 128 is a weekday bitmask, while a value above 128 marks a one-off focus placed on
 * today or tomorrow by comparing its start with the clock.
 */
package ui.data;

import android.content.Context;
import android.util.Log;

import com.garrobex.focus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import math.MathUtils;

import entity.Focus;

import schedule.FocusMode;
import schedule.ScheduleItem;

import time.TimeUtils;

/**
 * 生成schedule、检测时间冲突并格式化时间的工具类
 */
public final class ScheduleUtils {

    public static final ScheduleUtils instance = new ScheduleUtils();

    private ScheduleUtils() {
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-based index: Monday 2 gives 0
     * and Sunday 1 gives 6. Any other value falls back to 0.
     */
    private int toDayIndex(int dayOfWeek) {
        return switch (dayOfWeek) {
            case 1 -> 6;
            case 2 -> 0;
            case 3 -> 1;
            case 4 -> 2;
            case 5 -> 3;
            case 6 -> 4;
            case 7 -> 5;
            default -> 0;
        };
    }

    /**
     * Shifts the focus window forward by day whole days. An end that is not after the start means
     * the window runs past midnight, so the end gets one more day. Example, if getMinutesPerDay()
     * is 1440: 22:00 to 02:00 on index 2 gives start 1320 + 2880 = 4200 and end 120 + 2880 + 1440
     * = 4440. Weekly items carry repeat true and one-offs carry false.
     */
    private ScheduleItem buildScheduleItem(int day, Focus focus) {
        int millisInterval = TimeUtils.instance.getMinutesPerDay() * day;

        // Example: a one-off starting at 08:00, checked at 10:00 with state 0, gives false and
        // lands on day + 1. If its window is also overnight, the end there moves by two days.
        boolean stopAtNextDay = toMillis(focus.getStartTime()) > System.currentTimeMillis() || focus.getState() == 1;

        if (focus.getRepeatDays() < 128) { // 按星期重复
            return focus.getStartTime() < focus.getEndTime()
                    ? new ScheduleItem(focus.getId(), day, focus.getStartTime() + millisInterval,
                    focus.getEndTime() + millisInterval, true, focus.getType())
                    : new ScheduleItem(focus.getId(), day, focus.getStartTime() + millisInterval,
                    focus.getEndTime() + millisInterval + TimeUtils.instance.getMinutesPerDay(), true, focus.getType());
        }

        // A one-off focus whose start today has already passed is placed on the next day, unless it
        // is on, so that today's window still ends it.
        return stopAtNextDay
                ? focus.getStartTime() < focus.getEndTime()
                ? new ScheduleItem(focus.getId(), day, focus.getStartTime() + millisInterval,
                focus.getEndTime() + millisInterval, false, focus.getType())
                : new ScheduleItem(focus.getId(), day, focus.getStartTime() + millisInterval,
                focus.getEndTime() + millisInterval + TimeUtils.instance.getMinutesPerDay(), false, focus.getType())
                : focus.getStartTime() < focus.getEndTime()
                ? new ScheduleItem(focus.getId(), day + 1, focus.getStartTime() + millisInterval + TimeUtils.instance.getMinutesPerDay(),
                focus.getEndTime() + millisInterval + TimeUtils.instance.getMinutesPerDay(), false, focus.getType())
                : new ScheduleItem(focus.getId(), day + 1, focus.getStartTime() + millisInterval + TimeUtils.instance.getMinutesPerDay(),
                focus.getEndTime() + millisInterval + 2 * TimeUtils.instance.getMinutesPerDay(), false, focus.getType());
    }

    /**
     * Compares the start instant for today, from toMillis, with the current time. A start exactly
     * at the current millisecond is not upcoming.
     */
    private boolean isUpcoming(Focus focus) {
        return toMillis(focus.getStartTime()) > System.currentTimeMillis();
    }

    /**
     * Two windows overlap when either one starts or ends strictly inside the other, or when both
     * ends match exactly; for ints, start + 1 <= x is the same as start < x. Windows that only
     * touch do not overlap. Example: 540–600 and 600–660 give false, while 540–600 and 540–660
     * give true.
     */
    private boolean overlaps(int start, int end, int otherStart, int otherEnd) {
        return (start + 1 <= otherStart && otherStart < end)
                || (start + 1 <= otherEnd && otherEnd < end)
                || (otherStart + 1 <= start && start < otherEnd)
                || (otherStart + 1 <= end && end < otherEnd)
                || (start == otherStart && end == otherEnd);
    }

    /**
     * Returns true with the id of the first item in list, in list order, that overlaps any item of
     * currentList. With no overlap, or an empty list, it returns false and 0.
     */
    public Pair<Boolean, Integer> findConflict(
            List<ScheduleItem> list, List<ScheduleItem> currentList) {
        for (ScheduleItem item : list) {
            int start = item.getStart();
            int end = item.getEnd();
            int itemId = item.getId();

            for (ScheduleItem current : currentList) {
                int otherStart = current.getStart();
                int otherEnd = current.getEnd();

                if (ScheduleUtils.instance.overlaps(start, end, otherStart, otherEnd)) {
                    return new Pair<>(true, itemId);
                }
            }
        }

        return new Pair<>(false, 0);
    }

    public List<ScheduleItem> buildSchedule(
            Focus focus) {
        ArrayList<ScheduleItem> schedules = new ArrayList<>();

        // Exactly 128 is not above 128, so it goes through the flag loop below.
        if (focus.getRepeatDays() > 128) {
            schedules.add(buildScheduleItem
                    (toDayIndex(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)), focus));
        } else {
            int days = (int) focus.getRepeatDays();
            for (FocusMode focusMode : FocusSettings.INSTANCE.getModes()) {
                // A mode is chosen only when every bit of its day flag is set in days. Each chosen
                // mode adds one item at that mode's own day index.
                if ((focusMode.getDayFlag() & days) == focusMode.getDayFlag()) {
                    schedules.add(ScheduleUtils.instance.buildScheduleItem(focusMode.getDayIndex(), focus));
                }
            }
        }

        return schedules;
    }

    /**
     * Expands each focus the same way buildSchedule does and concatenates the items in input
     * order.
     */
    public List<ScheduleItem> buildSchedules(List<Focus> focuses) {
        ArrayList<ScheduleItem> schedules = new ArrayList<>();

        for (Focus focus : focuses) {
            if (focus.getRepeatDays() > 128) {
                schedules.add(instance.buildScheduleItem
                        (instance.toDayIndex(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)), focus));
            } else {
                int days = (int) focus.getRepeatDays();
                for (FocusMode focusMode : FocusSettings.INSTANCE.getModes()) {
                    if ((focusMode.getDayFlag() & days) == focusMode.getDayFlag()) {
                        schedules.add(instance.buildScheduleItem(focusMode.getDayIndex(), focus));
                    }
                }
            }
        }

        return schedules;
    }

    /**
     * @param totalMinutes 总共分钟数
     * @return 小时数
     */
    public int getHours(int totalMinutes) {
        // Integer division drops the remainder, so 125 minutes gives 2.
        return totalMinutes / 60;
    }

    public String formatHours(int totalMinutes) {
        // Zero-padded to at least two digits, so 5 gives "05"; values of 100 or more keep all
        // their digits.
        return String.format("%02d", getHours(totalMinutes));
    }

    /**
     * @param totalMinutes 总共分钟数
     * @return 余下的分钟数
     */
    public int getMinutes(int totalMinutes) {
        return totalMinutes % 60;
    }

    public String formatMinutes(int totalMinutes) {
        return String.format("%02d", getMinutes(totalMinutes));
    }

    public String formatTime(int totalMinutes) {
        // Example: 125 gives "02:05".
        return formatHours(totalMinutes) + ":" + formatMinutes(totalMinutes);
    }

    public String getScheduleSummary(Context context, Focus focus) {
        if (focus == null) {
            return context.getString(R.string.not_set);
        }

        Log.d("ScheduleUtils", "getScheduleSummary: " + focus);

        // For a one-off, the summary is today if its start is still ahead, and tomorrow otherwise.
        if (focus.getRepeatDays() > 128) {
            return context.getString(

                    isUpcoming(focus) ? R.string.today : R.string.tomorrow
            );
        } else {
            // 0b1111111 is 127, with all seven day bits set.
            if ((int) focus.getRepeatDays() == 0b1111111) {
                return context.getString(R.string.everyday);
            }

            String[] stringArray = context.getResources().getStringArray(R.array.dayOfWeek);
            Collection mList = new ArrayList<>();

            int index = 0;
            for (String item : stringArray) {
                int j = index++;

                // Day name j is listed when the bit MathUtils.pow(2, j) is set in repeatDays, so
                // the order of the dayOfWeek array must line up with those bits.
                if ((((int) focus.getRepeatDays() & MathUtils.pow(2, j))
                        == MathUtils.pow(2, j))) {
                    mList.add(item);
                }
            }

            // A limit of -1 means no truncation, so "..." is never added; names are joined with ",
            // ".
            String days = CollectionsKt.joinToString(mList, ", ", "", "", -1, "...", null);
            return context.getString(R.string.every) + " " + days;
        }
    }

    public long toMillis(int minutes) {
        // Turns minutes after the start of today into epoch millis. Example: 540 adds 32,400,000
        // ms to getDayStartMillis().
        return minutes * 60 * 1000 + TimeUtils.instance.getDayStartMillis();
    }
}
