package app.common.registry

import app.video.detect.HttpFetcher
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import webvideo.WebVideoItem

/** Reads HLS playlists: a master (main index) lists variants, a media playlist (ts index) lists segments. */
object UrlParser {
    enum class IndexType { MainIndex, TsIndex, Unknown }

    private const val HLS_MIME = "application/vnd.apple.mpegurl"

    /** Fetches the playlist at url and hands its text to consumer. */
    @Throws(IOException::class)
    fun parseM3u8(url: String, consumer: (String) -> Unit) {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            for ((k, v) in HttpFetcher.fixedHeaders) conn.setRequestProperty(k as String, v as String)
            if (conn.responseCode !in 200..299) throw IOException("playlist HTTP ${conn.responseCode}")
            consumer(conn.inputStream.bufferedReader().use { it.readText() })
        } finally {
            conn.disconnect()
        }
    }

    fun indexType(playlist: String): IndexType = when {
        !playlist.trimStart().startsWith("#EXTM3U") -> IndexType.Unknown
        playlist.contains("#EXT-X-STREAM-INF") -> IndexType.MainIndex
        playlist.contains("#EXTINF") -> IndexType.TsIndex
        else -> IndexType.Unknown
    }

    /** One item per variant of a master playlist, its URL resolved against the playlist's. */
    fun parseItems(playlistUrl: String, playlist: String): List<WebVideoItem> {
        val items = ArrayList<WebVideoItem>()
        val lines = playlist.lines().map { it.trim() }
        for ((i, line) in lines.withIndex()) {
            if (!line.startsWith("#EXT-X-STREAM-INF")) continue
            val uri = lines.drop(i + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") } ?: continue
            val resolution = Regex("RESOLUTION=(\\d+)x(\\d+)").find(line)
            val width = resolution?.groupValues?.get(1)?.toInt() ?: 0
            val height = resolution?.groupValues?.get(2)?.toInt() ?: 0
            val url = URL(URL(playlistUrl), uri).toString()
            items.add(WebVideoItem(url.hashCode().toLong(), titleOf(playlistUrl), HLS_MIME, 0, url, "", 0L, width, height,
                if (height > 0) "${height}p" else "", "", "m3u8", true, false))
        }
        return items
    }

    /** The media playlist itself: its length is the sum of its segments; no end tag means live. */
    fun parseItem(playlistUrl: String, playlist: String): WebVideoItem? {
        if (indexType(playlist) != IndexType.TsIndex) return null
        val seconds = Regex("#EXTINF:([0-9.]+)").findAll(playlist).sumOf { it.groupValues[1].toDouble() }
        val live = !playlist.contains("#EXT-X-ENDLIST") && !playlist.contains("#EXT-X-PLAYLIST-TYPE:VOD")
        return WebVideoItem(playlistUrl.hashCode().toLong(), titleOf(playlistUrl), HLS_MIME, 0, playlistUrl, "",
            (seconds * 1000).toLong(), 0, 0, "", "", "m3u8", true, live)
    }

    private fun titleOf(url: String) = url.substringBefore('?').substringAfterLast('/')
}
