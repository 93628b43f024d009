/*
 * Packs many small deferred actions into one Runnable. The constructor stores a numeric kind plus
 * a target and an argument. run() casts both to the types that kind expects and forwards them to
 * the matching handler. The caller must pair each kind with objects of the matching types, or
 * run() throws ClassCastException. Kind 3 merges a playlist update into player state and emits one
 * combined update once the pending count reaches zero. Kind 6 swaps a full-screen Compose overlay
 * held in static helper fields.
 */
package com.adjust.sdk

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.OooO0o0_2
import callbacks.ResultCallback
import app.cast3.UniversalDeviceManager
import com.dalvevan.lg.remote.receiver.fire.FireTask
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.dalvevan.lg.remote.receiver.roku.RokuViewTask
import com.chartboost.sdk.impl.m
import com.inmobi.media.Ai
import com.inmobi.media.Bi
import com.inmobi.media.Vl
import com.inmobi.media.n1
import com.inmobi.media.sm
import com.mbridge.msdk.config.component.cal.CalCpt
import com.mbridge.msdk.config.dynamic.utils.image.b
import com.mbridge.msdk.config.manager.callback.c
import common.Checks
import compose.CompositionStrategies
import app.device.CommandResult
import events.EventRelay
import flow.ResumeTarget
import flow.ResumeToken
import helpers.ComposeHelpers
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import app.mirror.ui.ActivityUiHelper
import app.mirror.ui.TokenCheckCallback
import playback.PlaylistTimeline
import receiverui.ReceiverState
import app.remote3.RemoteController
import render.RenderEvents
import render.SurfaceRenderer
import resources.ResourceUtils
import results.AsyncFailure
import app.compose.ExpandState
import tasks.BackgroundTask
import app.ui.ComposeViewHelper

/**
 * target and arg are untyped so one class can carry every action; only kind decides how they are
 * cast.
 */
