/*
 * Runs one UI-side action, chosen by actionId, against an untyped target that each branch casts to
 * its own type. Ids 0 to 17 have branches. Any other id treats target as a RenderSynchronizer.
 * Most branches are single calls. The larger branches compare content-capture semantics snapshots,
 * pump encoded audio out of a MediaCodec, and apply a fade state to player controls. The two Trace
 * branches open and close their sections in paired order.
 */
package app.crypto.bridge

import ads.banner.check.InterstitialAdController
import android.media.MediaCodec
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import screenrecord.AudioRecordSession
import com.adjust.sdk.ActivityHandler
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.ka
import com.inmobi.media.ub
import com.mbridge.msdk.config.component.common.network.retry.c
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.tiktok.appevents.TTAppEventLogger
import contentcapture.ContentCaptureEvent
import contentcapture.ContentCaptureEventType
import contentcapture.ContentCaptureManager
import controls.FadeViewHolder
import app.ui4.Logger2
import messaging.AppServiceConnection
import app.media2.MirrorParams
import org.webrtc.RenderSynchronizer
import stream.FallbackCallbackTask
import app.task.StreamInitStatus
import app.task.StreamState
import tracing.TraceHelper

/**
 * target must be of the type that the branch for actionId casts to; otherwise run() throws
 * ClassCastException.
 */
