/*
 * Serves an Android app's bundled assets over HTTP through NanoHTTPD. serve() maps the request
 * path to an asset path and picks a MIME type from the extension. WebP assets are streamed; every
 * other asset is read as text and has the signaling port filled in before the answer is sent. The
 * port lives in signalingPort, which stays 0 until setSignalingPort() is given a positive value,
 * so pages served before that call get "0" in place of their placeholders.
 */
package com.dalvevan.webmirror

import android.content.Context
import fi.iki.elonen.NanoHTTPD
import app.ui4.Logger2 as Logger

class ReceiverPageHttpServer( webServerPort: Int,private var appContext: Context,
                              private var webHomePagePath: String,
                              private var webResourcePath: String):NanoHTTPD(webServerPort) {
    private var signalingPort = 0
    enum class MimeType(val value: String) {
        Html("text/html"),
        JavaScript("application/javascript"),
        CSS("text/css"),
        WebP("image/webp"),
        Unknown("application/octet-stream")
    }

    /**
     * An empty uri returns null, and "/" serves webHomePagePath. Any other path is normalized by
     * resolveRelativePath() and looked up under webResourcePath. A path that climbs above that
     * root gets a 404 before any CORS headers are added.
     */
    override fun serve(uri:String, method: Method, headers: MutableMap<String, String>, parameters:  MutableMap<String, String>, files:  MutableMap<String, String>): Response? {
         if (uri.isEmpty()) {
            return null
        }
        var file = webHomePagePath
        if (!uri.equals("/")) {
            val relativePath = resolveRelativePath(uri.substring(1))
                ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
            file = webResourcePath + "/" + relativePath
        }

        Logger.instance.d(TAG,"serve uri=$file")
        val responseMimeType = getMimeType(file)
        val response = if (MimeType.WebP == responseMimeType)
            getStreamResponse(file, responseMimeType.value)
        else
            getStringResponse(file, responseMimeType.value)

        // Enabling CORS
        response.addHeader("Access-Control-Allow-Origin", "*")
        response.addHeader("Access-Control-Max-Age", "86400")
        response.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")

        return response
    }

    /**
     * Rebuilds the path one segment at a time: empty and "." segments vanish, and ".." drops the
     * last kept segment. So "css/../img//a.webp" gives "img/a.webp", while "../a.js" has nothing
     * to drop and returns null.
     */
    private fun resolveRelativePath(relative: String): String? {
        val segments = mutableListOf<String>()
        for (segment in relative.split('/')) {
            when (segment) {
                "", "." -> continue
                ".." -> if (segments.isEmpty()) return null else segments.removeAt(segments.lastIndex)
                else -> segments.add(segment)
            }
        }
        return segments.joinToString("/")
    }

    private fun getMimeType(fileName: String):MimeType =
        when {
            fileName.endsWith(".html") or fileName.endsWith(".htm") -> MimeType.Html
            fileName.endsWith(".js") -> MimeType.JavaScript
            fileName.endsWith(".css") -> MimeType.CSS
            fileName.endsWith(".webp") -> MimeType.WebP
            else -> MimeType.Unknown
        }

    /**
     * The asset stream is handed to NanoHTTPD's chunked response rather than read into memory; any
     * failure to open it becomes an empty 404 carrying the requested MIME type.
     */
    private fun getStreamResponse(resourcePath: String, mimeType: String): Response {
        return try {
            val inputStream = appContext.assets.open(resourcePath)
            newChunkedResponse(Response.Status.OK, mimeType, inputStream)
        } catch (ex: java.lang.Exception) {
            Logger.instance.e(TAG, "File not found: $resourcePath", ex)
            newFixedLengthResponse(Response.Status.NOT_FOUND, mimeType, "")
        }
    }

    private fun getStringResponse(resourcePath: String, mimeType: String): Response {
        return try {
            val html = appContext.assets.open(resourcePath).bufferedReader().use { it.readText() }
            // Both placeholder forms get the same port number, e.g. "port={{PORT}}" becomes
            // "port=8081" after setSignalingPort(8081).
            val content = html.replace("{{PORT}}", "$signalingPort").replace("###ServerPort###","$signalingPort")
            newFixedLengthResponse(Response.Status.OK, mimeType, content)
        } catch (ex: java.lang.Exception) {
            Logger.instance.e(TAG, "File not found: $resourcePath", ex)
            newFixedLengthResponse(Response.Status.NOT_FOUND, mimeType, "")
        }
    }

    companion object {
        const val TAG = "ReceiverPageHttpServer"
    }

    /**
     * Zero and negative values are ignored, so the previous port is kept.
     */
    fun setSignalingPort(port: Int){
        if (port > 0) {
            signalingPort = port
        }
    }
}
