package app.attribution

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui4.Logger2
import app.ui4.PrefsStore
import app.cast.devices.ConnectedDeviceHolder
import app.amazon.isNotReady
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import device.model.DeviceItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import java.io.File
import java.util.Calendar

object AppStats {

    @JvmStatic
    fun logStatistic(eventName: String, params: Bundle) {
        // Each event goes to three sinks with the same name and bundle.
        AnalyticsManager.logEvent(eventName, params)
        TesterLogger.log(params, eventName)
        Logger2.logDebug("statstics", "$eventName:$params")
    }

    @JvmStatic
    fun recordDownloadWrite(startTime: Long, dir: String) {
        // mkdirs returns false when the directory already exists, so a repeat call reports
        // "failed" even though the path is there.
        val writeSuccess = File("$dir/.VERS/.VERS8-1").mkdirs()
        val duration = System.currentTimeMillis() - startTime
        // Duration is the elapsed milliseconds from startTime to after the mkdirs call.
        logStatistic(
            "new_downloader_write_file_in",
            bundleOf(
                Pair("duration", duration),
                Pair("status", if (writeSuccess) "success" else "failed")
            )
        )
        // Sent on every call, after the write event, whatever the write result.
        logStatistic(
            "downloader_status",
            bundleOf(Pair("status", "not_returning"))
        )
    }

    @JvmStatic
    fun getAppOpenCount(): Int {
        return spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0)
    }

    @JvmStatic
    fun getDeviceSourceBundle(): Bundle {
        return bundleOf(getDeviceSourceParam())
    }

    @JvmStatic
    fun getDeviceSourceParam(): Pair<String, String> {
        // With no connected device the source is reported as "LG_WebOS".
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
            ?: return Pair("device_source", "LG_WebOS")
        return Pair(
            "device_source",
            getDeviceSourceName(connectedDevice)
        )
    }

    @JvmStatic
    fun getDeviceSourceWithFire(): Pair<String, String> {
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
            ?: return Pair("device_source", "LG_WebOS")

        // Device type ordinal 2 is the Fire device family
        val name = when (connectedDevice.universalDevice.brand.ordinal) {
            2 -> "fire"
            else -> getDeviceSourceName(connectedDevice)
        }
        return Pair("device_source", name)
    }

    @JvmStatic
    fun getDeviceSourceName(deviceItem: DeviceItem): String {
        // Several ordinals share "samsung". Ordinals 3, 12 and any not listed fall through to
        // "LG_WebOS".
        return when (deviceItem.universalDevice.brand.ordinal) {
            0 -> "roku"
            1 -> "samsung"
            2 -> if (isNotReady(deviceItem)) "firestick" else "firetv"
            4 -> "chromecast"
            5 -> "dlna"
            6 -> "appletv"
            7 -> "samsung"
            8 -> "LG_BriveRen"
            9 -> "vizio"
            10 -> "sony"
            11 -> "googletv"
            13 -> "samsung"
            14 -> "hisense"
            else -> "LG_WebOS"
        }
    }

    @JvmStatic
    fun getDaysSinceFirstOpen(): Int {
        val firstOpenDay = spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1)
        val startCal = Calendar.getInstance()
        startCal.set(2022, 0, 19)
        // Day numbers are whole days since the epoch, floored. For example, a stored first-open
        // day of 19000 and a current day of 19005 return 5.
        val startDay = (startCal.timeInMillis / 86400000).toInt()
        val currentDay = (System.currentTimeMillis() / 86400000).toInt()
        // A missing value reads as -1, which is below startDay, so the result is -1.
        return if (firstOpenDay < startDay) -1 else currentDay - firstOpenDay
    }

    @JvmStatic
    fun countRemoteRequest() {
        val count = spUtils.prefs.getInt("SP_REMOTE_COUNT", 0)
        // The count is stored before the rating check runs.
        spUtils.putInt(count + 1, "SP_REMOTE_COUNT")
        AppReviewUtil.checkRemoteRate()

        // This counter defaults to 1, so the first call stores 2, while SP_REMOTE_COUNT starts at
        // 0 and stores 1.
        val proCount = spUtils.prefs.getInt("SP_PRO_REMOTE_COUNT", 1)
        spUtils.putInt(proCount + 1, "SP_PRO_REMOTE_COUNT")
    }

    /**
     * Must be assigned before any prefs-based method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spUtils: PrefsStore
    @JvmField
    var openCount: Int = 0
}
