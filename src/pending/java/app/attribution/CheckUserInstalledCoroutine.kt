/*
 * Reports, once per install, the OS version band and, on Android 11 and up, whether the user
 * installed before. It checks for a hidden marker under the public Music folder whose name carries
 * an install count. A found marker has its count and the hours since its last change reported,
 * then it is deleted and recreated with the count plus one. The app version code is then saved
 * under SP_LAST_VERSION, so later calls return at once.
 */
package app.attribution

import android.os.Build
import android.os.Environment
import androidx.core.os.bundleOf
import app.ui4.Logger2
import com.dalvevan.lg.remote.app.LGApplication
import remote.common.utils.DeviceUtils
import java.io.File

suspend fun checkUserHasInstalled(application: LGApplication) {
    val spVersion = Statistics.spUtils.prefs.getInt("SP_LAST_VERSION", 0)
    //如果已经统计过就不再统计了
    if (spVersion > 0) {
        return
    }
    val version = Build.VERSION.SDK_INT
    // SDK 34 and up, 30 to 33, and below 30 form the three bands; for example, SDK 33 gives
    // ">=android_11&<android_14".
    val osVersion = if (version >= 34) {
        ">=android_14"
    } else if (version >= 30) {
        ">=android_11&<android_14"
    } else {
        "<android_11"
    }
    Statistics.logStatistic("downloader_system", bundleOf("device_info" to osVersion))
    // Below SDK 30 this returns before SP_LAST_VERSION is saved, so on those devices the system
    // event is sent on every call.
    if (version < 30) return

    try {
        val timeSign = System.currentTimeMillis()
        val externalMusicPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
        val musicDir = File("$externalMusicPath/.VERS")
        if (musicDir.exists()) {
            // Both prefixes match, so the ".VERS8-n" directory created below is found on the next
            // check.
            val oldVersions = musicDir.listFiles { _, name ->
                return@listFiles name.startsWith("VERS8") || name.startsWith(".VERS8")
            }
            var oldVersion: File? = null
            if (oldVersions != null && oldVersions.isNotEmpty()) {
                // Only the first match is used, and listFiles gives no fixed order.
                oldVersion = oldVersions[0]
            }
            if (oldVersion == null) {
                Statistics.recordDownloadWrite(timeSign, externalMusicPath)
            } else {
                //用户有安装过
                val files = oldVersion.name.split("-").toTypedArray()
                // A non-numeric count makes toInt throw. The catch below swallows it, and the
                // version is still recorded.
                val installNum = (files.getOrNull(1) ?: "0").toInt()
                Logger2.logDebug("UserHasInstalled", "installNum: $installNum")
                // Example: a marker named ".VERS8-2" splits to count 2 and gets "returning_3"; a
                // name with no dash counts as 0 and gets "returning_n".
                val status = when (installNum) {
                    1 -> {
                        "returning_2"
                    }

                    2 -> {
                        "returning_3"
                    }

                    else -> {
                        "returning_n"
                    }
                }
                //上次创建到这次创建间隔多少小时
                val returnInterval = (System.currentTimeMillis() - oldVersion.lastModified()) / 3_600_000L
                // Hours are truncated by integer division, so a gap of 7,199,999 ms reports 1.
                val params = bundleOf(
                    "status" to status,
                    "returning_interval" to returnInterval
                )
                Statistics.logStatistic("downloader_status", params)
                oldVersion.delete()
                // The count carries forward in the new name; for example, count 2 becomes
                // ".VERS8-3".
                val newName = File("$externalMusicPath/.VERS/.VERS8-" + (installNum + 1))
                newName.mkdirs()
            }
        } else {
            Statistics.recordDownloadWrite(timeSign, externalMusicPath)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // This runs even when the try block failed, so a failed scan is not retried.
    Statistics.spUtils.putInt(DeviceUtils.versionCode(application), "SP_LAST_VERSION")
}
