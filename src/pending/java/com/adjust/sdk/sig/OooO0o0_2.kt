/*
 * Adapts one stored target object to many callback interfaces: each override casts target to the
 * type that callback needs and forwards the call. Only construct and invoke read kind to pick a
 * branch; every other override ignores it, so each instance must be paired with the callback its
 * target suits, or the cast throws ClassCastException. The secondary constructor always sets kind
 * to 10, which makes construct delegate to the factory.
 */
package com.adjust.sdk.sig

import actions.ResultAction
import android.view.View
import androidx.media3.common.Metadata
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.gson.JsonIOException
import factory.InstanceFactory
import insets.InsetsListener
import insets.RestartMode
import java.lang.reflect.Type
import listeners.ProfileListenerRegistry
import numeric.MathUtils
import org.webrtc.DataChannel
import org.webrtc.NativeLifecycleLock
import org.webrtc.RtpReceiver
import playback.ListenerGroup
import player.PlayerApi
import app.lifecycle.ResultCallback2
import math.power.ScalarFunction
import scalar.TransferCurve

/**
 * Adapter whose behaviour for each callback depends on [kind] and the wrapped [target].
 */
public class OooO0o0_2(
    val kind: Int,
    val target: Any?
) : r0, ListenerGroup.Event, ResultCallback2, InsetsListener, ScalarFunction,
    sync.SyncGuard.Section, ProfileListenerRegistry.Event,
    InstanceFactory, com.mbridge.msdk.config.component.info.provider.listener.a, NativeLifecycleLock.NativeCallable, NativeLifecycleLock.NativeDisposer {

    override fun onActivityResult(result: Any) {
        (target as ResultAction).invoke()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: RestartMode
    ): RestartMode {
        (target as MiniPlayView).onSheetSlide(
            insets.impl.getInsets(7)
        )
        return insets
    }

    override fun construct(): Any? {
        return when (kind) {
            // Any kind other than 10 throws, using target as the message, so target must then be a
            // String or null.
            10 -> (target as com.google.gson.OooO0Oo_2).OooO00o()
            else -> throw JsonIOException(target as String?)
        }
    }

    override fun convert(value: Double): Double {
        val curve = target as TransferCurve
        // Clamps before converting: with min 0 and max 1, an input of 1.5 is converted as 1.0.
        return curve.transfer.convert(MathUtils.clamp(value, curve.min, curve.max))
    }

    override fun a(value: Any?): Any? {
        return e2.a((target as d2?), value as Int)
    }

    override fun call(): Any? {
        return DataChannel.OooO0OO(target as DataChannel?)
    }

    override fun dispose(handle: Long) {
        RtpReceiver.OooO00o(target as RtpReceiver?, handle)
    }

    override fun execute(): Any? {
        (target as transport.TransportUploader).store.reset()
        return null
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // Kinds 1 and 2 expect a PlayerApi.Listener; 7 and every unlisted kind expect a
            // Player.Listener.
            1 -> (value as PlayerApi.Listener).onAvailableCommandsChanged((target as androidx.media3.exoplayer.OooO0o0_2).Oooo0oO)
            2 -> (value as PlayerApi.Listener).onMetadata((target as Metadata?))
            7 -> (value as Player.Listener).onAvailableCommandsChanged((target as com.google.android.exoplayer2.OooOO0_2).Oooo0)
            else -> (value as Player.Listener).onDeviceInfoChanged((target as DeviceInfo?))
        }
    }

    // the type argument is not used
    constructor(factory: com.google.gson.OooO0Oo_2, type: Type) : this(10, factory)

    override fun a(map: Map<*, *>?) {
        com.mbridge.msdk.config.component.info.provider.a.OooO00o((target as com.mbridge.msdk.config.component.info.provider.a?), map)
    }

}
