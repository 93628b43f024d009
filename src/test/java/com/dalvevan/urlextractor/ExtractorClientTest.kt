package com.dalvevan.urlextractor

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.common.registry.UrlParser
import app.video.detect.VideoDetector
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.common.media.web.WebsiteMediaItem
import testing.until

/** The browser's extractor finds the videos a page on this machine plays. */
@RunWith(RobolectricTestRunner::class)
class ExtractorClientTest {
    private val vod = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.ts\n#EXTINF:5.5,\nseg1.ts\n#EXT-X-ENDLIST\n"
    private val master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n" +
        "#EXT-X-STREAM-INF:BANDWIDTH=2800000,RESOLUTION=1280x720\nhttp://127.0.0.1:1/hi/index.m3u8\n"

    private val server = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response = when (session.uri) {
            "/page.html" -> newFixedLengthResponse(Response.Status.OK, "text/html",
                "<html><body><video src=\"media/clip.mp4\"></video>" +
                    "<video><source src='/hls/movie.m3u8' type='application/x-mpegURL'></video>" +
                    "<a href=\"about.html\">about</a></body></html>")
            "/media/clip.mp4" -> newFixedLengthResponse(Response.Status.OK, "video/mp4", "0123456789")
            "/hls/movie.m3u8" -> newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", vod)
            "/other.html" -> newFixedLengthResponse(Response.Status.OK, "text/html", "<p>no video</p>")
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
        }
    }

    @Before fun start() = server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
    @After fun stop() = server.stop()

    private fun waitFor(ref: AtomicReference<List<WebsiteMediaItem>>, n: Int): List<WebsiteMediaItem> {
        until("$n media items") { (ref.get()?.size ?: 0) >= n }
        return ref.get() ?: emptyList()
    }

    @Test
    fun pageWithMp4AndHlsListsBothAndANewPageStartsEmpty() {
        val base = "http://127.0.0.1:${server.listeningPort}"
        val latest = AtomicReference<List<WebsiteMediaItem>>()
        val client = ExtractorClient(ApplicationProvider.getApplicationContext()) { latest.set(it) }
        val webView = WebView(ApplicationProvider.getApplicationContext())
        webView.webViewClient = client
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("$base/page.html")
        shadowOf(Looper.getMainLooper()).idle()

        val items = waitFor(latest, 2).sortedBy { it.format }
        assertEquals(listOf("m3u8", "mp4"), items.map { it.format })
        val hls = items[0]
        assertEquals("$base/hls/movie.m3u8", hls.url)
        assertTrue(hls.isM3U8)
        assertFalse(hls.isLive)
        assertEquals(15500L, hls.duration)
        val mp4 = items[1]
        assertEquals("$base/media/clip.mp4", mp4.url)
        assertEquals("video/mp4", mp4.mimeType)
        assertEquals(10, mp4.size)
        assertEquals("$base/page.html", mp4.pageUrl)

        // a resource load the page makes again is not probed twice; another page starts empty
        client.onLoadResource(webView, "$base/media/clip.mp4")
        webView.loadUrl("$base/other.html")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(emptyList<WebsiteMediaItem>(), latest.get())
    }

    @Test
    fun whatCountsAsAVideo() {
        assertTrue(ExtractorClient.looksLikeVideo("https://cdn.example/v/a.MP4?token=1#t=3"))
        assertTrue(ExtractorClient.looksLikeVideo("http://h/live/index.m3u8"))
        assertFalse(ExtractorClient.looksLikeVideo("https://h/app.js"))
        assertFalse(ExtractorClient.looksLikeVideo("blob:https://h/123.mp4"))
        assertFalse(ExtractorClient.looksLikeVideo("https://h/mp4/"))

        assertEquals("m3u8", VideoDetector.detect("http://h/x", "application/x-mpegURL; charset=utf-8")?.kind)
        assertEquals("webm", VideoDetector.detect("http://h/a.webm?x", "application/octet-stream")?.kind)
        assertNull(VideoDetector.detect("http://h/a.mp4", "text/html"))
        assertNull(VideoDetector.detect("http://h/a.bin", "application/octet-stream"))
    }

    @Test
    fun hlsPlaylists() {
        assertEquals(UrlParser.IndexType.MainIndex, UrlParser.indexType(master))
        assertEquals(UrlParser.IndexType.TsIndex, UrlParser.indexType(vod))
        assertEquals(UrlParser.IndexType.Unknown, UrlParser.indexType("<html>#EXTINF</html>"))
        val variants = UrlParser.parseItems("http://h/v/master.m3u8?k=1", master)
        assertEquals(listOf("http://h/v/low/index.m3u8", "http://127.0.0.1:1/hi/index.m3u8"), variants.map { it.url })
        assertEquals(listOf("360p", "720p"), variants.map { it.quality })
        val live = UrlParser.parseItem("http://h/live.m3u8", "#EXTM3U\n#EXTINF:4,\na.ts\n")!!
        assertTrue(live.isLive)
        assertNull(UrlParser.parseItem("http://h/m.m3u8", master))
    }
}
