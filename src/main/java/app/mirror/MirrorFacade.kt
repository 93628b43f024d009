package app.mirror

import androidx.fragment.app.FragmentActivity
import app.attribution.DeviceEventLogger
import app.attribution.reportMirrorStart
import app.cast.devices.ConnectedDeviceHolder
import app.compose.functions.ComposerHelper
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureState
import app.ui4.Logger2
import brand.profile.BrandProfileRegistry
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.dalvevan.webmirror.WebMirrorManager
import device.cache.DeviceCaches
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController

object MirrorFacade {

    class MirrorStateListener : MirrorListener {
        override fun onStart() {
            // Only direct sessions are timed. Otherwise this stays 0 and onStop/onError report
            // nothing.
            sessionStartMillis = if (directMode) System.currentTimeMillis() else 0
            // resumeOnStart is true only after a successful direct start, so the start is reported
            // once.
            if (resumeOnStart) { resumeOnStart = false ; DeviceEventLogger.reportMirrorStart() }
            stateListener?.onStart()
        }

        override fun onStop() {
            // Zeroing prevents a second report from accumulateUsage or onError. A start 12_500 ms
            // earlier reports 12 seconds.
            if (sessionStartMillis > 0) {
                val seconds = ((System.currentTimeMillis() - sessionStartMillis) / 1000).toInt()
                sessionStartMillis = 0
                DeviceEventLogger.reportStopMirror(seconds)
            }
            stateListener?.onStop()
        }

        override fun onError(code: Int?) {
            if (sessionStartMillis > 0) {
                val seconds = ((System.currentTimeMillis() - sessionStartMillis) / 1000).toInt()
                sessionStartMillis = 0
                DeviceEventLogger.reportStopMirror(seconds)
            }
            stateListener?.onError(code)
        }
    }

    var activeSession: MirrorSession? = null

    var stateListener: MirrorListener? = null

    val callbacks = MirrorStateListener()

    var sessionStartMillis = 0L

    /** True when the current session was started in direct mode. */
    var directMode = false

    /** True when a direct session has started but onStart hasn't fired yet. */
    var resumeOnStart = false

    /** Accumulate elapsed mirror time. Safe to call when not actively mirroring. */
    fun accumulateUsage() {
        if (sessionStartMillis <= 0) return
        val secs = ((System.currentTimeMillis() - sessionStartMillis) / 1000).toInt()
        sessionStartMillis = 0
        DeviceEventLogger.reportStopMirror(secs)
    }

    fun start(activity: FragmentActivity, direct: Boolean): MirrorStartResult {
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
            ?: return MirrorStartResult.Failed()
        val profile = BrandProfileRegistry.getProfileForDevice(device)
            ?: return MirrorStartResult.Failed()

        val session = (if (direct) {
            val mirrorType = BrandProfileRegistry.getMirrorType(device)
            ComposerHelper.createMirrorSession(mirrorType)
        } else {
            // Non-direct starts always use the shared IntentMirrorLauncher object.
            IntentMirrorLauncher

        }) ?: return MirrorStartResult.Failed()

        DeviceCaches.primaryCache.invoke()
        // This clears directMode and resumeOnStart, so they are set after it. directMode is set
        // before session.start, so an onStart during start is already timed.
        stopInternal()

        activeSession = session
        directMode = direct
        val result = session.start(
            MirrorStartContext(
                activity = activity,
                device = device
            )
        )

        if (result is MirrorStartResult.Failed) {
            activeSession = null
            resumeOnStart = false
        } else {
            // Set after start returns, so an onStart fired inside start does not report it.
            resumeOnStart = direct
        }

        Logger2.logDebug(
            "MirrorFacade",
            "start brand=${profile.brand} direct=$direct result=$result"
        )
        return result
    }

    /** Stop and reset state. */
    fun reset() {
        // stopInternal calls accumulateUsage again, which is a no-op once this has zeroed the
        // start time.
        accumulateUsage()
        stopInternal()

    }

    /** Core stop logic: session, mirror engines, flags, receivers. */
    fun stopInternal() {
        accumulateUsage()
        directMode = false
        resumeOnStart = false

        activeSession?.stop()
        activeSession = null

        WebMirrorManager.stop()

        // Each wait lasts 3000 ms at most, then the stop continues. The caller can block for about
        // 6 s in total.
        val m3u8Stop = CountDownLatch(1)
        // Un-merged from app.util.MirrorTask case 6 (that merged class is missing from the first
        // commit): runs on the HLS mirror's worker thread after its queued work (the HLS provider's
        // stop queues the server stop and the mirror's stop there), then releases the latch.
        M3U8MirrorManager.getHandler().post {
            m3u8Stop.countDown()
        }
        m3u8Stop.await(3000, TimeUnit.MILLISECONDS)

        val captureStop = CountDownLatch(1)
        // Un-merged from app.task.LatchedStateReset case 0: a capture not idle is stopped and set
        // IDLE; the latch is released either way.
        CaptureManager.handler.post {
            if (CaptureManager.state != CaptureState.IDLE) {
                CaptureManager.stopCapture()
                CaptureManager.setState(CaptureManager, CaptureState.IDLE)
            }
            captureStop.countDown()
        }
        captureStop.await(3000, TimeUnit.MILLISECONDS)

        // These run on every stop, whichever engine was in use.
        // The Google Cast sender's stop goes to its native library (libsender), which can't be had:
        // without it the stop would throw on the sender's thread at every stop, so it stands as a
        // comment:
        // GoogleCastSenderManager.disconnect(GoogleCastSenderManager)
        AirPlayController.disconnect("facade_stop_internal")
        if (FireReceiverController.isMirror()) FireReceiverController.stopMirror()
        RokuReceiverController.destroy()
    }

}
