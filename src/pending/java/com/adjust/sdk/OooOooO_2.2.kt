/*
 * Bundles a selector and two untyped arguments into a Runnable, so a call can run later on
 * whatever thread executes it. run() casts both arguments to the types the chosen branch expects,
 * then either forwards them to a static helper or does the work inline. Branches 4 and 8 apply a
 * queued playback update to a player once its outstanding acknowledgement count reaches zero.
 * Branch 9 runs a task and reports its outcome to a completer, and branch 7 logs and publishes a
 * device status. Arguments that do not match the branch's types fail with ClassCastException when
 * run() executes, not at construction.
 */
package com.adjust.sdk

import androidtv.AndroidTvDevice
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.google.android.exoplayer2.OooOO0_2
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ej
import com.inmobi.media.Pm
import com.inmobi.media.kb
import com.inmobi.media.n1
import com.inmobi.media.sm
import com.mbridge.msdk.config.component.info.provider.listener.a
import com.mbridge.msdk.config.component.info.provider.subprovider.e
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.component.style.model.b
import com.vungle.ads.internal.load.k
import com.vungle.ads.internal.load.l
import concurrent.FutureAdapter
import control.DeviceStatus
import app.devicecontrol.DeviceControl
import app.video.events.VideoRendererEventListener
import exoutil.LegacyAssertions
import logging.Logger2
import mediautil.Assertions
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import playback.Segment
import tasks.PlaylistTimeline

/**
 * A Runnable that performs one of several deferred calls on its two captured arguments.
 *
 * The call is selected by [Oooo00o].
 */
