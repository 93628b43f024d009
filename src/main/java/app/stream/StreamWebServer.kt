/*
 * Serves media over HTTP on top of NanoHTTPD. Each request's last path segment is resolved by
 * FileRequest, and an unresolved path gets a 404. A resolved request first goes to the manager's
 * registered providers, and the first non-null response they give is returned. Otherwise remote
 * URLs are proxied through HttpURLConnection as a chunked response, and other sources are opened
 * by openStream and sent whole or as one byte range. Every response built here gets the same CORS
 * headers, plus DLNA headers when the request's profile is DLNA.
 */
package app.stream

import app.ui4.KeyedLockManager
import app.ui4.Logger2
import android.net.Uri
import android.os.ParcelFileDescriptor
import fi.iki.elonen.NanoHTTPD
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StreamWebServer(val manager: StreamServerManager, port: Int) : NanoHTTPD(port) {

    /**
     * A server already serving is left as it is, as when the Application's onCreate runs again in
     * the same process (a test runner creates one Application per test).
     */
    @Throws(IOException::class)
    override fun start(timeout: Int, daemon: Boolean) {
        if (isAlive) return
        super.start(timeout, daemon)
    }

    override fun serve(
        uri: String,
        method: Method,
        headers: Map<String, String>,
        parms: Map<String, String?>,
        files: Map<String, String?>
    ): Response? {
        // The fallback argument returns the whole uri when it has no slash, so "/media/abc" and
        // "abc" both give "abc".
        val path = uri.substringAfterLast("/", uri)
        var range: String? = null
        // Header names are compared case-insensitively, and the scan stops at the first match, so
        // both "Range" and "range" are picked up.
        for ((key, value) in headers.entries) {
            if (key.equals(other = "range", ignoreCase = true)) {
                range = value
                break
            }
        }
        val fileRequest = FileRequest.resolve(path)
        if (fileRequest == null) {
            Logger2.logError("StreamWebServer", "requestFile result=404!!", null)
            // An unresolved path gets a 404 with an empty body; no stream is opened.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json;charset=UTF-8", "")
        } else {
            return requestFile(method, headers, range, fileRequest)
        }
    }


    private fun requestFile(method: Method, receivedHeaders: Map<String, String>, range: String?, fileRequest: FileRequest.RequestInfo): Response? {
        var mimeType: String? = fileRequest.mimeType
        val sourceType: FileRequest.SourceType = fileRequest.sourceType
        val profileType: FileRequest.ProfileType = fileRequest.profileType

        val path: String = fileRequest.path
        val headers: Map<String, String> = fileRequest.extraHeaders

        val logPrefix = "requestFile path="
        Logger2.logDebug("StreamWebServer", logPrefix + path)

        // Providers are asked in the order they were added, and the first non-null response wins
        // for every path, so a provider overrides file serving entirely. The copy-on-write list
        // lets providers be added while a request iterates.
        for (provider in manager.listeners) {
            val response = provider.provideResponse()
            if (response != null) {
                return response
            }
        }

        var response: Response? = null
        // Remote sources are proxied whether or not a range was sent, because receivedHeaders
        // carries the range upstream. For other sources, the presence of a Range header alone
        // picks a partial or full response.
        when (sourceType) {
            FileRequest.SourceType.remoteUrL -> {
                response = getResponseFromRemote(method, receivedHeaders, mimeType, path, headers, profileType)
            }
            else -> {
                if (range != null) {
                    response = getPartialResponse(method, range, mimeType, response, sourceType, path, profileType)
                } else {
                    response = getFullResponse(method, mimeType, response, sourceType, path, profileType)
                }
            }
        }

        return response
    }

    private fun getFullResponse(
        method: Method,
        mimeTypeLocal: String?,
        response: Response?,
        sourceType: FileRequest.SourceType,
        path: String,
        profileType: FileRequest.ProfileType
    ): Response? {
        // The incoming response argument is always replaced, and a null MIME type becomes an empty
        // string.
        var response1 = response
        var fis: FileInputStream?
        var mimeType = mimeTypeLocal
        if (mimeType == null) {
            mimeType = ""
        }
        fis = openStream(sourceType, path)
        // The size is read before the HEAD branch closes the stream, so the Content-Length header
        // can be set in both branches.
        val sizeStr = fis?.channel?.size().toString()
        response1 = if (method == Method.HEAD) {
            fis?.close()
            // HEAD closes the stream and sends no body, but Content-Length below still reports the
            // full file size.
            newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType, null, 0L)
        } else {
            val size = fis?.channel?.size()
            val sizeLong = size ?: 0L
            newFixedLengthResponse(Response.Status.OK, mimeType, fis, sizeLong)
        }
        response1.addHeader("Content-Length", sizeStr)
        response1.addHeader("Access-Control-Allow-Origin", "*")
        // 3628800 seconds is 42 days, the time browsers may cache the CORS preflight result.
        response1.addHeader("Access-Control-Max-Age", "3628800")
        response1.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
        response1.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")
        if (profileType == FileRequest.ProfileType.DLNA) {
            addDlnaHeaders(response1)
        }
        val logPrefix = "requestFile getFullResponse mimeType="
        val logPostfix = buildString {
            append(logPrefix)
            append(mimeType)
            append(" fis=")
            append(fis)
            append(" channel=")
            append(fis?.channel)
            append(" size=")
            append(sizeStr)
        }
        Logger2.logDebug("StreamWebServer", logPostfix)
        return response1
    }

    private fun getPartialResponse(method: Method, range: String, mimeTypeLocal: String?, response: Response?, sourceType: FileRequest.SourceType, path: String, profileType: FileRequest.ProfileType): Response? {
        var response1: Response? = response
        var fis: FileInputStream?
        var mimeType = mimeTypeLocal

        var mimeTypeFinal = mimeType

        if (mimeType == null) {
            mimeTypeFinal = ""
        }

        fis = openStream(sourceType, path)

        // Range header value such as "bytes=51356640-" or "bytes=128000-204799"; drop the "bytes=" prefix
        val builder = range.trim()
        // Only the first range of a multi-range request is served.
        val builderSubstring =  builder.substring(6).substringBefore(",").trim()


        // The file length comes from the stream's channel and drives every clamp and bound below;
        // it is 0 when no stream was opened.
        var lengthLong: Long = fis?.channel?.size() ?: 0L

        var rangeStart = 0L
        var rangeEnd = 0L
        // Suffix example with a 1000-byte file: "-500" gives 500–999, while "-1500" is clamped to
        // a start of 0 and so gives 0–999.
        if (builderSubstring.startsWith("-")) {
            // A suffix range ("bytes=-500") asks for the last 500 bytes.
            rangeStart = maxOf(0L, lengthLong - builderSubstring.substring(1).toLong())
            rangeEnd = lengthLong - 1L
        } else if (builderSubstring.endsWith("-", ignoreCase = false)) {
            // Open-ended example: "128000-" on a 1000000-byte file gives 128000–999999.
            rangeStart = builderSubstring.substringBefore("-").toLong()
            rangeEnd = lengthLong - 1L
        } else {
            // "128000-204799" gives 128000–204799. A value with no dash, such as "100", yields one
            // element, so its end falls back to the last byte.
            val ranges = builderSubstring.split("-").toTypedArray<String>()
            rangeStart = ranges[0].toLong()
            rangeEnd = if ((ranges.size > 1) && (ranges[1].length > 0)) {
                ranges[1].toLong()
            } else {
                lengthLong - 1L
            }
        }

        // The end is clamped to the last byte, so "0-5000" on a 1000-byte file serves 0–999.
        if (rangeEnd > lengthLong - 1L) {
            rangeEnd = lengthLong - 1L
        }

        if (rangeStart > rangeEnd) {
            // A start past the end of the file cannot be served.
            fis?.close()
            response1 = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, NanoHTTPD.MIME_PLAINTEXT, "")
            response1.addHeader("Content-Range", "bytes */$lengthLong")
            Logger2.logError("StreamWebServer", "requestFile getPartialResponse unsatisfiable range=$range", null)
        } else {
            val newRangeStart = rangeEnd
            // The range is inclusive at both ends, so 128000–204799 is 76800 bytes.
            val rangeLength = newRangeStart - rangeStart + 1L

            // Skipping moves the stream to rangeStart, so NanoHTTPD sends exactly rangeLength
            // bytes from that offset.
            fis?.skip(rangeStart)

            response1 = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "" + mimeTypeFinal, fis, rangeLength)

            response1.addHeader("Content-Length", "" + rangeLength)

            // This produces, for example, "bytes 128000-204799/1000000".
            var stringBuilder = StringBuilder("bytes ")
            stringBuilder.append(rangeStart)
            stringBuilder.append("-")
            stringBuilder.append(rangeEnd)
            stringBuilder.append("/")
            stringBuilder.append(lengthLong)

            val contentRange = stringBuilder.toString()

            response1.addHeader("Content-Range", contentRange)
            response1.addHeader("Access-Control-Allow-Origin", "*")
            response1.addHeader("Access-Control-Max-Age", "3628800")
            response1.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
            response1.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")

            if (profileType == FileRequest.ProfileType.DLNA) {
                addDlnaHeaders(response1)
            }

            var stringBuilder1 = StringBuilder("requestFile getPartialResponse mimeType=").append(mimeTypeFinal).append(" size=").append(rangeStart)
            stringBuilder1.append("-")
            stringBuilder1.append(rangeEnd)
            stringBuilder1.append("/")
            stringBuilder1.append(lengthLong)

            var prefix = stringBuilder1.toString()

            Logger2.logDebug("StreamWebServer", prefix)
        }

        return response1
    }

    /**
     * The upstream request is always a GET, even for HEAD. The upstream status, length, range and
     * body are relayed to the client.
     */
    private fun getResponseFromRemote(method: Method, receivedHeaders: Map<String, String>, mimeType: String?, path: String, headers: Map<String, String>, profileType: FileRequest.ProfileType): Response {
        var mimeType = mimeType
        var connection: HttpURLConnection? = null

        if (mimeType == null) {
            mimeType = ""
        }

        val logPrefix = "getResponseFromRemote remoteUrl="
        Logger2.logDebug("StreamWebServer", logPrefix + path)

        try {
            Logger2.logDebug("StreamWebServer", "inputStreamFromUrl headers=" + receivedHeaders)
            val url = URL(path)
            connection = url.openConnection() as HttpURLConnection?
            connection?.requestMethod = "GET"
            // Connecting may take up to 10 seconds, and each read may wait up to 5 seconds.
            connection?.connectTimeout = 10000
            connection?.readTimeout = 5000
            connection?.setRequestProperty("Connection", "Keep-Alive")

            // Extra headers from the resolved request go first. The client's range, if present, is
            // set afterwards under the key "range".
            for (header in headers) {
                connection?.setRequestProperty(header.key, header.value)
            }

            // The lookup is by the exact key "range", so the remote server does the slicing and
            // its own range headers are copied back below.
            if (receivedHeaders.containsKey("range")) {
                connection?.setRequestProperty("range", receivedHeaders["range"])
            }

            connection?.connect()
        } catch (e: IOException) {
            e.printStackTrace()
            // After a failed connect, the status code below falls back to 0, which maps to
            // NOT_FOUND, and the body stream is null.
            connection = null
        }

        // Upstream codes NanoHTTPD knows are kept, for example 206 becomes PARTIAL_CONTENT;
        // unknown codes become NOT_FOUND.
        val status = Response.Status.lookup(connection?.responseCode ?: 0) ?: Response.Status.NOT_FOUND
        val response = if (method == Method.HEAD) {
            newFixedLengthResponse(status, mimeType, null, 0L)
        } else {
            // Codes of 400 and above read errorStream, because HttpURLConnection's inputStream
            // throws for them; the upstream error body is relayed as is.
            newChunkedResponse(status, mimeType, if ((connection?.responseCode ?: 0) >= 400) connection?.errorStream else connection?.inputStream)
        }

        // Only the first value of the upstream Content-Length and Content-Range is copied, and the
        // keys are matched with this exact casing.
        val contentLengthHeader = connection?.headerFields

        if (contentLengthHeader != null) {
            if (contentLengthHeader.containsKey("Content-Length")) {
                val contentLength = contentLengthHeader["Content-Length"]

                response.addHeader("Content-Length", contentLength?.get(0))
            }

            if (contentLengthHeader.containsKey("Content-Range")) {
                val contentRange = contentLengthHeader["Content-Range"]

                response.addHeader("Content-Range", contentRange?.get(0))
            }
        }

        response.addHeader("Access-Control-Allow-Origin", "*")
        response.addHeader("Access-Control-Max-Age", "3628800")
        response.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
        response.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")

        if (profileType == FileRequest.ProfileType.DLNA) {
            addDlnaHeaders(response)
        }

        // Chunked transfer is set on every proxied response, including the fixed-length HEAD one.
        response.setChunkedTransfer(true)

        val logPrefix2 = buildString {
            append("getResponseFromRemote mimeType=")
            append(mimeType)
            append(" responseCode=")
            append(connection?.responseCode)
            append(" headers=")
            append(connection?.headerFields)
        }
        Logger2.logDebug("StreamWebServer", logPrefix2)

        if (method == Method.HEAD) {
            // Only HEAD disconnects here. For GET the connection stays open while NanoHTTPD reads
            // its stream.
            connection?.disconnect()
        }

        return response
    }

    /**
     * A content URI is opened through the ContentResolver, and the AutoCloseInputStream closes the
     * descriptor when the stream is closed. A null descriptor fails at the !! with an exception.
     * Source types other than the two listed return null.
     */
    fun openStream(sourceType: FileRequest.SourceType, path: String): FileInputStream? {
        when (sourceType) {
            FileRequest.SourceType.contentUri -> {
                // the path carries a leading slash before the content URI
                val uri = Uri.parse(path.substring(1))
                val pfd = manager.application.contentResolver.openFileDescriptor(uri, "r")
                return ParcelFileDescriptor.AutoCloseInputStream(pfd!!)
            }
            FileRequest.SourceType.localPath -> {
                // The monitor comes from KeyedLockManager for this path and is held only while the
                // stream is constructed, not while it is read.
                synchronized(KeyedLockManager.acquireLock(path)) { return FileInputStream(path) }
            }
            else -> {
                return null
            }
        }
    }

    companion object {
        /**
         * The fixed DLNA streaming headers are added after the CORS headers on each response whose
         * profile is DLNA.
         */
        fun addDlnaHeaders(response: Response) {
            response.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*")
            response.addHeader("TransferMode.DLNA.ORG", "Streaming")
            response.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000")
        }
    }
}
