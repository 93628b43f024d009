package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui4.Logger2
import java.io.File
import java.util.Calendar
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import util.PreferenceStore

/**
 * Minimal piece of the launch statistics (the fuller copy, with the device-source labels, waits in
 * src/pending/java for the connected-device flags): the "statstics" preferences, the days since
 * the last launch, and the events it sends.
 */
object LaunchStats {

    var launchCount = 0
    lateinit var spUtils: PreferenceStore

    @JvmStatic
    fun trackEvent(eventName: String, params: Bundle) {
        AnalyticsManager.logEvent(eventName, params)
        TestEventLogger.logEvent(params, eventName)
        Logger2.log("statstics", "$eventName:$params")
    }

    fun recordFileCreation(startTime: Long, path: String) {
        // Creates the first marker with suffix 1. checkUserHasInstalled reads the number after the
        // last dash as the count.
        val versionDir = File("${path}/.VERS/.VERS8-1")
        val created = versionDir.mkdirs()
        val duration = System.currentTimeMillis() - startTime
        trackEvent("new_downloader_write_file_in", bundleOf("duration" to duration, "status" to (if (created) "success" else "failed")))
        // This path runs only when no earlier marker was found.
        trackEvent("downloader_status", bundleOf("status" to "not_returning"))
    }

    fun getAppOpenCount(): Int = spUtils.preferences.getInt("SP_APP_OPEN_COUNT", 0)

    @JvmStatic
    fun getDaysSinceFirstOpen(): Int {
        val firstOpenDay = spUtils.preferences.getInt("SP_FIRST_OPEN_DAY", -1)
        val calendar = Calendar.getInstance()
        calendar.set(2022, 1 - 1, 19)
        val cutoffDay = (calendar.timeInMillis / 86400000).toInt()
        // First-open days before the cutoff return -1, and so does the -1 default.
        if (firstOpenDay < cutoffDay) return -1
        return (System.currentTimeMillis() / 86400000).toInt() - firstOpenDay
    }
}