class OooOoO_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {
    override fun run() {
        when (kind) {

            // Forwards the event to the handler's static method, with the handler as its first
            // argument.
            0 -> ActivityHandler.Oooo0oO(target as ActivityHandler, arg as AdjustEvent)

            1 -> RokuReceiverController.show(target as FragmentActivity, arg as ReceiverState)

            2 -> b.OooO0O0(target as Bitmap, arg as ImageView)

            3 -> {
                (target as OooO0o0_2).run {
                    val event = arg as androidx.media3.exoplayer.OooO0oO_2.OooO0Oo_2
                    // Subtracts the operations this event acknowledges from the pending count;
                    // with 3 pending and an event carrying 2, the count drops to 1 and nothing
                    // more happens until a later event brings it to 0.
                    Oooo00o -= event.OooO0OO
                    // A discontinuity reason is kept across events and flagged, so it survives
                    // until the combined update at the end of the batch.
                    if (event.OooO0Oo) {
                        Oooo0 = event.OooO0o0
                        Oooo0O0 = true
                    }
                    if (Oooo00o == 0) {
                        val result = event.OooO0O0.timeline
                        // When the timeline goes from non-empty to empty, the two index fields are
                        // reset to -1 and 0.
                        if (!OoooooO.timeline.isEmpty() && result.isEmpty()) {
                            Ooooooo = -1
                            o0OoOo0 = 0
                        }
                        if (!result.isEmpty()) {
                            val timeline = result as PlaylistTimeline
                            val newTracksInfo = timeline.childTimelines
                            val newTimeline = listOf(*newTracksInfo)
                            // Child timelines must match OooOOOO one-to-one by index; checkState
                            // throws on a size mismatch before any entry is replaced.
                            Checks.checkState(newTimeline.size == OooOOOO.size)
                            for (i in 0..<newTimeline.size) {
                                OooOOOO[i].OooO0O0 = newTimeline[i]
                            }
                        }
                        val mediaPeriodChanged: Boolean
                        var positionDiscontinuityTimeUs: Long
                        if (Oooo0O0) {
                            // The period counts as changed if either its id or its start position
                            // differs from the current state.
                            mediaPeriodChanged =
                                event.OooO0O0.periodId != OoooooO.periodId || event.OooO0O0.startPositionUs != OoooooO.positionUs
                            if (mediaPeriodChanged) {
                                // The start position is converted to a window position by adding
                                // the period's window offset; a start of 5,000,000 µs with an
                                // offset of 2,000,000 µs gives 7,000,000 µs.
                                if (!result.isEmpty() && !event.OooO0O0.periodId.OooO0O0()) {
                                    val oldPeriodUid = event.OooO0O0.periodId.OooO00o
                                    val oldWindowPositionUs: Long = event.OooO0O0.startPositionUs
                                    result.getPeriod(oldPeriodUid, OooOOO)
                                    positionDiscontinuityTimeUs =
                                        oldWindowPositionUs + OooOOO.windowOffsetUs
                                } else {
                                    positionDiscontinuityTimeUs = event.OooO0O0.startPositionUs
                                }
                            } else {
                                // The value is one above Long.MIN_VALUE and is passed whenever no
                                // discontinuity position applies.
                                positionDiscontinuityTimeUs = -9223372036854775807L
                            }
                        } else {
                            mediaPeriodChanged = false
                            positionDiscontinuityTimeUs = -9223372036854775807L
                        }
                        // Clearing the flag makes the next batch start without a stale
                        // discontinuity.
                        Oooo0O0 = false
                        // Emits one combined update, with the changed-period result and the stored
                        // reason.
                        Ooooo0o(
                            event.OooO0O0,
                            1,
                            mediaPeriodChanged,
                            Oooo0,
                            positionDiscontinuityTimeUs,
                            -1,
                            false
                        )
                    }
                }
            }

            4 -> {
                val ex = arg as Exception
                (target as androidx.media3.exoplayer.audio.OooO00o_2).OooO0O0.`this$0`.OooOOo.OooO0OO(ex)
            }

            5 -> (target as ResultCallback).invoke(arg)

            6 -> {
                val activity = target as FragmentActivity
                // A finishing activity gets no overlay changes.
                if (activity.isFinishing) return
                // The other helper's overlay is detached only when it belongs to this same
                // activity.
                if (ComposeViewHelper.composeView?.context === activity) {
                    ComposeViewHelper.composeView?.let { view ->
                        (view.parent as? ViewGroup)?.removeView(view)
                        ComposeViewHelper.composeView = null
                    }
                }

                ActivityUiHelper.composeView?.let { view ->
                    val act = view.context as? FragmentActivity
                    // If this activity already shows the overlay, nothing else is done. Otherwise
                    // the removal task is run on the UI thread of the overlay's owning activity,
                    // or of this activity when the owner is not a FragmentActivity.
                    if (act === activity) return
                    (act ?: activity).runOnUiThread(RokuViewTask(3))
                }

                // The holder is read again after that task, so a new overlay is built only if it
                // is null by this point.
                if (ActivityUiHelper.composeView == null) {
                    ComposeView(activity, attrs = null).apply {
                        setViewCompositionStrategy(CompositionStrategies.Default.INSTANCE)
                        setContent(
                            ExpandState(
                                -575973229,
                                TokenCheckCallback(0, arg as () -> Unit, activity),
                                true
                            )
                        )
                        // The overlay fills the whole window above the existing content.
                        activity.addContentView(
                            this,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        // Storing the view lets later calls detect and reuse or remove it.
                        ActivityUiHelper.composeView = this
                    }
                }
            }

            7 -> m.b(target as m, arg as View)

            8 -> {
                // The last device with a matching id wins
                val device = UniversalDeviceManager.devices.lastOrNull { it.id == (arg as String) } ?: return
                // The failure is reported against the device found above; with no matching id,
                // nothing is reported.
                UniversalDeviceManager.notifyError(target as CommandResult, device)
            }

            9 -> {
                val address = arg as String
                val token = target as String
                val task = FireTask(
                    address,
                    token,
                    2,
                    TokenCheckCallback(1, token, address)
                )
                // The task is queued on the work handler rather than run here, and the state
                // counter is incremented right after queuing.
                RemoteController.workHandler.post(task)
                RemoteController.state++
            }

            10 -> {
                val ex = arg as Exception
                (target as EventRelay).run {
                    listener.`this$0`.OooOOo0.OooO0o0(ex)
                }
            }

            11 -> {
                val task = target as BackgroundTask
                // A release failure is swallowed so that countDown always runs and a thread
                // waiting on the latch is not left blocked.
                try {
                    ResourceUtils.release(task.resource)
                } catch (e: Exception) {
                    // Release failures are ignored
                }
                (arg as CountDownLatch).countDown()
            }

            12 -> {
                target as ComposeHelpers
                (arg as AsyncFailure).exception
                throw NullPointerException()
            }

            13 -> Bi.a(target as (Ai) -> Unit, arg as Ai)

            14 -> Vl.a(target as Intent, arg as Context)

            15 -> n1.a(target as n1, arg as sm)

            16 -> {
                val map = arg as HashMap<String, Any>
                CalCpt.OooO00o(target as c, map)
            }

            // Resumes the waiting target with the token and a Unit result.
            17 -> (target as ResumeTarget).resume(arg as ResumeToken, Unit)

            else -> {
                // Every kind outside 0 to 17 lands here, so an unknown kind is treated as a
                // first-frame notification.
                target as SurfaceRenderer.FrameListener
                (arg as RenderEvents).onFirstFrameRendered()
            }
        }
    }
}
