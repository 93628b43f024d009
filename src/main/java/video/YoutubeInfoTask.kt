package video

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.SparseArray
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a YouTube video's details and stream formats from its watch page (the player response the
 * page embeds). Missing from the first commit; written from its caller, YoutubeUrlHandler, which
 * starts one for each YouTube address it accepts. The result holds each format that has a plain
 * address (itag to YtFile); [videoMeta] the video's details. A page without a player response, or a
 * failed fetch, gives null.
 */
@Suppress("DEPRECATION")
open class YoutubeInfoTask(context: Context) : AsyncTask<String, Void, StreamInfo?>() {

    private val userAgent = "Mozilla/5.0 (Linux; Android) " + context.packageName

    var videoMeta: VideoMeta? = null

    override fun doInBackground(vararg params: String): StreamInfo? {
        val videoId = params.firstOrNull()?.let { videoIdOf(it) } ?: return null
        val page = try {
            fetch("https://www.youtube.com/watch?v=$videoId")
        } catch (e: Exception) {
            return null
        }
        val response = playerResponseOf(page) ?: return null
        val details = response.optJSONObject("videoDetails")
        val title = details?.optString("title").orEmpty()
        videoMeta = VideoMeta(
            videoId, title, details?.optString("author").orEmpty(), details?.optString("channelId").orEmpty(),
            details?.optString("lengthSeconds")?.toLongOrNull() ?: 0L,
            details?.optString("viewCount")?.toLongOrNull() ?: 0L,
            details?.optBoolean("isLiveContent") ?: false,
        )
        val formats = SparseArray<YtFile>()
        val streaming = response.optJSONObject("streamingData")
        for (key in listOf("formats", "adaptiveFormats")) {
            val list: JSONArray = streaming?.optJSONArray(key) ?: continue
            for (i in 0 until list.length()) {
                val format = list.optJSONObject(i) ?: continue
                // Formats whose address is ciphered carry no "url" and are left out.
                val url = format.optString("url")
                if (url.isEmpty()) continue
                val itag = format.optInt("itag")
                formats.put(itag, YtFile(StreamFormat(itag), url))
            }
        }
        return StreamInfo(formats, videoId).also {
            it.label = title
            it.ready = formats.size() > 0
        }
    }

    private fun fetch(address: String): String {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("User-Agent", userAgent)
        try {
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The id in a watch (v=), shorts or embed address; null for other addresses. */
        fun videoIdOf(url: String): String? {
            val uri = Uri.parse(url)
            uri.getQueryParameter("v")?.takeIf { it.isNotEmpty() }?.let { return it }
            val segments = uri.pathSegments
            val index = segments.indexOfFirst { it == "shorts" || it == "embed" || it == "live" }
            return if (index >= 0) segments.getOrNull(index + 1) else null
        }

        /** The JSON object the page assigns to ytInitialPlayerResponse, read up to its closing brace. */
        fun playerResponseOf(page: String): JSONObject? {
            val marker = page.indexOf("ytInitialPlayerResponse")
            if (marker < 0) return null
            val start = page.indexOf('{', marker)
            if (start < 0) return null
            var depth = 0
            var inString = false
            var i = start
            while (i < page.length) {
                val c = page[i]
                if (inString) {
                    if (c == '\\') i++ else if (c == '"') inString = false
                } else when (c) {
                    '"' -> inString = true
                    '{' -> depth++
                    '}' -> if (--depth == 0) {
                        return try { JSONObject(page.substring(start, i + 1)) } catch (e: Exception) { null }
                    }
                }
                i++
            }
            return null
        }
    }
}