class OooOooO_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?,
) : Runnable {
    override fun run() {
        // Every selector outside 0 to 13, negatives included, falls to the else branch and is
        // treated as the VideoSource call.
        when (Oooo00o) {
            0 -> {
                ActivityHandler.Oooo0oO(Oooo0 as ActivityHandler, Oooo0O0 as AdjustEvent)
            }
            1 -> {
                val ref = Oooo0O0 as kotlin.jvm.internal.OooOo00_2
                FireReceiverController.onInstallCheckTimeout(Oooo0 as String, ref)
            }
            2 -> {
                e.OooO0O0(Oooo0 as e, Oooo0O0 as a)
            }
            3 -> {
                StyleCpt.OooO0O0(Oooo0 as StyleCpt, Oooo0O0 as b)
            }
            4 -> {
                val player = Oooo0 as androidx.media3.exoplayer.OooO0o0_2
                val update = Oooo0O0 as androidx.media3.exoplayer.OooO0oO_2.OooO0Oo_2
                // The acknowledgements carried by this update are subtracted from the player's
                // outstanding count, and the update is applied only when that count reaches zero.
                // With 2 outstanding and an update acknowledging 1, nothing happens until a later
                // update brings the count to 0.
                player.Oooo00o -= update.OooO0OO
                val pendingAcks = player.Oooo00o
                // A discontinuity flag on any update is stored on the player together with its
                // reason, so it is kept across updates that arrive while acknowledgements are
                // still outstanding.
                if (update.OooO0Oo) {
                    player.Oooo0 = update.OooO0o0
                    player.Oooo0O0 = true
                }
                if (pendingAcks == 0) {
                    val timeline = update.OooO0O0.timeline
                    // When the timeline goes from non-empty to empty, the two cached fields are
                    // reset to -1 and 0 before the new state is applied.
                    if (!player.OoooooO.timeline.isEmpty() && timeline.isEmpty()) {
                        player.Ooooooo = -1
                        player.o0OoOo0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as PlaylistTimeline).timelines.asList()
                        // The playlist timeline must hold exactly one child timeline per holder in
                        // OooOOOO. The loop then gives each holder, by index, its new child
                        // timeline.
                        Assertions.checkState(timelines.size == player.OooOOOO.size)
                        for (i in timelines.indices) {
                            (player.OooOOOO[i] as androidx.media3.exoplayer.OooO0o0_2.OooO0Oo_2).OooO0O0 = timelines[i]
                        }
                    }
                    var discontinuity = true
                    // This value equals Long.MIN_VALUE + 1, and it is what gets passed on whenever
                    // no discontinuity position is computed.
                    var positionUs = -9223372036854775807L
                    if (player.Oooo0O0) {
                        // A remembered discontinuity is dropped when the new state is in the same
                        // period at the same position as the current state.
                        if (update.OooO0O0.periodId.equals(player.OoooooO.periodId) &&
                            update.OooO0O0.discontinuityPositionUs == player.OoooooO.positionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // With a non-empty timeline and a period id for which OooO0O0() is
                            // false, the period-relative start is shifted by the period's offset
                            // in its window. A start of 5,000,000 us with positionInWindowUs of
                            // 2,000,000 gives 7,000,000.
                            if (!timeline.isEmpty() && !update.OooO0O0.periodId.OooO0O0()) {
                                val playbackState = update.OooO0O0
                                val periodId = playbackState.periodId
                                val startPositionUs = playbackState.discontinuityPositionUs
                                val periodUid = periodId.OooO00o
                                val period = player.OooOOO
                                timeline.getPeriodByUid(periodUid, period)
                                positionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = update.OooO0O0.discontinuityPositionUs
                            }
                        }
                    } else {
                        // Without a remembered discontinuity, the update is reported as no
                        // discontinuity with the unset position.
                        discontinuity = false
                        positionUs = -9223372036854775807L
                    }
                    // The flag is cleared before the apply call, so the next batch of updates
                    // starts without a discontinuity.
                    player.Oooo0O0 = false
                    player.Ooooo0o(update.OooO0O0, 1, discontinuity, player.Oooo0, positionUs, -1, false)
                }
            }
            5 -> {
                // The exception is handed to a handler reached through the renderer's listener and
                // that listener's enclosing instance.
                val audioRenderer = Oooo0 as androidx.media3.exoplayer.audio.OooO00o_2
                val listener = audioRenderer.OooO0O0
                val error = Oooo0O0 as Exception
                listener.`this$0`.OooOOo.OooO0OO(error)
            }
            6 -> {
                (Oooo0O0 as VideoRendererEventListener).onEvent()
            }
            7 -> {
                val device = Oooo0 as AndroidTvDevice
                val status = Oooo0O0 as DeviceStatus
                // The message records the device's state, name and address before the change,
                // followed by the new status. The status is posted under the device id only after
                // logging.
                val message = "AndroidTV status ${device.state} ${device.name} ${device.address} -> $status"
                Logger2.log("UniversalDeviceControl", message)
                DeviceControl.postStatus(device.id, status)
            }
            8 -> {
                // This branch uses the same acknowledgement counting as branch 4, for the other
                // player class, with one extra step: when update.OooO0o is set, OooO0oO is stored
                // in Oooo000 and later passed to OooOooO.
                val player = Oooo0 as OooOO0_2
                val update = Oooo0O0 as com.google.android.exoplayer2.OooOO0o_2.OooO0Oo_2
                player.OooOoo -= update.OooO0OO
                val pendingAcks = player.OooOoo
                if (update.OooO0Oo) {
                    player.OooOooO = update.OooO0o0
                    player.OooOooo = true
                }
                if (update.OooO0o) {
                    player.Oooo000 = update.OooO0oO
                }
                if (pendingAcks == 0) {
                    val timeline = update.OooO0O0.timeline
                    if (!player.Ooooo00.timeline.OooOOOo() && timeline.OooOOOo()) {
                        player.Ooooo0o = -1
                        player.OooooO0 = 0L
                    }
                    if (!timeline.OooOOOo()) {
                        val timelines = (timeline as Segment).timelines.asList()
                        LegacyAssertions.checkState(timelines.size == player.OooOOO.size)
                        for (i in timelines.indices) {
                            (player.OooOOO[i] as OooOO0_2.OooO0Oo_2).OooO0O0 = timelines[i]
                        }
                    }
                    var discontinuity = true
                    var positionUs = -9223372036854775807L
                    if (player.OooOooo) {
                        if (update.OooO0O0.periodId.equals(player.Ooooo00.periodId) &&
                            update.OooO0O0.discontinuityPositionUs == player.Ooooo00.positionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // The raw discontinuity position is kept when the timeline is empty or
                            // the period id is an ad. Otherwise the period's Oooo0o0 offset is
                            // added to it.
                            if (!timeline.OooOOOo() && !update.OooO0O0.periodId.isAd()) {
                                val playbackState = update.OooO0O0
                                val periodId = playbackState.periodId
                                val startPositionUs = playbackState.discontinuityPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.OooOOO0
                                timeline.OooO0oO(periodUid, period)
                                positionUs = startPositionUs + period.Oooo0o0
                            } else {
                                positionUs = update.OooO0O0.discontinuityPositionUs
                            }
                        }
                    } else {
                        discontinuity = false
                        positionUs = -9223372036854775807L
                    }
                    player.OooOooo = false
                    player.OooOooO(update.OooO0O0, 1, player.Oooo000, discontinuity, player.OooOooO, positionUs)
                }
            }
            9 -> {
                // Only Exception subclasses reach setException. An Error thrown by the task leaves
                // run() without the completer being set.
                val runnable = Oooo0 as Runnable
                val completer = Oooo0O0 as FutureAdapter.Completer<Any?>
                try {
                    runnable.run()
                    // Mark the task as complete when the work finishes
                    completer.set(null)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            10 -> {
                Pm.a(Oooo0 as Pm, Oooo0O0 as sm)
            }
            11 -> {
                kb.a(Oooo0 as kb, Oooo0O0 as AdMetaInfo)
            }
            12 -> {
                n1.a(Oooo0 as n1, Oooo0O0 as Ej)
            }
            13 -> {
                k.a(Oooo0 as l, Oooo0O0 as Throwable)
            }
            else -> {
                VideoSource.OooO0o(Oooo0 as VideoSource, Oooo0O0 as VideoFrame)
            }
        }
    }
}
