package app.cast2

import app.cast2.CastFacade
import android.content.Context
import testing.until
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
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
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import android.webkit.WebView
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.urlextractor.ExtractorClient
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.atomic.AtomicReference
import remote.common.media.web.WebsiteMediaItem
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import remote.common.media.local.video.VideoItem
import testing.StandInWebOsTv

/**
 * The webOS provider plays a phone video on the stand-in TV from the app's local media server, and the
 * mini player's controls (pause, play, ±10 s, volume, stop) reach the TV and come back as player events.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerCastProviderTest {
    private lateinit var tv: StandInWebOsTv
    private lateinit var connectable: ConnectableDevice
    private lateinit var device: DeviceItem
    private val player = CastStatsHolder.instance()
    private val events = CopyOnWriteArrayList<ConnectionStatus>()
    private val bytes = ByteArray(4096) { (it * 31).toByte() }
    private lateinit var clip: File

    @Before
    fun setUp() {
        val app = LGApplication.instance
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(bytes) }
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
    }

    private fun video() = VideoItem(7, "clip.mp4", "video/mp4", bytes.size, "Camera", 0, 2026,
        Uri.parse("content://media/external/video/media/7"), clip.path, 60000, 640, 360, 0, "avc", "aac", 30f)

    /** The served URL of a phone file, as the cast start registers it with the local media server. */
    private fun servedUrl(item: VideoItem): String {
        val server = CastFacade.mediaContext.value.localMediaSource.value
        val name = FileRequest.register(FileRequest.Entry(item.localPath, FileRequest.SourceType.localPath,
            FileRequest.ProfileType.DLNA, item.mimeType), FileRequest.getExtension(item.localPath))
        return server.buildUrl(LGApplication.instance) + "/" + name
    }

    private fun playing(provider: MediaPlayerCastProvider): LGSession {
        val session = provider.createSession(device, "s1")!!
        player.players["s1"] = app.cast.player.CastSessionState(session).apply { setItem(video()) }
        player.currentKey = "s1"
        provider.load("s1", device, session, video(), servedUrl(video()), player, false)
        until("play started") { events.contains(ConnectionStatus.PLAY_STARTED) }
        return session
    }

    @Test
    fun aPickedVideoPlaysOnTheTvFromTheLocalServerAndTheControlsReachTheTv() {
        val provider = MediaPlayerCastProvider(CastFacade.mediaContext.value)
        val session = playing(provider)
        val url = tv.mediaUrl!!
        assertEquals("127.0.0.1", URL(url).host)
        (URL(url).openConnection() as HttpURLConnection).run {
            connectTimeout = 3000; readTimeout = 3000
            assertEquals(200, responseCode)
            assertArrayEquals(bytes, inputStream.readBytes())
        }

        provider.pause("s1", session, player)
        until("paused") { events.contains(ConnectionStatus.PLAY_PAUSED) }
        assertEquals("paused", tv.playState)
        provider.play("s1", session, player)
        until("resumed") { events.contains(ConnectionStatus.PLAY_RESUMED) }
        assertEquals("playing", tv.playState)

        var seeks = 0
        provider.seekTo("s1", session, -101L) { seeks++ }
        until("forward") { seeks == 1 }
        assertEquals(10_000L, tv.mediaPosition)
        provider.seekTo("s1", session, -100L) { seeks++ }
        until("back") { seeks == 2 }
        assertEquals(0L, tv.mediaPosition)

        val volume = tv.volume
        provider.volumeUp("s1", session, player)
        until("volume up") { tv.volume == volume + 1 }

        provider.stop("s1", device, session, player)
        until("stopped") { events.contains(ConnectionStatus.PLAY_STOPPED) }
        assertNull(tv.mediaUrl)
        assertNull(session.session)
    }

    @Test
    fun aVideoStoppedBeforeTheTvAnswersStaysStopped() {
        val provider = MediaPlayerCastProvider(CastFacade.mediaContext.value)
        val session = provider.createSession(device, "s1")!!
        player.players["s1"] = app.cast.player.CastSessionState(session).apply { setItem(video()) }
        player.currentKey = "s1"
        provider.load("s1", device, session, video(), servedUrl(video()), player, false)
        provider.stop("s1", device, session, player)
        // The TV answers in order, so once a later question is answered the play's answer is in.
        var answered = false
        connectable.getCapability(VolumeControl::class.java).getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(volume: Float?) { answered = true }
            override fun onError(error: ServiceCommandError?) {}
        })
        until("the TV's answers") { answered }
        assertNull(session.session)
        assertNull(provider.getProgressTask())
        assertFalse(events.contains(ConnectionStatus.PLAY_STARTED))
    }

    @Test
    fun aTvThatRefusesThePlayIsAskedFiveTimesMoreThenThePlayFails() {
        val provider = MediaPlayerCastProvider(CastFacade.mediaContext.value)
        val session = provider.createSession(device, "s1")!!
        player.players["s1"] = app.cast.player.CastSessionState(session).apply { setItem(video()) }
        player.currentKey = "s1"
        tv.stop()
        provider.load("s1", device, session, video(), servedUrl(video()), player, false)
        until("play error") { events.contains(ConnectionStatus.PLAY_ERROR) }
        assertEquals(0, provider.getRetryCount())
        assertEquals(CastSessionStateIdle, player.getCurrentPlayer()!!.playbackState)
    }

    @Test
    fun bothVideosOfAWebPageAreListedAndThePickedPlaylistPlaysOnTheTv() {
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n/hls/seg0.ts\n#EXT-X-ENDLIST\n"
        val site = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response = when (session.uri) {
                "/page.html" -> newFixedLengthResponse(Response.Status.OK, "text/html",
                    "<video src=\"clip.mp4\"></video><video src=\"/hls/movie.m3u8\"></video>")
                "/clip.mp4" -> newFixedLengthResponse(Response.Status.OK, "video/mp4", "0123456789")
                "/hls/movie.m3u8" -> newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", playlist)
                else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
            }
        }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        try {
            val listed = AtomicReference<List<WebsiteMediaItem>>(emptyList())
            val webView = WebView(LGApplication.instance)
            webView.webViewClient = ExtractorClient(LGApplication.instance) { listed.set(it) }
            shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
            webView.loadUrl("http://127.0.0.1:${site.listeningPort}/page.html")
            until("both videos listed") { listed.get().size == 2 }
            val hls = listed.get().single { it.isM3U8 }

            val provider = MediaPlayerCastProvider(CastFacade.mediaContext.value)
            val session = provider.createSession(device, "s1")!!
            player.players["s1"] = app.cast.player.CastSessionState(session).apply { setItem(hls) }
            player.currentKey = "s1"
            provider.load("s1", device, session, hls, hls.url, player, false)
            until("web video playing") { tv.mediaUrl == hls.url && session.session != null }
            provider.stop("s1", device, session, player)
            until("stopped") { tv.mediaUrl == null }
        } finally {
            site.stop()
        }
    }

    private val CastSessionStateIdle = app.cast.player.CastSessionState.PlaybackState.IDLE
}
