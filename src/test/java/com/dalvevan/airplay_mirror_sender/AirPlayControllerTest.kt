package com.dalvevan.airplay_mirror_sender

import airplay.mirror.AirplayMirrorParams
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureEventType
import app.dispatch2.CaptureState
import app.mirror.MirrorFacade
import com.dalvevan.webmirror.MirrorStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AirPlay mirror sender as the Application sets it up: its native libraries (libap,
 * libairplay_mirror) can't be had, so a connect takes the code's own load-failure path and no
 * mirror starts.
 */
@RunWith(RobolectricTestRunner::class)
class AirPlayControllerTest {
    @Test
    fun withoutTheNativeSenderAConnectFailsAndNoMirrorStarts() {
        val events = mutableListOf<String>()
        val listener = object : AirPlayController.StatusListener {
            override fun onConnected(uuid: String) { events += "connected $uuid" }
            override fun onConnectFailed(uuid: String, restartConnect: Boolean, nextRetrySecond: Int?) {
                events += "failed $uuid $restartConnect $nextRetrySecond"
            }
            override fun onMirrorStarting(uuid: String) { events += "starting $uuid" }
            override fun onError(uuid: String, msg: String) { events += "error $uuid $msg" }
        }
        AirPlayController.addStatusListener(listener)
        try {
            AirPlayController.connect("apple-1", "127.0.0.1", 7000)
            assertEquals(listOf("failed apple-1 false null"), events)
            assertEquals("", AirPlayController.getConnectedId())

            // A mirror for a device that is not connected is refused, after the call returns.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val params = AirplayMirrorParams(enableAudio = false, useAlacAudio = false, notificationTitle = "Mirroring",
                notificationContent = "Tap to open", notificationClickTargets = arrayListOf())
            AirPlayController.startMirror(activity, params, "apple-1")
            assertEquals(1, events.size)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("error apple-1 AirPlay session is not connected", events.last())
            assertFalse(AirPlayController.isMirroring())
            assertEquals(MirrorStatus.DISCONNECTED, AirPlayController.mirrorStatus)

            // The mirror facade's stop disconnects the sender; with nothing connected nothing else happens.
            MirrorFacade.reset()
            assertEquals("disconnect:facade_stop_internal", AirPlayController.lastMirrorStopCaller)
            assertEquals(2, events.size)
        } finally {
            AirPlayController.removeStatusListener(listener)
        }
    }

    /**
     * The capture's events for a running mirror (CaptureEventForwarder → MirrorEventHandler): they
     * count only while the session's media runs, and MIRRORING is reported once capture runs after
     * the consent was granted.
     */
    @Test
    fun captureEventsReportMirroringOnlyAfterGrantedConsentOnAReadySession() {
        val statuses = mutableListOf<MirrorStatus>()
        val listener = object : AirPlayController.StatusListener {
            override fun onMirrorStatusChanged(uuid: String, status: MirrorStatus) { statuses += status }
        }
        val session = AirPlayController.session
        val forwarder = CaptureEventForwarder("apple-2")
        fun send(vararg events: CaptureEvent) {
            events.forEach { forwarder.onCaptureEvent(it) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val granted = CaptureEvent(CaptureEventType.CUSTOM, "EVENT_MEDIA_PROJECTION_PERMISSION", -1)
        val capturing = CaptureEvent(CaptureEventType.STATUS, CaptureState.CAPTURING, null)
        AirPlayController.addStatusListener(listener)
        try {
            session.state = SessionController.State.CONNECTED
            session.target = SessionController.Target("apple-2", "127.0.0.1", 7000)
            AirPlayController.captureListener = forwarder

            // No media runs on the session yet: the consent and the capture are dropped.
            send(granted, capturing)
            assertEquals(emptyList<MirrorStatus>(), statuses)

            // The media runs, but the consent was only prompted (0), so capturing reports nothing.
            session.isLive = true
            send(CaptureEvent(CaptureEventType.CUSTOM, "EVENT_MEDIA_PROJECTION_PERMISSION", 0), capturing)
            assertEquals(emptyList<MirrorStatus>(), statuses)

            // Granted, then capturing: MIRRORING once, however often capture reports it.
            send(granted, capturing, capturing)
            assertEquals(listOf(MirrorStatus.MIRRORING), statuses)
            assertTrue(AirPlayController.isMirroring())

            // A forwarder that is no longer the registered one is not heard.
            AirPlayController.captureListener = null
            AirPlayController.notifyMirrorStatus("apple-2", MirrorStatus.CONNECTING)
            send(granted, capturing)
            assertEquals(listOf(MirrorStatus.MIRRORING, MirrorStatus.CONNECTING), statuses)
        } finally {
            AirPlayController.removeStatusListener(listener)
            AirPlayController.release()
            AirPlayController.notifyMirrorStatus("apple-2", MirrorStatus.DISCONNECTED)
        }
    }
}
