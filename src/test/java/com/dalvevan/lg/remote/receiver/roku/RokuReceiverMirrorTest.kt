package com.dalvevan.lg.remote.receiver.roku

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import app.mirror.MirrorFacade
import app.mirror.MirrorListener
import app.mirror.MirrorStartResult
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.RokuService
import com.connectsdk.service.config.ServiceDescription
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import common.AppGlobals
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import testing.StandInRokuReceiver
import testing.until

/**
 * Mirroring to a Roku through the app's receiver channel: the mirror facade picks the Roku receiver
 * by the TV's brand, opens the channel over the Roku's control protocol, captures the screen into a
 * live HLS playlist and hands its address to the channel; without the channel the start stops and
 * nothing is captured.
 */
@RunWith(RobolectricTestRunner::class)
class RokuReceiverMirrorTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private val receiver = StandInRokuReceiver()
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var activity: FragmentActivity
    private val roku = ConnectableDevice("127.0.0.1", "Stand-in Roku", "receiver", "1")

    @Before
    fun setUp() {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        receiver.start()
        AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", false)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MirrorFacade.stateListener = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        val raw = BrandDevice(DeviceBrand.ROKU, roku)
        ConnectedDeviceHolder.setConnection(DeviceItem("Stand-in Roku", "roku-m", "127.0.0.1", ConnectionState.CONNECTED,
            HubDevice("roku-m", "127.0.0.1", "Stand-in Roku", DeviceStatus.CONNECTED, raw, DeviceBrand.ROKU)), ConnectionState.CONNECTED)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        MirrorFacade.reset()
        MirrorFacade.stateListener = null
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        M3U8MirrorManager.httpServer?.stop()
        receiver.stop()
    }

    /** A key frame as the recorder hands it over: SPS/PPS in front of an IDR slice (Annex B). */
    private fun keyFrame() = byteArrayOf(0, 0, 0, 1, 0x67, 0x42, 0, 0x1F, 0, 0, 0, 1, 0x68, 0xCE.toByte(), 0x3C, 0x80.toByte(),
        0, 0, 0, 1, 0x65) + ByteArray(400) { it.toByte() }

    @Test
    fun theReceiverChannelPlaysTheMirroredScreenUntilStopped() {
        roku.addService(RokuService(ServiceDescription(RokuService.ID, "roku-m", "127.0.0.1").apply { port = 8060 }, null))
        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))
        assertSame(RokuReceiverMirrorProvider, MirrorFacade.activeSession)
        // The receiver channel is opened on the Roku, then the capture asks for consent.
        until("the channel launch") { receiver.launches.isNotEmpty() }
        assertEquals(listOf(RokuReceiverController.ROKU_RECEIVER_CHANNEL_ID), receiver.launches)
        until("the consent request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent("granted"))
        until("the capture service") { shadowOf(app).peekNextStartedService() != null }
        for (second in 0..2) {
            val frame = keyFrame()
            M3U8MirrorManager.onVideoData(frame, frame, second * 1_000_000L, true, false)
        }
        // Once the playlist is ready its address goes to the channel, which plays it as HLS.
        until("the cast command") { receiver.commands.any { it.optString("command") == "castMovie" } }
        val cast = receiver.commands.first { it.optString("command") == "castMovie" }
        assertEquals("hls", cast.getString("format"))
        assertEquals("http://127.0.0.1:${M3U8MirrorManager.port}${M3U8MirrorManager.basePath}/mirror.m3u8", cast.getString("url"))
        val playlist = java.net.URL(cast.getString("url")).readText()
        assertTrue(playlist, playlist.startsWith("#EXTM3U") && "segment_0.ts" in playlist)
        until("the mirror start") { "start" in events }
        assertTrue(MirrorFacade.activeSession!!.isMirroring())

        // The session's own stop sends STOP to the channel from the controller's pool; the facade's
        // reset tears the controller down on its caller's thread, which can come before that STOP.
        MirrorFacade.activeSession!!.stop()
        assertEquals(listOf("start", "stop"), events)
        until("the stop sent to the channel") { "stop" in receiver.control() }
        MirrorFacade.reset()
        until("the server stop") { M3U8MirrorManager.httpServer == null }
    }

    @Test
    fun withoutTheReceiverChannelTheStartStopsAndNothingIsCaptured() {
        // The stand-in Roku service offers no channel control, so the receiver channel can't be opened.
        MirrorFacade.start(activity, true)
        // The start ends with a stop and no error, before any capture.
        until("the failed check") { "stop" in events }
        assertEquals(listOf("stop"), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(M3U8MirrorManager.mirrorEventListeners.isEmpty())
        assertTrue(receiver.commands.none { it.optString("command") == "castMovie" })
    }
}
