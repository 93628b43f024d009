package app.cast.player

import android.app.Application
import testing.until
import android.os.Handler
import android.os.Looper
import app.cast.browse.PhotoMiniPlayViewModel
import app.cast2.CastSessionResponse
import app.cast2.CastStateResponse
import cast.session.LGLaunchSession
import cast.session.LGSession
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cast.stats.CastStatsHolder
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import testing.StandInWebOsTv
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mini player's play/pause reach the stand-in webOS TV through the shared cast player's session and responses,
 * and the TV's answers come back to the mini player's view model.
 */
@RunWith(RobolectricTestRunner::class)
class CastPlayerControlsTest {
    private lateinit var tv: StandInWebOsTv
    private lateinit var device: ConnectableDevice
    private val player = CastStatsHolder.instance()
    private val events = CopyOnWriteArrayList<CastConnection<LGSession>>()
    private val stopped = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        tv = StandInWebOsTv().start()
        val description = tv.serviceDescription()
        device = ConnectableDevice(description)
        val service = WebOSTVService(description, ServiceConfig(description))
        service.setPairingType(DeviceService.PairingType.FIRST_SCREEN)
        device.addService(service)
        device.connect()
        until("connected") { device.isConnected }
        player.handler = Handler(Looper.getMainLooper())
        player.listeners.add(object : CastPlayer.PlayerListener<LGSession> {
            override fun onPlayerChanged(connection: CastConnection<LGSession>) { events.add(connection) }
        })
        player.castImpl = object : CastController<String> {
            override fun volumeDown(item: String) {}
            override fun stop(item: String) { stopped.add(item) }
            override fun pause(item: String) {}
            override fun resume(item: String) {}
            override fun seek(progress: Long, item: String) {}
            override fun volumeUp(item: String) {}
            override fun setMute(item: String, muted: Boolean) {}
            override fun startCast(item: String, mediaItem: remote.common.media.MediaItem) {}
        }
    }

    @After
    fun tearDown() {
        player.listeners.clear()
        player.players.clear()
        player.mediaItems.clear()
        player.currentKey = null
        device.disconnect()
        tv.stop()
    }

    /** A session playing a video on the TV, registered with the player as the current one. */
    private fun playingSession(): LGSession {
        val session = LGSession("s1", device.getCapability(MediaPlayer::class.java), device.getCapability(VolumeControl::class.java))
        var launched: MediaPlayer.MediaLaunchObject? = null
        session.mediaPlayer!!.playMedia(MediaInfo.Builder("http://127.0.0.1:1/clip.mp4", "video/mp4").build(), false,
            object : MediaPlayer.LaunchListener {
                override fun onSuccess(o: Any?) { launched = o as MediaPlayer.MediaLaunchObject }
                override fun onError(error: ServiceCommandError) {}
            })
        until("launch") { launched != null }
        session.session = LGLaunchSession(launched!!.mediaControl, launched!!.launchSession, MediaControl.PlayStateStatus.Unknown)
        player.players["s1"] = CastSessionState(session).apply { setItem(VideoItem(1, "clip.mp4", "video/mp4", 3, "Camera", 0, 2026, android.net.Uri.parse("content://media/external/video/media/1"), "/sdcard/clip.mp4", 60000, 640, 360, 0, "avc", "aac", 30f)); setState(CastSessionState.PlaybackState.PLAYING) }
        player.currentKey = "s1"
        return session
    }

    @Test
    fun pauseAndResumeReachTheTvAndComeBackAsPlayerEvents() {
        val control = playingSession().session!!.mediaControl!!
        val miniPlayer = PhotoMiniPlayViewModel()
        control.pause(CastStateResponse(player, "s1"))
        until("paused") { events.any { it.status == CastConnection.ConnectionStatus.PLAY_PAUSED } }
        assertEquals("paused", tv.playState)
        assertEquals(CastSessionState.PlaybackState.PAUSE, player.getCurrentPlayer()!!.playbackState)

        control.play(CastSessionResponse(player, "s1"))
        until("resumed") { events.any { it.status == CastConnection.ConnectionStatus.PLAY_RESUMED } }
        assertEquals("playing", tv.playState)
        assertEquals(listOf("ssap://media.viewer/open", "ssap://media.controls/pause", "ssap://media.controls/play"),
            tv.uris.filter { it.contains("media") })
        assertEquals(CastSessionState.PlaybackState.PLAYING, events.last().state!!.playbackState)
        assertEquals(CastConnection.ConnectionStatus.PLAY_RESUMED, miniPlayer.mediaResult.value!!.status)
    }

    private fun image(id: Long) = ImageItem(id, "p$id.jpg", "image/jpeg", 3, "Camera", 0, 2026,
        android.net.Uri.parse("content://media/external/images/media/$id"), "/sdcard/p$id.jpg", 4, 3, 0)

    @Test
    fun thePhotoMiniPlayerListsOnlyThePlaylistsImagesAndKeepsThemWhenItEmpties() {
        val miniPlayer = PhotoMiniPlayViewModel()
        player.mediaItems.addAll(listOf(image(1), VideoItem(2, "clip.mp4", "video/mp4", 3, "Camera", 0, 2026,
            android.net.Uri.parse("content://media/external/video/media/2"), "/sdcard/clip.mp4", 60000, 640, 360, 0, "avc", "aac", 30f), image(3)))
        miniPlayer.loadPhotos()
        assertEquals(listOf(1L, 3L), miniPlayer.photoItems.map { it.id })
        player.mediaItems.clear()
        miniPlayer.loadPhotos()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1L, 3L), miniPlayer.photoListLive.value!!.map { it.id })
    }

    @Test
    fun aRefusedPauseChangesNothingAndPostsNoEvent() {
        val control = playingSession().session!!.mediaControl!!
        tv.stop()
        var answered = false
        control.pause(object : com.connectsdk.service.capability.listeners.ResponseListener<Any?> {
            val inner = CastStateResponse(player, "s1")
            override fun onSuccess(o: Any?) { inner.onSuccess(o); answered = true }
            override fun onError(error: ServiceCommandError?) { inner.onError(error); answered = true }
        })
        until("answer") { answered }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CastSessionState.PlaybackState.PLAYING, player.getCurrentPlayer()!!.playbackState)
        assertEquals(0, events.size)
    }

    @Test
    fun aFailedStartGoesBackToIdleAtZeroAndStopPlayStopsOnce() {
        playingSession()
        player.onPlayProgress("s1", 5000, 60000)
        player.onPlayStarted("s1", false)
        shadowOf(Looper.getMainLooper()).idle()
        val state = player.getCurrentPlayer()!!
        assertEquals(CastSessionState.PlaybackState.IDLE, state.playbackState)
        assertEquals(0L, state.position)
        assertEquals(CastConnection.ConnectionStatus.PLAY_ERROR, events.last().status)

        player.stopPlay(true)
        player.stopPlay(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("s1"), stopped)
        assertNull(player.currentItem)
        assertEquals(1, events.count { it.status == CastConnection.ConnectionStatus.USER_STOPPED })
    }
}
