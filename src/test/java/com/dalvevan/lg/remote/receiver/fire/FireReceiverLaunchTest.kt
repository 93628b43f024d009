package com.dalvevan.lg.remote.receiver.fire

import android.os.Looper
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import app.remote2.DeviceState
import app.remote2.RemoteDeviceEntry
import com.common.impl.amazon.https.TokenCache
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInFireReceiver
import testing.StandInFireTv
import testing.until

/**
 * A Fire TV receiver that does not answer its probe is launched through the TV's HTTPS remote (the
 * receiver's package as an app launch), and the cast check passes once the launched receiver
 * answers.
 */
@RunWith(RobolectricTestRunner::class)
class FireReceiverLaunchTest {
    private val fireTv = StandInFireTv().start()
    private val receiver = StandInFireReceiver()

    @After
    fun tearDown() {
        receiver.stop()
        fireTv.stop()
        FireReceiverController.onDeviceDisconnected()
        token("")
    }

    @Test
    fun aReceiverThatDoesNotAnswerIsLaunchedOnTheTvAndTheCheckPassesOnceItAnswers() {
        token(fireTv.token)
        val raw = DeviceState(RemoteDeviceEntry("fire-1", "Stand-in Fire TV", "127.0.0.1", null, null))
        val device = HubDevice("fire-1", "127.0.0.1", "Stand-in Fire TV", DeviceStatus.CONNECTED, raw, DeviceBrand.AMAZON)
        // The install check was passed by the preflight already.
        FireReceiverController.markChannelPreflightPassed()
        var ready: Boolean? = null
        FireReceiverController.checkReceiverStateForCast(device) { ready = it }

        advanceUntil("the launch request") { fireTv.requests.any { it.startsWith("POST /v1/FireTV/app/") } }
        assertTrue(fireTv.requests.toString(), "POST /v1/FireTV/app/com.dalvevan.amazon.fire.mirror.receiver" in fireTv.requests)
        receiver.start()
        advanceUntil("the receiver ready") { ready != null }
        assertEquals(true, ready)
    }

    /** The TV's token as pairing keeps it (Room refuses the main thread). */
    private fun token(value: String) = thread { TokenCache.add("127.0.0.1", value) }.join()

    private fun advanceUntil(what: String, check: () -> Boolean) =
        until(what) { check().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
}
