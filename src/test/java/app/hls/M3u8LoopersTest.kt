package app.hls

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
import app.cast2.CastRequest
import app.cast2.MediaPlayerCastProvider
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import app.stream.FileRequest
import cast.session.LGSession
import cast.stats.CastStatsHolder
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceConfig
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.urlextractor.M3U8LooperHelper
import device.model.ConnectionEvent
import device.model.DeviceItem
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import remote.common.media.web.WebsiteMediaItem
import testing.StandInWebOsTv
import testing.until

/**
 * An HLS playlist of a web page is mirrored by the loopers into a local copy that the app's media
 * server serves, with each segment pointed at the server's proxy of the remote one; the TV is given
 * the local copy.
 */
@RunWith(RobolectricTestRunner::class)
class M3u8LoopersTest {
    private val vod = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.ts\n\n#EXTINF:5.5,\n/abs/seg1.ts\n#EXT-X-ENDLIST\n"
    private var liveRequests = 0
    private val site = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response = when (session.uri) {
            "/vod/index.m3u8" -> newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", vod)
            "/live/index.m3u8" -> {
                liveRequests++
                newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-MEDIA-SEQUENCE:$liveRequests\n#EXTINF:4,\nseg$liveRequests.ts\n")
            }
            "/vod/seg0.ts" -> newFixedLengthResponse(Response.Status.OK, "video/mp2t", "SEGMENT-0")
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
        }
    }
    private lateinit var tv: StandInWebOsTv
    private lateinit var connectable: ConnectableDevice
    private lateinit var device: DeviceItem
    private val player = CastStatsHolder.instance()
    private val events = CopyOnWriteArrayList<ConnectionStatus>()
    private val server get() = app.cast2.CastFacade.mediaContext.value

    /** What the cast start hands the loopers: a local path or a remote URL, registered with the media server. */
    private val served: (String, String, Boolean) -> String = { target, ext, remote ->
        val name = FileRequest.register(FileRequest.Entry(target,
            if (remote) FileRequest.SourceType.remoteUrL else FileRequest.SourceType.localPath, FileRequest.ProfileType.DLNA, ""), ext)
        server.serverManager.value.buildUrl(server.context) + "/" + name
    }

    @Before
    fun setUp() {
        val app = LGApplication.instance
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        site.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        tv = StandInWebOsTv().start()
        val description = tv.serviceDescription()
        connectable = ConnectableDevice(description)
        val service = WebOSTVService(description, ServiceConfig(description))
        service.setPairingType(DeviceService.PairingType.FIRST_SCREEN)
        connectable.addService(service)
        connectable.connect()
        until("connected") { connectable.isConnected }
        device = DeviceItem("Stand-in LG TV", "tv1", tv.host, ConnectionEvent.ConnectionState.CONNECTED,
            HubDevice("tv1", tv.host, "Stand-in LG TV", DeviceStatus.CONNECTED, BrandDevice(DeviceBrand.LG_WEBOS, connectable), DeviceBrand.LG_WEBOS))
        player.handler = Handler(Looper.getMainLooper())
        player.listeners.add(object : CastPlayer.PlayerListener<LGSession> {
            override fun onPlayerChanged(connection: CastConnection<LGSession>) { events.add(connection.status) }
        })
    }

    @After
    fun tearDown() {
        player.listeners.clear()
        player.players.clear()
        player.currentKey = null
        connectable.disconnect()
        tv.stop()
        site.stop()
    }

    private fun get(url: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        connectTimeout = 3000; readTimeout = 3000
        inputStream.bufferedReader().use { it.readText() }
    }

    private fun item(url: String, live: Boolean) = WebsiteMediaItem(1L, "movie", "application/x-mpegURL", 0, url, 0L, 0, 0,
        "", "m3u8", "http://127.0.0.1:${site.listeningPort}/page.html", "", true, live, emptyMap())

    @Test
    fun aVodPlaylistIsServedLocallyAndTheTvGetsTheLocalCopy() {
        val remote = "http://127.0.0.1:${site.listeningPort}/vod/index.m3u8"
        val provider = MediaPlayerCastProvider(server)
        val session = provider.createSession(device, "s1")!!
        val media = item(remote, false)
        player.players["s1"] = app.cast.player.CastSessionState(session).apply { setItem(media) }
        player.currentKey = "s1"
        val looper = M3U8LooperHelper.newLooper(LGApplication.instance, remote, false, served)
        assertTrue(looper is M3u8Downloader)
        looper.start(CastRequest(provider, "s1", device, session, media, looper))
        until("the TV plays the local copy") { tv.mediaUrl != null }
        val local = tv.mediaUrl!!
        assertEquals("127.0.0.1", URL(local).host)

        val lines = get(local).split("\r\n").filter { it.isNotEmpty() }
        assertEquals(listOf("#EXTM3U", "#EXT-X-TARGETDURATION:10", "#EXTINF:10.0,"), lines.take(3))
        // Relative and root-relative segments are resolved against the playlist and served through the proxy.
        val segments = lines.filterNot { it.startsWith("#") }
        assertEquals(2, segments.size)
        assertTrue(segments.all { URL(it).host == "127.0.0.1" && URL(it).port == URL(local).port })
        assertEquals("SEGMENT-0", get(segments[0]))
        assertEquals("#EXT-X-ENDLIST", lines.last())
    }

    @Test
    fun aLivePlaylistIsRefreshedUntilStoppedAndAPageThatIsNoPlaylistGivesAnEmptyCopy() {
        val looper = M3U8LooperHelper.newLooper(LGApplication.instance, "http://127.0.0.1:${site.listeningPort}/live/index.m3u8", true, served) as M3u8LiveLooper
        File(looper.localPlaylistPath).parentFile!!.mkdirs()
        looper.running = true
        looper.refreshOnce()
        // Each pass posts the next one a second later on the looper's own thread.
        val thread = shadowOf(looper.handler.looper)
        thread.idleFor(Duration.ofSeconds(1))
        assertEquals(2, liveRequests)
        looper.stop()
        thread.idleFor(Duration.ofSeconds(1))
        val after = liveRequests
        thread.idleFor(Duration.ofSeconds(3))
        assertEquals(after, liveRequests)
        assertTrue(File(looper.localPlaylistPath).readText().contains("#EXT-X-MEDIA-SEQUENCE"))

        val vodLooper = M3U8LooperHelper.newLooper(LGApplication.instance, "http://h/x.m3u8", false, served) as M3u8Downloader
        File(vodLooper.indexPath).parentFile!!.mkdirs()
        vodLooper.writeIndex(ByteArrayInputStream("<html>not a playlist</html>".toByteArray()), "http://h/x.m3u8")
        assertEquals("", File(vodLooper.indexPath).readText())
    }
}
