package schedule

/**
 * One window of a focus's schedule. start and end are minutes from Monday 00:00 of the week the
 * item was built in (end may pass the week's end); day is the weekday index, Monday 0; repeat is
 * false for a one-off window.
 */
data class ScheduleItem(
    val id: Int,
    val day: Int,
    val start: Int,
    val end: Int,
    val repeat: Boolean,
    val type: Int
)
