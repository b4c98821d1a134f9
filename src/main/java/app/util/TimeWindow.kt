package app.util

import java.util.Calendar

/**
 * Whether the local time of day lies in a window given as "HH:mm:ss" bounds, start included and
 * end excluded. "24:00:00" stands for the end of the day.
 */
object TimeWindow {

    @JvmStatic
    fun isWithinTimeRange(start: String, end: String): Boolean {
        val now = Calendar.getInstance()
        val seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        return seconds >= secondsOfDay(start) && seconds < secondsOfDay(end)
    }

    private fun secondsOfDay(time: String): Int {
        val parts = time.split(":")
        val hours = parts[0].toInt()
        val minutes = if (parts.size > 1) parts[1].toInt() else 0
        val seconds = if (parts.size > 2) parts[2].toInt() else 0
        return hours * 3600 + minutes * 60 + seconds
    }
}
