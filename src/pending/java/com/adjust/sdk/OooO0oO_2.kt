/*
 * Runs one of several actions, picked by the tag Oooo00o, on two payloads, Oooo0 and Oooo0O0, that
 * each branch casts to its own types before calling one handler. Argument order differs by branch;
 * tags 0 and 4 pass Oooo0O0 first. Tag 5 applies a seek map to a media period, tag 9 turns an
 * Android TV session error into an ERROR device event, and tag 11 runs a Callable and sends its
 * result or exception to a TaskRunner.Completer. Tags not listed fall to the final branch, which
 * casts to x.
 */
package com.adjust.sdk

import android.content.Context
import android.util.LongSparseArray
import android.view.View
import android.webkit.WebView
import androidtv.AndroidTvSession
import androidx.fragment.app.OooOOo0_2
import androidx.media3.exoplayer.source.OooOO0O_2
import async.TaskRunner
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverInfo
import com.chartboost.sdk.impl.m
import com.inmobi.media.Pm
import com.inmobi.media.o2
import com.inmobi.media.ub
import com.mbridge.msdk.config.component.info.provider.subprovider.e
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.setting.i
import com.vungle.ads.internal.ui.x
import device.DeviceEvent
import device.ErrorType
import devicecontrol.UniversalDeviceControl
import eventbus.Event
import eventbus.EventListener
import java.util.concurrent.Callable
import logging.Logger
import media.MediaSeekMap
import sparse.SparseDataHolder
import video.FrameRenderedListener
import video.VideoSinkController

/**
 * The payload types must match the tag, because run casts without checking, and a mismatch throws
 * ClassCastException.
 */
class OooO0oO_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?
) : Runnable {
    override fun run() {
        when (Oooo00o) {
            0 -> ActivityHandler.OooOOOO(Oooo0O0 as String, Oooo0 as ActivityHandler)
            1 -> RokuReceiverController.connectReceiver(Oooo0 as OooOOo0_2, Oooo0O0 as RokuReceiverInfo)
            2 -> e.OooO00o(Oooo0 as e, Oooo0O0 as Context)
            3 -> StyleCpt.OooO00o(Oooo0 as StyleCpt, Oooo0O0 as View)
            4 -> i.OooO00o(Oooo0O0 as String, Oooo0 as i)
            5 -> {
                val period = Oooo0 as OooOO0O_2
                val seekMap = Oooo0O0 as MediaSeekMap
                // -9223372036854775807L: 시간 미설정 값
                period.Oooooo = if (period.OoooOoO == null) seekMap else MediaSeekMap.NotSeekable(-9223372036854775807L)
                // Duration and seekability below come from the original seekMap, even when a
                // NotSeekable map was stored above.
                period.OoooooO = seekMap.getDurationUs()
                // Example: with o00Ooo false and an unset duration, Ooooooo becomes true and
                // o0OoOo0 becomes 7, while a known duration gives false and 1.
                period.Ooooooo = !period.o00Ooo && seekMap.getDurationUs() == -9223372036854775807L
                period.o0OoOo0 = if (period.Ooooooo) 7 else 1
                // If OooooO0 is set, the duration, seekability and flag go to Oooo0oO, and
                // otherwise OooOOO0 is called.
                if (period.OooooO0) period.Oooo0oO.OooOo0(period.OoooooO, seekMap.isSeekable(), period.Ooooooo)
                else period.OooOOO0()
            }
            6 -> {
                Oooo0 as VideoSinkController.EventForwarder
                (Oooo0O0 as FrameRenderedListener).onFirstFrameRendered()
            }
            7 -> SparseDataHolder.Binder.bind(
                Oooo0 as SparseDataHolder,
                Oooo0O0 as LongSparseArray<*>
            )
            8 -> m.b(Oooo0 as m, Oooo0O0 as View)
            9 -> {
                val error = Oooo0 as AndroidTvSession
                val errorType = Oooo0O0 as ErrorType
                Logger.error(
                    "UniversalDeviceControl",
                    "AndroidTV error ${error.status} ${error.name} ${error.address} type=$errorType",
                    null
                )
                // The first device whose session equals this one or whose id matches is used, and
                // if none matches the event is still sent with a null device.
                val matchedDevice = UniversalDeviceControl.devices.find {
                    it.session == error || it.id == error.id
                }
                UniversalDeviceControl.dispatchEvent(
                    DeviceEvent(
                        DeviceEvent.Type.ERROR,
                        errorType, matchedDevice, null
                    )
                )
            }
            10 -> ((Oooo0 as Map.Entry<*, *>).key as EventListener).onEvent(Oooo0O0 as Event)
            11 -> {
                val callable = Oooo0 as Callable<*>
                (Oooo0O0 as TaskRunner.Completer).let {
                    try {
                        // complete runs only when call returns, and any Exception goes to fail,
                        // while other Throwables escape run.
                        it.complete(callable.call())
                    } catch (e: Exception) {
                        it.fail(e)
                    }
                }
            }
            12 -> Pm.a(Oooo0 as Pm, Oooo0O0 as o2)
            13 -> ub.b(Oooo0 as ub, Oooo0O0 as String)
            else -> x.b(Oooo0 as x, Oooo0O0 as WebView)
        }
    }
}
