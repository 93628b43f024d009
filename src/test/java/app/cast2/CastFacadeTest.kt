package app.cast2

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
import app.input.RemoteKey
import app.input.RemoteKeyDispatcher
import android.os.Looper
import java.time.Duration
import brand.profile.CastType
import cast.session.LGSession
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.app.LGApplication
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.pairing.CastProviderHolder
import testing.WebOsTvHub

/**
 * From the app's start: once the stand-in webOS TV is shown as connected, the cast facade opens a cast
 * session on it, casts a phone video that the TV fetches from the app's media server, and the player's
 * controls go through the facade to the TV.
 */
@RunWith(RobolectricTestRunner::class)
class CastFacadeTest {
    private lateinit var hub: WebOsTvHub
    private val player = CastStatsHolder.getTracker()
    private val events = CopyOnWriteArrayList<ConnectionStatus>()
    private val bytes = ByteArray(4096) { (it * 7).toByte() }
    private val listener = object : CastPlayer.PlayerListener<LGSession> {
        override fun onPlayerChanged(connection: CastConnection<LGSession>) { events.add(connection.status) }
    }

    @Before
    fun setUp() {
        val app = LGApplication.instance
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        hub = WebOsTvHub().start().connect()
        player.listeners.add(listener)
    }

    @After
    fun tearDown() {
        player.listeners.remove(listener)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session closed") { CastFacade.currentSessionId == null }
        hub.stop()
    }

    private fun publishConnected(): DeviceItem {
        val device = hub.device
        val item = DeviceItem(device.name, device.id, device.ipAddress, ConnectionState.CONNECTED, device)
        ConnectedDeviceHolder.setConnection(item, ConnectionState.CONNECTED)
        return item
    }

    private fun video(): VideoItem {
        val clip = File(LGApplication.instance.cacheDir, "facade.mp4").apply { writeBytes(bytes) }
        return VideoItem(9, "facade.mp4", "video/mp4", bytes.size, "Camera", 0, 2026,
            Uri.parse("content://media/external/video/media/9"), clip.path, 60000, 640, 360, 0, "avc", "aac", 30f)
    }

    @Test
    fun aPhoneVideoCastThroughTheFacadePlaysOnTheTvAndItsControlsReachTheTv() {
        val device = publishConnected()
        hub.waitFor("the cast session") { player.currentKey != null }
        val sessionId = player.currentKey!!
        assertEquals(CastType.SSDP_MEDIA_PLAYER, CastFacade.currentCastType)
        assertSame(CastProviderHolder.mediaPlayerCastProvider, CastFacade.provider)
        assertSame(CastFacade.sessionsById[sessionId], CastFacade.sessionsByDevice[device.id])

        val item = video()
        CastStarter.startPlay(item)
        hub.waitFor("play started") { events.contains(ConnectionStatus.PLAY_STARTED) }
        assertEquals(listOf(ConnectionStatus.USER_STARTED, ConnectionStatus.PLAY_LOADING, ConnectionStatus.PLAY_STARTED),
            events.filter { it != ConnectionStatus.PLAY_PROGRESS && it != ConnectionStatus.PLAY_STATUS })
        assertSame(item, player.currentItem)
        val url = URL(hub.tv.mediaUrl!!)
        assertEquals("127.0.0.1", url.host)
        (url.openConnection() as HttpURLConnection).run {
            connectTimeout = 3000; readTimeout = 3000
            assertEquals(200, responseCode)
            assertArrayEquals(bytes, inputStream.readBytes())
        }

        player.castImpl.pause(sessionId)
        hub.waitFor("paused") { hub.tv.playState == "paused" && events.contains(ConnectionStatus.PLAY_PAUSED) }
        player.castImpl.resume(sessionId)
        hub.waitFor("resumed") { hub.tv.playState == "playing" && events.contains(ConnectionStatus.PLAY_RESUMED) }
        player.castImpl.seek(-101L, sessionId)
        hub.waitFor("ten seconds on") { hub.tv.mediaPosition == 10_000L }
        player.castImpl.seek(25_000L, sessionId)
        hub.waitFor("seek") { hub.tv.mediaPosition == 25_000L }
        player.stopPlay(true)
        hub.waitFor("stopped") { hub.tv.mediaUrl == null && events.contains(ConnectionStatus.PLAY_STOPPED) }
        assertNull(player.currentItem)
    }

    @Test
    fun aPhotoThatIsGoneFromThePhoneFailsTheStartOnThePlayer() {
        publishConnected()
        hub.waitFor("the cast session") { player.currentKey != null }
        val gone = File(LGApplication.instance.cacheDir, "gone.bmp")
        CastStarter.startPlay(ImageItem(11, "gone.bmp", "image/bmp", 4096, "Camera", 0, 2026,
            Uri.fromFile(gone), gone.path, 40, 20, 0))
        hub.waitFor("the failed start") { events.contains(ConnectionStatus.PLAY_ERROR) }
        assertNull(hub.tv.mediaUrl)
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun backWhileAVideoPlaysStopsTheCastFirstAndReachesTheTvLaterAndADisconnectEndsTheSession() {
        val device = publishConnected()
        hub.waitFor("the cast session") { player.currentKey != null }
        val sessionId = player.currentKey!!
        val item = video()
        player.getCurrentPlayer()!!.setItem(item)
        player.castImpl.startCast(sessionId, item)
        hub.waitFor("play started") { events.contains(ConnectionStatus.PLAY_STARTED) }

        // BACK leaves the media first: the cast stops, and the key follows 200 ms later.
        RemoteKeyDispatcher.sendKey(RemoteKey.BACK)
        hub.waitFor("stopped") { hub.tv.mediaUrl == null }
        assertNull(player.currentItem)
        assertTrue(buttons().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        hub.waitFor("BACK on the TV") { buttons() == listOf("BACK") }
        // With nothing cast, HOME goes straight to the TV.
        RemoteKeyDispatcher.sendKey(RemoteKey.HOME)
        hub.waitFor("HOME on the TV") { buttons() == listOf("BACK", "HOME") }

        // The TV's disconnection ends its cast session.
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session ended") { player.currentKey == null }
        assertNull(CastFacade.sessionsByDevice[device.id])
        assertNull(CastFacade.sessionsById[sessionId])
        assertNull(CastFacade.currentCastType)
    }
}
