/*
 * Keeps a local, rewritten copy of a live HLS playlist so a cast request can play it through a
 * proxy URL. start prepares a per-session cache directory, derives proxyUrl from the local
 * playlist path and schedules refreshOnce on a dedicated handler thread. Each pass downloads
 * castUrl, rewrites it into the local file, tells the request once where to load from, and reposts
 * itself while running is true. writeRewrittenPlaylist serializes writers of the same file through
 * a lock object kept in ContentRegistry.entries under the playlist path.
 */
package app.hls

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.base.LooperBase
import app.cache.ContentRegistry
import app.cast2.CastRequest
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class M3u8LiveLooper(
    val context: Context,
    val castUrl: String,
    val urlRewriter: (String, String, Boolean) -> String,
) : LooperBase() {

    val sessionId: String = System.currentTimeMillis().toString()
    val localPlaylistPath: String =
        "${context.externalCacheDir?.absolutePath}/$sessionId/index.m3u8"
    val handler: Handler

    var running = false
    var proxyUrl: String = ""
    var callback: CastRequest? = null
    var notified = false

    init {
        // Every pass posted to this handler runs on this one thread, so passes of one looper never
        // overlap each other.
        val thread = HandlerThread("M3U8LiveLooperRemoteTs")
        thread.start()
        handler = Handler(thread.looper)
    }

    override fun start(request: CastRequest) {
        running = true
        callback = request
        val dir = File("${context.externalCacheDir?.absolutePath}/$sessionId")
        if (dir.exists()) {
            dir.delete()
        }
        dir.mkdir()
        // proxyUrl must be set before the first pass runs, because that pass hands it to the
        // callback.
        proxyUrl = urlRewriter(localPlaylistPath, "m3u8", false)
        if (running) {
            // un-merged DispatchTask case 0: one refresh pass of the live playlist
            handler.postDelayed({ refreshOnce() }, 1_000L)
        }
    }

    override fun stop() {
        // This only stops rescheduling: a pass already posted still runs once and then does not
        // repost.
        running = false
    }

    /**
     * DispatchTask's case 0: one refresh pass of the live playlist. It reposts itself, so a single
     * posted pass keeps the local copy updated about once a second plus download time.
     */
    fun refreshOnce() {
        val masterUrl = castUrl
        var connection: HttpURLConnection? = null
        try {
            // openConnection2 returns null on any connect failure, so a failed pass skips writing
            // and leaves the previous local file in place.
            connection = openConnection2(masterUrl)
            if (connection != null && connection.responseCode == HttpURLConnection.HTTP_OK) {
                writeRewrittenPlaylist(connection.inputStream, masterUrl)
            }
        } catch (e: Exception) {
            Log.e("M3U8LiveLooperRemoteTs", "downloadM3U8File failed!!", e)
        } finally {
            if (connection != null) {
                try {
                    try {
                        connection.inputStream?.close()
                    } catch (e: Exception) {
                    }
                    connection.disconnect()
                } catch (e: Exception) {
                }
            }
        }
        // The flag is set on the first pass even if the download failed, so postLocalLoad is sent
        // only once per looper.
        if (!notified) {
            notified = true
            callback?.postLocalLoad(proxyUrl)
        }
        if (running) {
            handler.postDelayed({ refreshOnce() }, 1_000L)
        }
    }

    fun openConnection2(url: String): HttpURLConnection? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // A stalled server can block the handler thread for up to 60 s per phase, which delays
            // every later pass.
            connection.connectTimeout = 60_000
            connection.readTimeout = 60_000
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.connect()
            connection
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun writeRewrittenPlaylist(stream: InputStream, mainUrl: String) {
        val key = localPlaylistPath
        var lock: Any
        // The global lock only guards lookup and creation of the per-path lock object, so writers
        // of different playlists do not block each other while copying.
        synchronized(ContentRegistry.lock) {
            val map = ContentRegistry.entries
            var existing: Any?
            if (map.containsKey(key)) {
                existing = map[key]
                checkNotNull(existing)
            } else {
                existing = Any()
                map[key] = existing
            }
            lock = existing
        }
        synchronized(lock) {
            var reader: BufferedReader? = null
            var writer: BufferedWriter? = null
            try {
                val file = File(localPlaylistPath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // FileWriter truncates the file, so a body that does not start with #EXTM3U leaves
                // the local playlist empty rather than stale.
                writer = BufferedWriter(FileWriter(file))
                reader = BufferedReader(InputStreamReader(stream))
                val first = reader.readLine()
                if (first != null && first.startsWith("#EXTM3U", false)) {
                    writer.write("$first\r\n")
                    var line = reader.readLine()
                    while (line != null) {
                        // Tag lines, including any URI attributes inside them, are copied
                        // unchanged; only bare lines are treated as segment URIs.
                        val text: String = if (line.startsWith("#", false)) {
                            "$line\r\n"
                        } else {
                            // Blank lines are dropped from the output.
                            if (line.length <= 0) {
                                line = reader.readLine()
                                continue
                            }
                            // Relative segment paths are resolved against the playlist URL
                            if (!line.startsWith("https://", false) &&
                                !line.startsWith("http://", false)
                            ) {
                                // A root-relative path keeps the playlist's own scheme and host.
                                line = (if (line.startsWith("/", false)) {
                                    mainUrl.substringBefore("://") + "://" + mainUrl.substringAfter("://").substringBefore("/")
                                } else {
                                    "${mainUrl.substringBeforeLast("/")}/"
                                }) + line
                            }
                            // Every segment URI, whether absolute already or resolved above, goes
                            // through urlRewriter; all output lines end with CRLF.
                            urlRewriter(line, "ts", true) + "\r\n"
                        }
                        writer.write(text)
                        line = reader.readLine()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                    writer?.close()
                } catch (e: Exception) {
                }
            }
        }
    }
}