class UiActionRunnable(
    val actionId: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (actionId) {
            1 -> target.let { (it as ActivityHandler).let { h -> ActivityHandler.OooOoo0(h) } }
            // When content capture is disabled, nothing happens, and checkingForSemanticsChanges
            // is left unchanged.
            10 -> target.let { (it as ContentCaptureManager).let { o ->
                val hasInvC = o.isEnabled()
                val snapView = o.view
                if (hasInvC) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Views are measured and laid out before the previous snapshot is
                        // compared, so the current semantics nodes reflect the latest layout.
                        snapView.measureAndLayout(true)
                        val invC = o.previousSemanticsNodes
                        val keys = invC.keys
                        val metadata = invC.metadata
                        // lastIndex is the last metadata group to scan; when the array has fewer
                        // than two entries, the scan is skipped.
                        val lastIndex = metadata.size - 2
                        // Walks the hash map's metadata in groups of 8 slots; a byte below 0x80 marks a filled slot
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A group whose metadata word passes this mask test is skipped
                                // whole, without looking at its 8 bytes.
                                if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Every group before lastIndex yields 8 slots. At lastIndex,
                                    // (i - lastIndex) is 0, its inverse shifted by 31 gives 1, and
                                    // count becomes 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xFFL) < 128L) {
                                            // Group i, byte j maps to key index i*8+j; for
                                            // example, group 2, byte 3 reads keys[19].
                                            val viewId = keys[(i shl 3) + j]
                                            // Any id that was in the previous snapshot but is
                                            // missing now gets a VIEW_DISAPPEAR event and a signal
                                            // on the bounds channel; trySend does not suspend.
                                            if (!o.currentSemanticsNodes().contains(viewId)) {
                                                o.bufferedEvents.add(ContentCaptureEvent(viewId, o.eventTimestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null))
                                                o.boundsUpdateChannel.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A group with fewer than 8 slots is the last one, so the scan
                                    // stops there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        // Appear events are computed by walking from the current root against the
                        // previous root, inside a nested trace section that is closed before the
                        // outer one.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            val root = snapView.semanticsOwner.OooO00o()
                            val splitEvents = o.previousSemanticsRoot
                            o.sendAppearEvents(root, splitEvents)
                        } finally {
                            Trace.endSection()
                        }
                        // Property changes are checked before the snapshot copy is updated, so the
                        // comparison still sees the old values.
                        o.checkForPropertyChanges(o.currentSemanticsNodes())
                        o.updateSemanticsCopy()
                        o.checkingForSemanticsChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            } }
            11 -> target.let { (it as TextInputLayout).let { l -> l.Oooo0o.requestLayout() } }
            13 -> target.let { (it as AppServiceConnection.BindRequest).let { t ->
                    Log.w("FirebaseMessaging", "Service took too long to process intent: " +
                                t.intent.getAction().toString() + " finishing.")
                    // trySetResult completes the task with null without throwing if the task was
                    // already completed elsewhere.
                    t.taskCompletionSource.trySetResult(null)
            } }
            0 -> target.let { (it as Toolbar).let { tb ->
                    val navigationMenuItem = tb.mExpandedMenuPresenter
                    // Only an expanded action view is collapsed; with no presenter or no expanded
                    // item, nothing happens.
                    val navigationActionView = if (navigationMenuItem != null) navigationMenuItem.mCurrentExpandedItem else null
                    if (navigationActionView != null) {
                        navigationActionView.collapseActionView()
                    }
            } }
            14 -> target.let { (it as kotlin.jvm.internal.OooOo_2).let { t -> ka.b(t) } }
            15 -> target.let { (it as ub).let { t -> ub.b(t) } }
            16 -> target.let { (it as InterstitialAdController).let { t ->
                    val listener = t.eventListener
                    // The dismissal callback runs only when a listener is set.
                    if (listener != null) {
                        listener.onAdDismissed()
                    }
            } }
            12 -> target.let { (it as AudioRecordSession).let { s ->
                    try {
                        val info = MediaCodec.BufferInfo()
                        // The loop polls for as long as isRecording stays false; when audioCodec
                        // is null, the index is -1 and polling goes on.
                        while (!s.isRecording) {
                            val codec = s.audioCodec
                            // dequeueOutputBuffer waits up to 100 microseconds for each poll.
                            val outIndex = codec?.dequeueOutputBuffer(info, 100L) ?: -1
                            if (outIndex >= 0) {
                                val codec2 = s.audioCodec
                                val buffer = if (codec2 != null) codec2.getOutputBuffer(outIndex) else null
                                Logger2.logDebug("AudioStream", "dequeueOutputBuffer Index: $outIndex Time: "
                                            + info.presentationTimeUs + " size: " + info.size)
                                // An output buffer is released only after the callback has
                                // received it; a null buffer is neither delivered nor released.
                                if (buffer != null) {
                                    s.audioDataCallback.onAudioData(buffer, info)
                                    val codec3 = s.audioCodec
                                    codec3?.releaseOutputBuffer(outIndex, false)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception ends the loop and reports StreamState.IDLE with
                        // StreamInitStatus.SEND.
                        s.notifyState(StreamState.IDLE, StreamInitStatus.SEND)
                        e.printStackTrace()
                    }
            } }
            8 -> target.let { (it as PlayerView).let { pv -> pv.invalidate() } }
            7 -> target.let { (it as FadeViewHolder).let { o ->
                    val animStartView = o.primaryView
                    if (animStartView != null) {
                        // The primary view is VISIBLE when the holder's visible flag is set and
                        // INVISIBLE otherwise.
                        animStartView.visibility = if (o.visible) View.VISIBLE else View.INVISIBLE
                    }
                    val animEndView = o.secondaryView
                    if (animEndView != null) {
                        val res = o.context.getResources()
                        // The bottom margin is 0 while visible, and otherwise the
                        // exo_styled_progress_margin_bottom dimension.
                        val hiddenBottomMargin = res.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                        val mlp = animEndView.getLayoutParams() as ViewGroup.MarginLayoutParams?
                        if (mlp != null) {
                            mlp.bottomMargin = if (o.visible) 0 else hiddenBottomMargin
                            animEndView.setLayoutParams(mlp)
                        }
                        // Scrubber changes apply only when the secondary view is a DefaultTimeBar.
                        // In each handled case, a running scaling animation is cancelled before
                        // the new scale is set.
                        if (animEndView is DefaultTimeBar) {
                            val visible = o.visible
                            val seekBounds = animEndView.seekBounds
                            // While visible, the scrubber scale is 0 with padding disabled.
                            if (visible) {
                                val animator = animEndView.scrubberScalingAnimator
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                animEndView.scrubberPaddingDisabled = true
                                animEndView.scrubberScale = 0.0f
                                animEndView.invalidate(seekBounds)
                            } else {
                                // While hidden, uxState 1 gives scale 0 with padding enabled,
                                // uxState 3 leaves the scrubber untouched, and any other value
                                // gives scale 1.
                                val state = o.uxState
                                if (state == 1) {
                                    val animator = animEndView.scrubberScalingAnimator
                                    if (animator.isStarted) {
                                        animator.cancel()
                                    }
                                    animEndView.scrubberPaddingDisabled = false
                                    animEndView.scrubberScale = 0.0f
                                    animEndView.invalidate(seekBounds)
                                } else if (state != 3) {
                                    val animator = animEndView.scrubberScalingAnimator
                                    if (animator.isStarted) {
                                        animator.cancel()
                                    }
                                    animEndView.scrubberPaddingDisabled = false
                                    animEndView.scrubberScale = 1.0f
                                    animEndView.invalidate(seekBounds)
                                }
                            }
                        }
                    }
                    val topPlayerViews = o.childViews
                    for (childView in topPlayerViews) {
                        // A child view becomes INVISIBLE only when visible is set and shouldHide
                        // returns true for it; every other child is VISIBLE.
                        childView.setVisibility(if (o.visible && FadeViewHolder.shouldHide(childView)) View.INVISIBLE else View.VISIBLE)
                    }
            } }
            9 -> target.let { (it as MirrorParams).let { c -> AirPlayController.runStartMirror(c) } }
            4 -> target.let { (it as TTAppEventLogger).let { t -> TTAppEventLogger.OooO0OO(t) } }
            3 -> target.let { (it as MoreOfferContainerView).let { t -> MoreOfferContainerView.OooO0O0(t) } }
            2 -> target.let { (it as c).let { o -> o.b() } }
            5 -> target.let { (it as LoadingAnimationWrapper).let { w ->
                val currentWidth = w.width
                // A width of 0 leaves animationStarted false, and no slide animation starts.
                if (currentWidth == 0) {
                    w.animationStarted = false
                } else {
                    w.animationStarted = true
                    w.startSlideAnimation()
                }
            } }
            6 -> target.let { (it as DefaultTimeBar).let { o -> o.OooO0o(false) } }
            // The task runs inside a trace section, and that section is ended on both the normal
            // path and the throwing path.
            17 -> target.let { (it as FallbackCallbackTask).let { task ->
                TraceHelper.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    task.run()
                } catch (e: Throwable) {
                    // If ending the section fails after the task has thrown, that failure is
                    // attached as suppressed, and the task's throwable is rethrown.
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
            } }
            else -> RenderSynchronizer.OooO00o(target as RenderSynchronizer)
        }
    }
}
