/*
 * Supplies one (Any?) -> Any? callback whose behaviour is fixed by switchId at construction. Each
 * invoke casts its argument to the type the chosen branch needs, so an argument of the wrong type
 * throws ClassCastException. Depending on the id, a branch computes a value from the argument,
 * forwards it elsewhere, draws into a DrawScope or returns a constant. Any id outside 0 to 11
 * falls through to showing the log settings dialog.
 */
package app.callbacks

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dramerex.ColorFactory
import app.capture.CaptureSession.CaptureRequest
import app.device.DeviceItem
import app.frame.DrawScope
import app.frame.TextResult
import app.graphics.Brush
import app.graphics.Color
import app.remote.lambda.EditState
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverMirrorProvider
import com.dalvevan.webmirror.WebRtcEngine
import com.chartboost.sdk.impl.sg_2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Qa
import com.inmobi.media.Ta
import org.json.JSONObject
import remote.common.tester.ui.LogSettingsDebugDialog
import java.util.Locale

class FunctionDispatcher(
    val switchId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Yields null when there is no selection start; otherwise the low 32 bits of cursorOffset
        // minus the start, e.g. low bits 7 and start 3 give TextResult(4, 0).
        0 -> (p1 as EditState).selectionStart?.let { start ->
            val cursor = p1.cursorOffset
            TextResult((cursor and 0xffffffffL).toInt() - start.toInt(), 0)
        }
        1 -> Unit
        2 -> RokuReceiverMirrorProvider.onReceiverStateChanged(p1 as Boolean)
        3 -> WebRtcEngine.onRemotePayloadReceived(p1 as JSONObject)
        4 -> {
            // The cast only checks the type; the same request object is returned.
            p1 as CaptureRequest
            p1
        }
        5 -> {
            p1 as DeviceItem
            p1.name.lowercase(Locale.ROOT)
        }
        6 -> {
            p1 as DrawScope
            // the size packs the width in the high and the height in the low 32 bits
            val width = Float.fromBits((p1.size shr 32).toInt())
            val height = Float.fromBits((p1.size and 0xffffffffL).toInt())
            // Offsets are packed the same way as size, x high and y low. With width 100 and height
            // 50 this linear gradient runs from (8, 0) to (92, 50).
            p1.drawRect(
                Brush.Companion.linearGradient(
                    arrayOf(
                        0.0332f to Color(ColorFactory.fromLong(4280030745L)),
                        0.9691f to Color(ColorFactory.fromLong(4279832854L))
                    ),
                    ((0.08f * width).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    ((0.92f * width).toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                )
            )
            val transparent = Color.Transparent
            // Centred at (-0.0747 × width, -0.1164 × height), so just outside the top-left corner,
            // fading to transparent over 0.8684 × width.
            p1.drawRect(
                Brush.Companion.radialGradient(
                    listOf(Color(ColorFactory.fromInt(868483411)), Color(transparent)),
                    ((-0.1164f * height).toRawBits().toLong() and 0xffffffffL) or ((-0.0747f * width).toRawBits().toLong() shl 32),
                    0.8684f * width
                )
            )
            // Centred near the bottom-right corner with radius 0.75 × width; the rects are drawn
            // in order, so later gradients paint over earlier ones.
            p1.drawRect(
                Brush.Companion.radialGradient(
                    listOf(Color(ColorFactory.fromInt(449053011)), Color(transparent)),
                    ((0.9373f * width).toRawBits().toLong() shl 32) or ((height * 0.9661f).toRawBits().toLong() and 0xffffffffL),
                    width * 0.75f
                )
            )
            Unit
        }
        7 -> sg_2.OooO0O0(p1 as Context)
        8 -> yb.n(p1 as vb)
        9 -> Ta.a(p1 as Qa)
        10 -> true
        11 -> true
        else -> {
            // The argument must be a FragmentActivity; its fragment manager shows the dialog under
            // the given tag.
            LogSettingsDebugDialog().show((p1 as FragmentActivity).supportFragmentManager, "LogSettingsDebugDialog")
            Unit
        }
    }
}
