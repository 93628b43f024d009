package app.cast.browse

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastController
import app.cast.player.CastSessionState
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import cast.session.LGSession
import cast.stats.CastStatsHolder
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/** The video mini player's view model: its playlist, the played position and mute, as the shared cast player reports them. */
@RunWith(RobolectricTestRunner::class)
class VideoMiniPlayViewModelTest {
    private val player = CastStatsHolder.instance()
    private val mutes = ArrayList<Pair<String, Boolean>>()

    @Before
    fun setUp() {
        player.handler = Handler(Looper.getMainLooper())
        // Records the mute commands; a proxy, so the controller's other commands need no bodies here.
        @Suppress("UNCHECKED_CAST")
        player.castImpl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CastController::class.java)) { _, method, args ->
            if (method.name == "setMute") mutes.add(args[0] as String to args[1] as Boolean)
            null
        } as CastController<String>
    }

    @After
    fun tearDown() {
        player.listeners.clear()
        player.players.clear()
        player.mediaItems.clear()
        player.currentKey = null
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
    }

    private fun video(id: Long) = VideoItem(id, "v$id.mp4", "video/mp4", 3, "Camera", 0, 2026,
        Uri.parse("content://media/external/video/media/$id"), "/sdcard/v$id.mp4", 60000, 640, 360, 0, "avc", "aac", 30f)

    private fun connectTv() = ConnectedDeviceHolder.setConnection(DeviceItem("TV", "tv1", "127.0.0.1", ConnectionEvent.ConnectionState.CONNECTED,
        HubDevice("tv1", "127.0.0.1", "TV", DeviceStatus.CONNECTED, Any(), DeviceBrand.LG_WEBOS)), ConnectionEvent.ConnectionState.CONNECTED)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePlayedPositionAndTheMuteOfThePlayingVideoReachTheMiniPlayer() {
        player.mediaItems.addAll(listOf(video(1), ImageItem(2, "p.jpg", "image/jpeg", 3, "Camera", 0, 2026,
            Uri.parse("content://media/external/images/media/2"), "/sdcard/p.jpg", 4, 3, 0), video(3)))
        player.players["s1"] = CastSessionState(LGSession("s1", null, null)).apply { setItem(video(1)) }
        player.currentKey = "s1"
        val model = VideoMiniPlayViewModel()
        model.loadVideos()
        idle()
        assertEquals(listOf(1L, 3L), model.videoListLive.value!!.map { it.id })

        player.onPlayProgress("s1", 30_000L, 60_000L)
        idle()
        assertEquals(30_000L, model.progressLive.value)
        // a progress report for a session the player does not know carries no position
        player.onPlayProgress("other", 45_000L, 60_000L)
        idle()
        assertEquals(0L, model.progressLive.value)

        connectTv()
        model.setMuted(true)
        idle()
        assertEquals(listOf("s1" to true), mutes)
        assertEquals(true, model.muteLive.value)
    }

    @Test
    fun withoutATvMuteIsNotSentAndWithoutASessionOnlyTheButtonFollows() {
        val model = VideoMiniPlayViewModel()
        model.setMuted(true)
        idle()
        assertNull(model.muteLive.value)

        connectTv()
        model.setMuted(true)
        idle()
        assertEquals(true, model.muteLive.value)
        assertEquals(emptyList<Pair<String, Boolean>>(), mutes)
    }
}
