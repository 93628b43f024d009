package app.cast2

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.tasks.ConnectionManager
import brand.profile.CastType
import cast.session.LGSession
import cast.stats.CastStatsHolder
import com.connectsdk.discovery.DiscoveryManager
import com.dalvevan.lg.remote.app.LGApplication
import device.model.ConnectionEvent.ConnectionState
import java.io.File
import java.net.InetAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import remote.common.media.local.video.VideoItem
import testing.StandInDlnaRenderer
import testing.until
import testing.joinWifi

/**
 * A generic UPnP renderer found over SSDP by the app's Connect SDK discovery is listed as a DLNA
 * device and connects through the hub (no pairing); the cast facade opens a session on it, a phone video cast from the Cast tab's
 * path reaches it by AVTransport and it fetches the file from the app's media server; the player's
 * controls and volume reach it.
 */
// A sandbox of its own (the instrumented package makes one): the app's start and discovery as a new process has them.
@Config(instrumentedPackages = ["app.cast2.dlnatest"])
@RunWith(RobolectricTestRunner::class)
class DlnaCastTest {
    private val app = LGApplication.instance
    private val renderer = StandInDlnaRenderer().start()
    private val player = CastStatsHolder.getTracker()
    private val events = CopyOnWriteArrayList<ConnectionStatus>()
    private val bytes = ByteArray(4096) { (it * 13).toByte() }
    private val listener = object : CastPlayer.PlayerListener<LGSession> {
        override fun onPlayerChanged(connection: CastConnection<LGSession>) { events.add(connection.status) }
    }

    @Before
    fun setUp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        joinWifi()
        System.setProperty("ssdp.port", renderer.ssdpPort.toString())
        player.listeners.add(listener)
    }

    @After
    fun tearDown() {
        player.listeners.remove(listener)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        until("the session closed") { CastFacade.currentSessionId == null }
        DiscoveryManager.destroy()
        renderer.stop()
        System.clearProperty("ssdp.port")
    }

    @Test
    fun aRendererFoundOverSsdpPlaysAPhoneVideoFromTheMediaServerAndThePlayersControlsReachIt() {
        // The app's search restarts discovery a second after it stops it (on the SDK's thread).
        ConnectSdkControlImpl.startSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until("the renderer listed") { ConnectionManager.getDevicesByStatus().any { it.name == renderer.name } }
        val device = ConnectionManager.getDevicesByStatus().single { it.name == renderer.name }
        assertEquals(DeviceBrand.DLNA, device.universalDevice.brand)

        ConnectionManager.connect(device)
        until("connected") { ConnectedDeviceHolder.connectedDevice?.name == renderer.name && ConnectedDeviceHolder.connectionState.value == ConnectionState.CONNECTED }
        until("the cast session") { player.currentKey != null }
        assertEquals(CastType.SSDP_MEDIA_PLAYER, CastFacade.currentCastType)
        val sessionId = player.currentKey!!
        val clip = File(app.cacheDir, "renderer.mp4").apply { writeBytes(bytes) }
        CastStarter.startPlay(VideoItem(5, "renderer.mp4", "video/mp4", bytes.size, "Camera", 0, 2026,
            Uri.parse("content://media/external/video/media/5"), clip.path, 60000, 640, 360, 0, "avc", "aac", 30f))
        until("play started") { events.contains(ConnectionStatus.PLAY_STARTED) && renderer.fetched != null }
        assertArrayEquals(bytes, renderer.fetched)
        val load = renderer.actions.first { it.name == "SetAVTransportURI" }
        assertEquals("127.0.0.1", URL(load.args["CurrentURI"]).host)
        assertTrue(load.args["CurrentURIMetaData"]!!.contains("<res protocolInfo=\"http-get:*:video/mp4:*\">"))

        player.castImpl.pause(sessionId)
        until("paused") { renderer.state == "PAUSED_PLAYBACK" && events.contains(ConnectionStatus.PLAY_PAUSED) }
        player.castImpl.resume(sessionId)
        until("resumed") { renderer.state == "PLAYING" && events.contains(ConnectionStatus.PLAY_RESUMED) }
        player.castImpl.seek(75_000L, sessionId)
        until("seek") { renderer.position == "0:01:15" }
        player.castImpl.volumeUp(sessionId)
        until("volume up") { renderer.volume == 21 }
        player.castImpl.setMute(sessionId, true)
        until("muted") { renderer.muted }
        player.stopPlay(true)
        until("stopped") { renderer.state == "STOPPED" && events.contains(ConnectionStatus.PLAY_STOPPED) }
        assertEquals(listOf("SetAVTransportURI", "Play", "Pause", "Play", "Seek", "Stop"),
            renderer.actions.filter { it.service == "AVTransport" && !it.name.startsWith("Get") }.map { it.name })
    }
}
