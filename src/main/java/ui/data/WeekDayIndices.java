/*
 * Keeps one list of the eight integers 0 through 7 and returns that same list from every
 * getIndices() call, so a change made by one caller is seen by all callers.
 */
package ui.data;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * 星期索引列表
 */
public final class WeekDayIndices {

    public static final WeekDayIndices instance = new WeekDayIndices();

    private WeekDayIndices() { }

    private static final ArrayList<Integer> indices;

    static {
        indices = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7});
    }

    public final ArrayList<Integer> getIndices() {
        return indices;
    }
}
