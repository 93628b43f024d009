/*
 * Copies a remote HLS playlist into a cache subdirectory named for this instance, rewriting each
 * segment line through urlRewriter so the cast target can load it. start stores the CastRequest
 * and prepares the directory. It then computes castUrl from the local index path and runs
 * downloadOnce on a new thread. downloadOnce gets a connection from openConnection and passes the
 * response body to writeIndex. Only after an HTTP 200 and a write that does not throw does it post
 * castUrl to the stored callback. start must run first, because downloadOnce reads callback and
 * castUrl on the download thread.
 */
package app.hls

import android.content.Context
import android.util.Log
import app.cast2.CastRequest
import app.base.LooperBase
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class M3u8Downloader(
    val context: Context,
    val url: String,
    val urlRewriter: (String, String, Boolean) -> String
) : LooperBase() {

    /**
     * The millisecond timestamp names the cache subdirectory, so two instances created in the same
     * millisecond share one directory and one index file.
     */
    val timestamp = System.currentTimeMillis().toString()
    var castUrl = ""
    val indexPath: String =
        "${context.externalCacheDir?.absolutePath}/$timestamp/index.m3u8"
    var callback: CastRequest? = null

    override fun start(cast: CastRequest) {
        callback = cast
        val dir = File("${context.externalCacheDir?.absolutePath}/$timestamp")
        if (dir.exists()) {
            dir.delete()
        }
        dir.mkdir()
        // castUrl is set before the thread starts so downloadOnce can post it. The index goes
        // through urlRewriter with "m3u8" and false, while segment lines go through it with "ts"
        // and true in writeIndex.
        castUrl = urlRewriter(indexPath, "m3u8", false)
        // un-merged TaskRunner case 0: one pass downloads the playlist and hands its local copy on
        Thread { downloadOnce() }.start()
    }

    override fun onCancel() {}

    /** TaskRunner's case 0: copies the remote playlist once, then posts the local URL to the cast. */
    fun downloadOnce() {
        val m3u8Url = url
        var connection: HttpURLConnection? = null
        var loaded = false
        try {
            connection = openConnection(m3u8Url)
            // A null connection or any status other than 200 leaves loaded false.
            if (connection != null && connection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                writeIndex(inputStream, m3u8Url)
                loaded = true
            }
        } catch (e: Exception) {
            Log.e("M3U8VodLooper", "downloadM3U8File failed!!", e)
        } finally {
            // the disconnect runs even when closing the stream fails
            try {
                connection?.inputStream?.close()
            } catch (ignored: Exception) {
            }
            connection?.disconnect()
        }
        // On failure nothing is posted, and the cast is never told about it.
        if (!loaded) {
            return
        }
        val cast = callback
        cast?.postLocalLoad(castUrl)
    }

    /**
     * Returns null after printing the stack trace on any failure, such as a malformed URL or a
     * refused connection. Connect and read timeouts are both 60 s.
     */
    fun openConnection(m3u8Url: String): HttpURLConnection? {
        return try {
            val url = URL(m3u8Url)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 60000
            connection.readTimeout = 60000
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.connect()
            connection
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * FileWriter truncates any existing index. The file stays empty unless the first line starts
     * with #EXTM3U. Every written line ends in CRLF. Lines starting with # are copied unchanged,
     * blank lines are dropped, and every other line is resolved and then rewritten.
     */
    fun writeIndex(inputStream: InputStream, m3u8Url: String) {
        var outputWriter: BufferedWriter? = null
        var reader: BufferedReader? = null
        try {
            val indexFile = File(indexPath)
            if (!indexFile.exists()) {
                indexFile.createNewFile()
            }
            outputWriter = BufferedWriter(FileWriter(indexFile))
            reader = BufferedReader(InputStreamReader(inputStream))

            val firstLine = reader.readLine()
            if (firstLine != null && firstLine.startsWith("#EXTM3U", false)) {
                outputWriter.write("$firstLine\r\n")
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.startsWith("#", false)) {
                        outputWriter.write("$line\r\n")
                        continue
                    }
                    if (line.isNotEmpty()) {
                        var resolved = line
                        // relative segment paths are resolved against the playlist URL
                        if (!resolved.startsWith("https://", false) &&
                            !resolved.startsWith("http://", false)
                        ) {
                            // A root-relative path keeps the playlist's own scheme and host.
                            resolved = if (resolved.startsWith("/", false)) {
                                val base = m3u8Url.substringAfter("://")
                                m3u8Url.substringBefore("://") + "://" + base.substringBefore("/") + resolved
                            } else {
                                "${m3u8Url.substringBeforeLast("/")}/$resolved"
                            }
                        }
                        val rewritten = urlRewriter(resolved, "ts", true)
                        outputWriter.write("$rewritten\r\n")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing sends the failure to the caller's catch, which logs it and leaves loaded
            // false.
            throw e
        } finally {
            // a failing reader close skips closing the writer
            try {
                reader?.close()
                outputWriter?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
