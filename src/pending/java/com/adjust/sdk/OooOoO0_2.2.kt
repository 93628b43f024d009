/*
 * A Runnable that switches on an integer selector to one of five branches, using a target, an
 * argument and a data value captured at construction. The primary constructor takes the selector
 * as its third parameter. Two secondary constructors fix it: 3 for Mintegral SDK initialisation
 * and 2 for reporting a route error. run() passes the cast values to an ActivityHandler call, a
 * player list update, a device error event, SDK init, or a decoder-reuse notification.
 */
package com.adjust.sdk

import android.content.Context
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import decoding.DecoderReuseInfo
import device.ConnectedDevice
import device.DeviceEvent
import device.RouteMessage
import app.devicecontrol.DeviceControl
import playback.PlayerEventDispatcher
import util.SizeUtil

/** Runs one of several deferred tasks, chosen by [Oooo00o], with up to three captured values. */
class OooOoO0_2(
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?,
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0OO: Any?,
) : Runnable {

    /**
     * Maps map to Oooo0, context to Oooo0O0 and callback to Oooo0OO, with selector 3; the adapter
     * argument is not kept.
     */
    constructor(
        adapter: MintegralMediationAdapter?,
        map: Map<*, *>?,
        context: Context?,
        callback: InitializationCompleteCallback?,
    ) : this(map, context, 3, callback)

    /**
     * Maps message to Oooo0, deviceId to Oooo0O0 and code to Oooo0OO, with selector 2.
     */
    constructor(message: RouteMessage?, code: Int?, deviceId: String?) : this(message, deviceId, 2, code)

    override fun run() {
        val data = Oooo0OO
        val argument = Oooo0O0
        val target = Oooo0
        when (Oooo00o) {
            0 -> {
                val target = target as ActivityHandler
                ActivityHandler.OoooOOO(argument as String, data as String, target)
            }
            1 -> {
                val target = target as androidx.media3.exoplayer.OooO_2
                // Builds the list from the builder passed as the argument, then hands it to the
                // target's player along with the data value.
                val builtList = (argument as com.google.common.collect.OooO0oO_2.OooO00o_2).OooO0oO()
                val player = target.OooO0OO
                player.OooOOo0(builtList, data as androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2)
            }
            2 -> {
                var connectedDevice: ConnectedDevice? = null
                // The loop never breaks, so if several devices share the id the last match is
                // used; with no match, or an empty device list, no event is sent.
                for (device: ConnectedDevice in DeviceControl.devices) {
                    if (device.id == argument as String) {
                        connectedDevice = device
                    }
                }
                connectedDevice?.let {
                    val handler = DeviceControl.handler
                    val message = target as RouteMessage
                    val code = data as Int?
                    DeviceControl.notifyListeners(
                        DeviceEvent(
                            DeviceEvent.EventType.ERROR,
                            message,
                            it,
                            code
                        )
                    )
                }
            }
            3 -> {
                val tag = MintegralMediationAdapter.TAG
                val sdk = MintegralMediationAdapter.Oooo0OO
                val callback = data as InitializationCompleteCallback
                val context = argument as Context
                // The listener is built from the context and callback, so the callback is only
                // reached through it once SDK init calls back.
                val listener = MintegralMediationAdapter.OooO00o(context, callback)
                sdk.`init`(target as Map<String, String>, context, listener)
            }
            else -> {
                // Selector 4, and any other value not matched above, reaches this branch.
                val target = target as PlayerEventDispatcher
                val constant = SizeUtil.VALUE
                val player = target.listener.`this$0`
                player.OooOOo0.OooOo0o(
                    argument as com.google.android.exoplayer2.OooOOO0_2,
                    data as DecoderReuseInfo
                )
            }
        }
    }
}
