/*
 * Adapts a one-argument callback to several unrelated handlers chosen by kind, casting the stored
 * first and second values and the incoming result to the types each branch needs. Kind 0 forwards
 * to the controller's install-check handler and returns its result. Kind 1 reports a cast result
 * and resets Roku cast state, kind 2 reads line metrics from a text layout, and other kinds return
 * Hd.a's result. An argument of the wrong type throws ClassCastException.
 */
package com.dalvevan.lg.remote.receiver.fire

import app.cast.RokuCastProvider
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.sm
import functions.FloatConsumer
import playback.CastCallback
import textlayout.TextLayout

// Handles one of several callbacks, chosen by [kind].
class ReceiverCallback(val kind: Int, val first: Any?, val second: Any?) :
    Function1<Any?, Any> {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                return FireReceiverController.handleStateInstallCheckResult(
                    first as FireDelegateSupplier, second as Function1<Any?, Any?>,
                    result as Boolean
                )
            }

            1 -> {
                val booleanValue = result as Boolean
                val castCallback = first as CastCallback?
                if (castCallback != null) {
                    castCallback.onCastResult(second as String, booleanValue)
                }
                // The Roku controller's listeners and every RokuCastProvider field are reset to a
                // disconnected, zeroed state even when no callback was given.
                val controller = RokuReceiverController
                controller.setPlayStateListener(null)
                controller.setEcpStopListener(null)
                RokuCastProvider.listener = null
                RokuCastProvider.session = null
                RokuCastProvider.isConnected = false
                RokuCastProvider.position = 0L
                RokuCastProvider.duration = 0L
                RokuCastProvider.isPlaying = false
                RokuCastProvider.isPaused = false
                RokuCastProvider.mediaUrl = ""
                return Unit
            }

            2 -> {
                val layout = result as TextLayout
                val _points = layout.lines
                if (_points.lineCount > 0) {
                    val baseline = _points.getLineBaseline(0)
                    (first as FloatConsumer).accept(baseline)
                }
                // The first baseline is passed only if the layout has a line. The second line's
                // bottom falls back to positive infinity, so a one-line layout passes infinity to
                // the second consumer.
                val bottom = if (_points.lineCount > 1) _points.getLineBottom(1)
                else Float.POSITIVE_INFINITY
                (second as FloatConsumer).accept(bottom)
                return Unit
            }

            else -> {
                return Hd.a(first as Hd, second as sm, result as InMobiNative)
            }
        }
    }
}
