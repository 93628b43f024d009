package com.dalvevan.lg.remote.presentation.cast

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.net.wifi.WifiManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastSessionState
import app.cast2.CastFacade
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.io.File
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.util.DataSource
import remote.common.media.local.video.VideoItem
import testing.WebOsTvHub
import testing.tap
import testing.untilNextFrames

/**
 * The mini player on a running cast, with the stand-in webOS TV connected: showing a phone video makes
 * the video player cast it, and its controls (the sheet's play/pause, +10 s, the seek bar)
 * reach the TV through the cast player.
 */
@RunWith(RobolectricTestRunner::class)
class MiniPlayViewTest {
    private lateinit var hub: WebOsTvHub
    private lateinit var host: ActivityController<FragmentActivity>
    private lateinit var miniPlay: MiniPlayView
    private val player = CastStatsHolder.getTracker()

    @Before
    fun setUp() {
        val app = LGApplication.instance
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        hub = WebOsTvHub().start().connect()
        if (!ConnectedDeviceHolder.isConnected()) {
            val d = hub.device
            ConnectedDeviceHolder.setConnection(DeviceItem(d.name, d.id, d.ipAddress, ConnectionState.CONNECTED, d), ConnectionState.CONNECTED)
        }
        hub.waitFor("the cast session") { player.currentKey != null }
        host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        host.get().setTheme(R.style.AppTheme)
        miniPlay = MiniPlayView(host.get(), null)
        host.get().setContentView(miniPlay)
        host.start().resume().visible()
    }

    @After
    fun tearDown() {
        player.stopPlay(true)
        player.mediaItems.clear()
        host.pause().stop().destroy()
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session closed") { CastFacade.currentSessionId == null }
        hub.stop()
    }

    private fun video(): VideoItem {
        val clip = File(LGApplication.instance.cacheDir, "mini.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        return VideoItem(21, "mini.mp4", "video/mp4", 2048, "Camera", 0, 2026,
            Uri.parse("content://media/external/video/media/21"), clip.absolutePath, 60000, 640, 360, 0, "avc", "aac", 30f)
    }

    @Test
    fun theVideoPlayersControlsReachTheTv() {
        val item = video()
        // The media browser hands the player its list before it shows the picked item.
        player.mediaItems.add(item)
        miniPlay.showItem(item, true)
        hub.waitFor("the TV plays the video") { hub.tv.mediaUrl != null && hub.tv.playState == "playing" }
        assertSame(item, player.currentItem)
        hub.waitFor("the player's state") { player.getCurrentPlayer()?.playbackState == CastSessionState.PlaybackState.PLAYING }
        val fragment = host.get().supportFragmentManager.findFragmentById(R.id.fl_play) as VideoMiniPlayFragment
        val b = fragment.binding!!
        assertEquals(View.VISIBLE, miniPlay.binding.clMiniPlayContainer.visibility)

        // The sheet's pause icon toggles the player by its state (the video player's own button
        // follows the status events, which LiveData may coalesce).
        tap(miniPlay.binding.ivMiniPlayPause)
        hub.waitFor("paused") { hub.tv.playState == "paused" && player.getCurrentPlayer()?.playbackState == CastSessionState.PlaybackState.PAUSE }
        tap(miniPlay.binding.ivMiniPlayPause)
        hub.waitFor("playing again") { hub.tv.playState == "playing" }
        // Fast-forward is enabled again by the player's next playing status.
        untilNextFrames("fast-forward enabled") { b.ivFastForward.isEnabled }
        tap(b.ivFastForward)
        hub.waitFor("ten seconds on") { hub.tv.mediaPosition == 10_000L }
        // Half of the 60 s video on the seek bar.
        b.seekBar.progressCallback!!.onStopTracking(0.5f)
        hub.waitFor("the seek") { hub.tv.mediaPosition == 30_000L }
    }

    @Test
    fun theSheetsStopStopsTheCastOnTheTvAndHidesTheSheet() {
        val item = video()
        player.mediaItems.add(item)
        miniPlay.showItem(item, true)
        hub.waitFor("the TV plays the video") { hub.tv.mediaUrl != null && hub.tv.playState == "playing" }
        hub.waitFor("the player's state") { player.getCurrentPlayer()?.playbackState == CastSessionState.PlaybackState.PLAYING }

        tap(miniPlay.binding.ivStopCast)
        hub.waitFor("the TV stopped") { hub.tv.uris.contains("ssap://media.controls/stop") && hub.tv.playState == "idle" }
        assertEquals(null, player.currentItem)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(false, miniPlay.isShowing())
    }
}
