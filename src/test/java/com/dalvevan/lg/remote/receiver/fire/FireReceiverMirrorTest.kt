package com.dalvevan.lg.remote.receiver.fire

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureState
import app.remote2.FireTvController
import app.mirror.MirrorFacade
import app.mirror.MirrorListener
import app.mirror.MirrorStartResult
import app.remote2.DeviceState
import app.remote2.RemoteDeviceEntry
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorErrorType
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorStatusListener
import common.AppGlobals
import device.gate.AmazonReceiverGate
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInFireReceiver
import testing.until

/**
 * Mirroring to a Fire TV through the app's receiver on it: the mirror facade picks the receiver by
 * the TV's brand, the receiver is checked, asked to play and given the phone's video and audio
 * streams, and the screen capture asks for consent; a receiver that mirrors another phone already
 * is reported as occupied after the start's retries.
 */
@RunWith(RobolectricTestRunner::class)
class FireReceiverMirrorTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val receiver = StandInFireReceiver()
    private val events = CopyOnWriteArrayList<String>()
    private val errors = CopyOnWriteArrayList<MirrorErrorType>()
    private val errorListener = object : MirrorStatusListener {
        override fun onStart(enableHEVC: Boolean) {}
        override fun onStop() {}
        override fun onMirroring() {}
        override fun onError(type: MirrorErrorType, msg: String?) { errors += type }
    }
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        receiver.start()
        FireTvController.installListener.installServiceDiscovered(receiver.installService)
        AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", false)
        MirrorFacade.stateListener = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        FireReceiverController.addMirrorStatusListener(errorListener)
        AmazonReceiverGate.results["fire-install"] = true
        val raw = DeviceState(RemoteDeviceEntry("fire-install", "Stand-in Fire TV", "127.0.0.1", null, null))
        ConnectedDeviceHolder.setConnection(DeviceItem("Stand-in Fire TV", "fire-install", "127.0.0.1", ConnectionState.CONNECTED,
            HubDevice("fire-install", "127.0.0.1", "Stand-in Fire TV", DeviceStatus.CONNECTED, raw, DeviceBrand.AMAZON)), ConnectionState.CONNECTED)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        MirrorFacade.reset()
        MirrorFacade.stateListener = null
        FireReceiverController.removeMirrorStatusListener(errorListener)
        FireReceiverController.onDeviceDisconnected()
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        until("the capture idle") { CaptureManager.state == CaptureState.IDLE }
        AmazonReceiverGate.results.clear()
        receiver.stop()
    }

    @Test
    fun theReceiverPlaysThePhonesStreamsOnceTheCaptureIsAllowed() {
        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))
        until("the receiver's play") { receiver.mirrorRequests.isNotEmpty() }
        val play = receiver.mirrorRequests.first()
        assertEquals("play", play.getString("action"))
        assertEquals("android", play.getString("sender_type"))
        assertEquals("false", play.getString("enable_hevc"))

        // Both streams connect, and the capture asks for the screen-capture consent.
        until("the video and audio streams") { receiver.streams.size == 2 }
        until("the capture consent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertNotNull(shadowOf(activity).nextStartedActivityForResult.intent)
        assertTrue(FireReceiverController.isMirror())

        MirrorFacade.reset()
        until("the receiver's stop") { receiver.mirrorRequests.any { it.getString("action") == "stop" } }
        assertTrue(!FireReceiverController.isMirror())
    }

    @Test
    fun aReceiverMirroringAnotherPhoneIsReportedOccupiedAfterTheRetries() {
        receiver.busy = true
        MirrorFacade.start(activity, true)
        // Three retries, a second apart, follow the first refused play.
        until("the error") { errors.isNotEmpty().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }
        assertEquals(listOf(MirrorErrorType.RECEIVER_OCCUPIED), errors)
        assertEquals(4, receiver.mirrorRequests.count { it.getString("action") == "play" })
        assertEquals(listOf("error"), events)
        assertTrue(receiver.streams.isEmpty())
    }
}
