package app.discovery

import android.content.Context
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import java.io.File

/**
 * Minimal piece (the fuller copy waits in src/pending/java): mode 1 sets up the HLS mirror's
 * folder under the external cache; mode 0, which opens the IoT discovery database, has nothing to
 * open until the IoT database classes are in the build.
 */
class DiscoveryInitTask(val context: Context, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) return
        try {
            val path = context.externalCacheDir?.absolutePath
            // externalCacheDir is null when external storage is unavailable; basePath then stays.
            if (!path.isNullOrEmpty()) {
                M3U8MirrorManager.basePath = "$path/mirror"
                val mirrorDir = File(M3U8MirrorManager.basePath)
                if (!mirrorDir.exists()) mirrorDir.mkdir()
            }
        } catch (ignored: Exception) {
        }
    }
}
