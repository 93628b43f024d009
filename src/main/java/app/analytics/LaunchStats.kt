/*
 * Gathers analytics helpers around one PreferenceStore, spUtils, which must be assigned before any
 * method that reads preferences is called. trackEvent sends each event to AnalyticsManager and
 * TestEventLogger and also logs it. The other methods build event parameters (the connected
 * device's source name and the days since first open) or update the stored remote counters.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.amazon.isNotReady
import device.model.DeviceItem
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import java.io.File
import java.util.Calendar
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import util.PreferenceStore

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
        // The first install writes the marker with suffix 1. CheckUserInstalledCoroutine later
        // reads that suffix and raises it on each return.
        val versionDir = File("${path}/.VERS/.VERS8-1")
        val created = versionDir.mkdirs()
        // The duration also covers the directory lookup the caller made after taking startTime,
        // not only mkdirs.
        val duration = System.currentTimeMillis() - startTime
        trackEvent("new_downloader_write_file_in", bundleOf("duration" to duration, "status" to (if(created) "success" else "failed")))
        trackEvent("downloader_status", bundleOf("status" to "not_returning"))
    }

    fun getAppOpenCount() : Int{
        return spUtils.preferences.getInt("SP_APP_OPEN_COUNT", 0)
    }

    @JvmStatic
    fun deviceSourceBundle(): Bundle = bundleOf(deviceSourceEntry())

    fun deviceSourceEntry(): Pair<String, String> {
        // With no connected device, the source defaults to "LG_WebOS".
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return Pair("device_source", "LG_WebOS")
        return Pair("device_source", getDeviceSourceName(device))
    }

    @JvmStatic
    fun getDaysSinceFirstOpen(): Int {
        val prefs = spUtils.preferences
        val firstOpenDay = prefs.getInt("SP_FIRST_OPEN_DAY", -1)
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 1 - 1 selects the first month. Any time of day
        // already on the calendar is kept.
        calendar.set(2022, 1 - 1, 19)
        val cutoffDay = (calendar.timeInMillis / 86400000).toInt()
        // A missing value (-1) or a first-open day before the cutoff returns -1 rather than a day
        // count.
        if (firstOpenDay < cutoffDay) {
            return -1
        }
        // Counts whole days since the epoch. For example, firstOpenDay 19000 and today 19005
        // return 5.
        val today = (System.currentTimeMillis() / 86400000).toInt()
        return today - firstOpenDay
    }

    fun incrementRemoteCounters() {
        val RemoteSP = spUtils
        val count = RemoteSP.preferences.getInt("SP_REMOTE_COUNT", 0)
        RemoteSP.putInt(count + 1, "SP_REMOTE_COUNT")
        AppReviewUtil.checkRemoteRate()
        // The pro count defaults to 1, so its first increment stores 2.
        val proCount = RemoteSP.preferences.getInt("SP_PRO_REMOTE_COUNT", 1)
        RemoteSP.putInt(proCount + 1, "SP_PRO_REMOTE_COUNT")
    }

    fun resolveDeviceSourceEntry(): Pair<String, String> {
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return Pair("device_source", "LG_WebOS")
        // Keyed by the ordinal of the device type enum
        val deviceSource = when (device.universalDevice.brand.ordinal) {
            // Unlike getDeviceSourceName, ordinal 2 always gives "fire" here, without the
            // firestick/firetv split.
            2 -> "fire"
            else -> getDeviceSourceName(device)
        }
        return Pair("device_source", deviceSource)
    }

    fun getDeviceSourceName(deviceItem: DeviceItem): String {
        // Keyed by the ordinal of the device type enum
        return when (deviceItem.universalDevice.brand.ordinal) {
            0 -> "roku"
            1, 7, 13 -> "samsung"
            2 -> if (isNotReady(deviceItem)) "firestick" else "firetv"
            4 -> "chromecast"
            5 -> "dlna"
            6 -> "appletv"
            8 -> "LG_BriveRen"
            9 -> "vizio"
            10 -> "sony"
            11 -> "googletv"
            14 -> "hisense"
            else -> "LG_WebOS"
        }
    }
}
