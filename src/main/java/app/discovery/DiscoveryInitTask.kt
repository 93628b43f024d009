/*
 * Runs one of two startup jobs picked by mode. Mode 0 opens the discovery database through
 * IotDiscoveryDatabaseHolder and logs any failure. Every other mode points
 * M3U8MirrorManager.basePath at a mirror folder under the external cache directory and creates
 * that folder if it is absent.
 */
package app.discovery

import android.content.Context
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import java.io.File
import app.ui4.Logger2

class DiscoveryInitTask(val context: Context, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    IotDiscoveryDatabaseHolder.getDatabase(context)
                } catch (e: Exception) {
                    // On failure IotDiscoveryDatabaseHolder.database keeps its previous value.
                    Logger2.error("IotDiscovery", "Failed to open wlan discovery database", e)
                }
            }
            else -> {
                try {
                    val cp = context.externalCacheDir
                    if (cp != null) {
                        val path = cp.absolutePath
                        // basePath stays unchanged when there is no external cache directory or
                        // its path is empty. mkdir creates only the last level, and any exception
                        // is swallowed.
                        if (path != null && path.isNotEmpty()) {
                            M3U8MirrorManager.basePath = "$path/mirror"
                            val mirrorDir = File(M3U8MirrorManager.basePath)
                            if (!mirrorDir.exists()) mirrorDir.mkdir()
                        }
                    }
                } catch (ignored: Exception) { }
            }
        }
    }
}
