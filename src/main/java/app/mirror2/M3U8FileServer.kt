/*
 * Serves files that lie under M3U8MirrorManager.basePath over HTTP, always labelled video/mp4.
 * serve removes the query string and treats the rest of the request path as an absolute filesystem
 * path, which resolveFile must keep inside the base directory, otherwise the reply is 403. A Range
 * header goes to serveRange for a 206 reply, and a null result falls back to the full 200 reply.
 * dlnaEnabled adds the same DLNA headers to both kinds of reply. Any exception, including a
 * malformed range number, becomes a 500 whose body is the exception message.
 */
package app.mirror2

import app.ui4.Logger2
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class M3U8FileServer(port: Int) : NanoHTTPD(port) {

    @JvmField var dlnaEnabled = false

    override fun serve(uri: String, method: Method?, headers: Map<String, String>, params: Map<String, String>?, files: Map<String, String>?): Response {
        Logger2.logDebug("M3U8FileServer", "serve method=${method?.name} uri=$uri mime=video/mp4 dlna=${dlnaEnabled} ua=${headers["user-agent"] ?: headers["User-Agent"]}")
        try {
            val path = uri.substringBefore('?')
            val target = resolveFile(path)
                ?: return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "Forbidden")
            // Only the all-lowercase and the capitalized forms of the header name are checked.
            val range = headers["range"] ?: headers["Range"]
            if (range != null) {
                val ranged = serveRange(range, target.path)
                if (ranged != null) return ranged
            }
            // HEAD gets an empty 200 and the file is not opened; GET and others stream the whole
            // file chunked, so no length is sent.
            val response = if (method == Method.HEAD) {
                newFixedLengthResponse(Response.Status.OK, "video/mp4", null, 0)
            } else {
                newChunkedResponse(Response.Status.OK, "video/mp4", FileInputStream(target))
            }
            if(dlnaEnabled) { response.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*"); response.addHeader("TransferMode.DLNA.ORG", "Streaming"); response.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000") }
            return response
        } catch (e: Exception) {
            Logger2.logError("M3U8FileServer", "serve error uri=$uri msg=" + e.message, null)
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.message)
        }
    }

    // Answers a "bytes=start-end" Range request; returns null when start lies past the end.
    fun serveRange(rangeHeader: String, path: String): Response? {
        // The path is resolved again here, so a path outside the base throws
        // FileNotFoundException, which serve turns into a 500.
        val fis = FileInputStream(resolveFile(path) ?: throw FileNotFoundException(path))
        val header = rangeHeader.trim().removePrefix("bytes=")
        val file = fis
        val size = file.channel.size()
        var start: Long = 0L
        var end: Long = size - 1
        try {
            // Example with a 1000-byte file: "200-" gives 200..999, "-100" gives 900..999, and
            // "500-2000" gives 500..2000, which the clamp below cuts to 999.
            if (header.endsWith("-")) {
                val parts = header.substringBefore("-")
                start = parts.toLong()
                end = size - 1
            } else {
                val parts = header.split("-")
                if (parts[0].isEmpty()) {
                    // "bytes=-N" asks for the last N bytes.
                    start = maxOf(size - parts[1].toLong(), 0L)
                    end = size - 1
                } else {
                    start = parts[0].toLong()
                    end = if (parts.size > 1 && parts[1].isNotEmpty()) parts[1].toLong() else size - 1
                }
            }
        } catch (e: Exception) {
            // A parse failure closes the stream before rethrowing, because no response will take
            // it over.
            fis.close()
            throw e
        }
        if (end > size - 1) end = size - 1
        // Example: "1200-" on 1000 bytes gives start 1200, which is past end 999, so the method
        // returns null and serve sends the whole file.
        if (start > end) {
            fis.close()
            return null
        }
        // The stream is moved to start, and len caps how much the response reads; for 200..999 len
        // is 800.
        fis.skip(start)
        val len = end - start + 1
        val response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp4", fis, len)
        response.addHeader("Content-Length", len.toString())
        response.addHeader("Content-Range", "bytes ${start}-${end}/${size}")
        response.addHeader("Content-Type", "video/mp4")
        if(dlnaEnabled) { response.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*"); response.addHeader("TransferMode.DLNA.ORG", "Streaming"); response.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000") }
        return response
    }

    private fun resolveFile(path: String): File? {
        val base = File(M3U8MirrorManager.basePath).canonicalFile
        val file = File(path).canonicalFile
        // The trailing separator stops a sibling directory whose name merely begins with the base
        // name from passing the prefix test.
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return if (file.path == base.path || file.path.startsWith(prefix)) file else null
    }
}
