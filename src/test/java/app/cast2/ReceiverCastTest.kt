package app.cast2

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastConnection.ConnectionStatus
import app.cast.player.CastPlayer
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import app.remote2.DeviceState
import app.remote2.RemoteDeviceEntry
import app.remote2.FireTvController
import brand.profile.CastType
import cast.session.LGSession
import cast.stats.CastStatsHolder
import cast.stats.CastStats
import app.cast.player.CastSessionState
import com.connectsdk.device.ConnectableDevice
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import device.gate.AmazonReceiverGate
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import remote.common.media.local.video.VideoItem
import testing.StandInFireReceiver
import testing.StandInRokuReceiver
import testing.until

/**
 * The cast facade picks the receiver of a Roku or a Fire TV by its cast type: the Roku's receiver
 * channel and the Fire TV's receiver app get the phone video and the player's controls, and the
 * branches where no receiver is ready end the start as the code says.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverCastTest {
    private val player = CastStatsHolder.getTracker()
    private val events = CopyOnWriteArrayList<ConnectionStatus>()
    private val listener = object : CastPlayer.PlayerListener<LGSession> {
        override fun onPlayerChanged(connection: CastConnection<LGSession>) { events.add(connection.status) }
    }

    @Before
    fun setUp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(LGApplication.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        player.listeners.add(listener)
    }

    @After
    fun tearDown() {
        player.listeners.remove(listener)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        until("the session closed") { CastFacade.currentSessionId == null }
        AmazonReceiverGate.results.clear()
    }

    private fun connect(
        brand: DeviceBrand,
        id: String,
        raw: Any = BrandDevice(brand, ConnectableDevice("127.0.0.1", "Stand-in $brand", "receiver", "1")),
    ): DeviceItem {
        val device = DeviceItem("Stand-in $brand", id, "127.0.0.1", ConnectionState.CONNECTED,
            HubDevice(id, "127.0.0.1", "Stand-in $brand", DeviceStatus.CONNECTED, raw, brand))
        ConnectedDeviceHolder.setConnection(device, ConnectionState.CONNECTED)
        until("the cast session") { CastFacade.currentSessionId == id }
        return device
    }

    private fun video(): VideoItem {
        val clip = File(LGApplication.instance.cacheDir, "receiver.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        return VideoItem(5, "receiver.mp4", "video/mp4", 2048, "Camera", 0, 2026,
            Uri.parse("content://media/external/video/media/5"), clip.path, 60000, 640, 360, 0, "avc", "aac", 30f)
    }

    private fun cast(): String {
        val sessionId = player.currentKey!!
        player.getCurrentPlayer()!!.setItem(video())
        events.clear()
        player.castImpl.startCast(sessionId, video())
        return sessionId
    }

    @Test
    fun aRokuCastsThroughItsReceiverChannelOnceTheChannelIsUp() {
        val receiver = StandInRokuReceiver().start()
        try {
            connect(DeviceBrand.ROKU, "roku1")
            until("the session") { player.currentKey != null }
            assertEquals(CastType.ROKU_RECEIVER, CastFacade.currentCastType)
            assertSame(RokuCastProvider, CastFacade.provider)

            // The stand-in Roku service offers no channel control, so the receiver channel can't be
            // opened: the start fails without a word to the receiver.
            cast()
            until("the failed start") { events.contains(ConnectionStatus.PLAY_ERROR) }
            assertTrue(receiver.commands.isEmpty())

            // Once the channel check has passed, the video goes to the receiver channel.
            RokuReceiverController.markChannelPreflightPassed()
            receiver.playState = JSONObject("""{"state":"playing","position":12,"duration":60}""")
            val sessionId = cast()
            until("the cast command") { receiver.commands.any { it.optString("command") == "castMovie" } }
            val command = receiver.commands.first { it.optString("command") == "castMovie" }
            assertEquals("mp4", command.getString("format"))
            assertTrue(command.getString("url").startsWith("http://127.0.0.1:"))
            until("the receiver's position") { player.getCurrentPlayer()!!.position == 12_000L }
            assertEquals(60_000L, player.getCurrentPlayer()!!.duration)

            player.castImpl.pause(sessionId)
            player.castImpl.resume(sessionId)
            player.castImpl.seek(-101L, sessionId)
            until("the controls") { receiver.control().size == 3 }
            assertEquals(listOf("pause", "resume", "seek"), receiver.control())
            assertEquals(22, receiver.commands.last().getInt("position"))
            player.stopPlay(true)
            until("stopped") { events.contains(ConnectionStatus.PLAY_STOPPED) }
            assertEquals("stop", receiver.control().last())
        } finally {
            receiver.stop()
        }
    }

    @Test
    fun theRokuReceiversPausedAndErrorStatesReachThePlayer() {
        val receiver = StandInRokuReceiver().start()
        try {
            connect(DeviceBrand.ROKU, "roku3")
            until("the session") { player.currentKey != null }
            RokuReceiverController.markChannelPreflightPassed()
            receiver.playState = JSONObject("""{"state":"Paused","position":20,"duration":60}""")
            cast()
            // States are read in any case: "Paused" pauses the player at the receiver's position.
            until("paused") { player.getCurrentPlayer()!!.playbackState == CastSessionState.PlaybackState.PAUSE }
            assertEquals(20_000L, player.getCurrentPlayer()!!.position)
            // The receiver's error ends the cast on the phone's side as a failed stop.
            receiver.playState = JSONObject("""{"state":"error","position":21,"duration":60}""")
            until("the cast ended") { events.contains(ConnectionStatus.PLAY_ERROR) }
            assertEquals(CastSessionState.PlaybackState.IDLE, player.getCurrentPlayer()!!.playbackState)
        } finally {
            // The session closes (and the receiver's sockets with it) while the receiver still runs.
            ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
            until("the session closed") { CastFacade.currentSessionId == null }
            receiver.stop()
        }
    }

    @Test
    fun theRokuReceiversBufferingAfterASeekNearTheEndIsNoEnd() {
        val receiver = StandInRokuReceiver().start()
        try {
            connect(DeviceBrand.ROKU, "roku4")
            until("the session") { player.currentKey != null }
            RokuReceiverController.markChannelPreflightPassed()
            receiver.playState = JSONObject("""{"state":"playing","position":12,"duration":60}""")
            val sessionId = cast()
            until("playing") { player.getCurrentPlayer()!!.position == 12_000L }
            receiver.playState = JSONObject("""{"state":"buffering","position":30,"duration":60}""")
            until("buffering") { player.getCurrentPlayer()!!.position == 30_000L }
            // A seek past 90% of the minute: the receiver buffers there, then plays on.
            player.castImpl.seek(56_000L, sessionId)
            receiver.playState = JSONObject("""{"state":"buffering","position":57,"duration":60}""")
            until("buffering after the seek") { player.getCurrentPlayer()!!.position == 57_000L }
            receiver.playState = JSONObject("""{"state":"playing","position":58,"duration":60}""")
            until("playing after the seek") { player.getCurrentPlayer()!!.position == 58_000L }
            assertEquals(CastSessionState.PlaybackState.PLAYING, player.getCurrentPlayer()!!.playbackState)
            assertFalse(events.contains(ConnectionStatus.PLAY_STOPPED) || events.contains(ConnectionStatus.PLAY_ERROR))
        } finally {
            ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
            until("the session closed") { CastFacade.currentSessionId == null }
            receiver.stop()
        }
    }

    @Test
    fun aFireTvCastsThroughItsReceiverAppOnlyAfterTheReceiverCheck() {
        // Without the receiver check's result the Fire TV has no cast provider: the start fails.
        connect(DeviceBrand.AMAZON, "fire0")
        assertNull(CastFacade.currentCastType)
        player.castImpl.startCast("fire0", video())
        until("no provider") { events.contains(ConnectionStatus.PLAY_ERROR) }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        until("disconnected") { CastFacade.currentSessionId == null }

        // Checked: the Fire TV (found by its install service) has the receiver installed and up.
        val receiver = StandInFireReceiver().start()
        try {
            FireTvController.installListener.installServiceDiscovered(receiver.installService)
            AmazonReceiverGate.results["fire1"] = true
            connect(DeviceBrand.AMAZON, "fire1", DeviceState(RemoteDeviceEntry("fire-install", "Stand-in", "127.0.0.1", null, null)))
            until("the session") { player.currentKey != null }
            assertSame(FireCastSession, CastFacade.provider)
            val castsBefore = CastStats.videoCount
            val sessionId = cast()
            until("play started") { events.contains(ConnectionStatus.PLAY_STARTED) }
            // A started Fire cast counts as a video cast.
            assertEquals(castsBefore + 1, CastStats.videoCount)
            val start = receiver.requests.single()
            assertEquals("start", start.getString("action"))
            assertTrue(start.getString("url").startsWith("http://127.0.0.1:"))
            player.castImpl.pause(sessionId)
            until("paused") { events.contains(ConnectionStatus.PLAY_PAUSED) }
            player.castImpl.resume(sessionId)
            until("resumed") { events.contains(ConnectionStatus.PLAY_RESUMED) }
            player.castImpl.seek(30_000L, sessionId)
            until("seeked") { receiver.actions().contains("seek") }
            player.stopPlay(true)
            until("stopped") { events.contains(ConnectionStatus.PLAY_STOPPED) }
            assertEquals(receiver.requests.toString(), listOf("start", "pause", "play", "seek", "stop"), receiver.actions())
            assertEquals("30000", receiver.requests[3].getString("position"))
        } finally {
            receiver.stop()
        }
    }

    @Test
    fun aChromecastWithoutACastSessionFailsTheStart() {
        connect(DeviceBrand.CHROMECAST, "cc1")
        until("the session") { player.currentKey != null }
        assertEquals(CastType.GOOGLE_CAST, CastFacade.currentCastType)
        assertSame(GoogleCastProvider, CastFacade.provider)
        cast()
        until("the failed start") { events.contains(ConnectionStatus.PLAY_ERROR) }
    }

    @Test
    fun theMiniPlayerCastsNothingWhenTheRokuReceiverPreflightFails() {
        val receiver = StandInRokuReceiver().start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        try {
            connect(DeviceBrand.ROKU, "roku2")
            until("the session") { player.currentKey != null }
            host.get().setTheme(R.style.AppTheme)
            val miniPlay = MiniPlayView(host.get(), null)
            host.get().setContentView(miniPlay)
            host.start().resume().visible()
            // The stand-in Roku service offers no channel control: the preflight fails (its install
            // tips show), so the picked video is neither shown nor cast.
            miniPlay.showItem(video(), true)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
            assertTrue(RokuReceiverController.isAwaitingInstallRetry())
            assertNull(player.currentItem)
            assertFalse(miniPlay.isShowing())
            assertTrue(receiver.commands.isEmpty())
        } finally {
            RokuReceiverController.resetInstallUiState()
            host.pause().stop().destroy()
            receiver.stop()
        }
    }
}
