/*
 * On a first run, with no stored last version, reports which Android version band the device is
 * in. On Android 11 and up, it then counts installs with a hidden marker directory under the
 * public Music folder. If there is no marker, LaunchStats.recordFileCreation records a new
 * install. If there is one, its trailing number is reported as a returning status, with the hours
 * since the marker was last modified, and the marker is replaced by one with the next number. The
 * version code is stored only on Android 11 and up, so older devices report the band on every
 * call.
 */
package app.analytics

import android.os.Build
import android.os.Environment
import androidx.core.os.bundleOf
import com.dalvevan.lg.remote.app.LGApplication
import java.io.File
import remote.common.utils.DeviceUtils
import app.ui4.Logger2

class CheckUserInstalledCoroutine(
    val application: LGApplication,
) {
    fun checkUserHasInstalled() {
        val lastVersion = LaunchStats.spUtils.preferences.getInt("SP_LAST_VERSION", 0)
        // A missing key reads as 0, so only a run that has never stored a version code gets past
        // this check.
        if (lastVersion <= 0) {
            val str = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> ">=android_14"
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ">=android_11&<android_14"
                else -> "<android_11"
            }

            LaunchStats.trackEvent("downloader_system", bundleOf("device_info" to str))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val elapsedTime = System.currentTimeMillis()
                    val str2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
                    val file = File("$str2/.VERS")
                    if (!file.exists()) {
                        LaunchStats.recordFileCreation(elapsedTime, str2)
                    } else {
                        // Mode 0 keeps entries whose names contain "VERS8". If the path is not a
                        // directory, listFiles returns null, and that leads to file3 being null
                        // just as an empty result does.
                        val listFiles = file.listFiles(VersionFileFilter(0))
                        val file3 = if (listFiles?.isEmpty() == true) null else listFiles?.get(0)
                        if (file3 == null) {
                            LaunchStats.recordFileCreation(elapsedTime, str2)
                        } else {
                            // For example, ".VERS8-2" gives 2, which maps to "returning_3". A
                            // suffix that is not a number throws, the catch below handles it, and
                            // the version code is still stored.
                            val split = file3.name.split("-")
                            val parseInt = (split.lastOrNull() ?: "0").toInt()
                            Logger2.log("UserHasInstalled", "installNum: $parseInt")
                            val format1 = if (parseInt != 1) { if (parseInt != 2) {
                                "returning_n"
                            } else {
                                "returning_3"
                            } } else {
                                "returning_2"
                            }

                            LaunchStats.trackEvent("downloader_status",
                                bundleOf(
                                    "status" to format1,
                                    "returning_interval" to (System.currentTimeMillis() - file3.lastModified()) / 3600000
                                )
                            )
                            // Deleting and recreating the marker with a suffix one higher makes
                            // the next reinstall read the next count.
                            file3.delete()
                            val file4 = File("$str2/.VERS/.VERS8-${(parseInt + 1)}")
                            file4.mkdirs()
                        }
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
                LaunchStats.spUtils.putInt(DeviceUtils.getVersionCode(application), "SP_LAST_VERSION")
            }
        }
    }
}
