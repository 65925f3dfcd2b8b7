package schedule

/**
 * A weekday of the schedule: dayFlag is its bit in a focus's repeatDays, dayIndex its index
 * from Monday 0.
 */
data class FocusMode(
    val dayFlag: Int,
    val dayIndex: Int
)
