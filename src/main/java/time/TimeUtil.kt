package time

import java.util.Locale

/** Playback times as the mini player shows them, written from its callers. */
object TimeUtil {
    /** "mm:ss" below an hour, "h:mm:ss" from an hour on; negative times count as 0. */
    fun formatTime(millis: Long): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
