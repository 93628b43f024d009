/*
 * A single Function1 whose constructor classId picks one of several unrelated conversions on each
 * call. The conversions include packing a point into a Long, choosing a callback by device
 * feature, rebuilding saved values from lists, creating views, delegating to imported helpers and
 * formatting a map entry. The input must already be the type the chosen branch casts to, or the
 * cast throws ClassCastException. Any classId outside 0 to 17 decodes a ValueEntry payload.
 * TwoWayConverters uses FunctionSwitch(0) as one half of floatConverter.
 */
package app.dispatch4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import app.callback.CallbackGroup
import app.callback.CallbackHolder
import app.compat.CompatValue
import app.dispatch6.AnnotatedText
import app.dispatch6.Defaults
import app.dispatch6.PackedRange
import app.encoding.Escaper
import app.entries.EntryCodec
import app.entries.ValueEntry
import app.graphics.GraphicsLayerScope
import app.lifecycle.effects.ComposeScope
import app.marks.Mark
import app.ranges.RangePacker
import app.spacing.Spacing
import app.text.Selection
import app.ui.NativeAdMediumView
import app.ui.TouchPadView
import app.units.IntValue
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding
import com.chartboost.sdk.impl.al
import com.chartboost.sdk.impl.s7
import com.chartboost.sdk.impl.u4
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.inmobi.media.Fh
import java.lang.ref.WeakReference

// Runs one of several function bodies, chosen by classId.
public class FunctionSwitch(public val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (classId) {
        0 -> {
            // Masking y to 32 bits stops a negative y from sign-extending over x; e.g. x 3.6 and y
            // -1 round to 4 and -1, giving 0x00000004FFFFFFFF.
            value as AdEventNames
            // x goes into the high 32 bits, y into the low 32 bits.
            IntValue(
                ((Math.round(value.x).toLong() shl 32) or
                ((Math.round(value.y).toLong() and 0xFFFFFFFFL)))
            )
        }
        1 -> {
            value as ComposeScope
            val context = value.get(LocalContext) as Context
            // Devices that report the leanback (TV) feature get InitialState; all others get the
            // default value.
            if (context.packageManager.hasSystemFeature("android.software.leanback")) {
                CallbackHolder.InitialState
            } else {
                CallbackGroup.Value.Default
            }
        }
        2 -> {
            value as CompatValue
            // A null number yields null; otherwise the result is the low 32 bits of packed minus
            // the number, e.g. low bits 10 and number 3 give Selection(7, 0).
            val index = value.number?.toInt()?.let { idx ->
                val longValue = value.packed
                Selection(
                    ((longValue and 0xFFFFFFFFL).toInt()) - idx,
                    0
                )
            }
            index
        }
        3 -> {
            // The result is -1 whatever Int is passed.
            value as Int
            -1
        }
        4 -> InterruptionController.b.a(value as WeakReference<*>)
        5 -> {
            val values = value as List<Any?>
            val boolValue = values[1]
            // A false or null second element means no list, and the first element must be a
            // non-null String or the !! throws.
            val newBool = if (boolValue == false || boolValue == null) {
                null
            } else {
                Defaults.ListMapper.fromStorage(boolValue) as List<*>?
            }
            val nullableValue = values[0] as String?
            AnnotatedText(newBool, nullableValue!!)
        }
        6 -> {
            val values = value as List<Any>
            // Both ends must be non-null Ints, or the !! throws NullPointerException.
            val start = (values[0] as Int?)!!
            val end = (values[1] as Int?)!!
            val newValue = RangePacker.pack(start, end)
            PackedRange(newValue)
        }
        7 -> {
            val values = value as List<Any>
            val component1 = (values[0] as Spacing.FloatPart?)!!
            val component2 = (values[1] as Spacing.IntPart?)!!
            (values[2] as Spacing.FlagPart?)!!
            // The third element is only checked for null and does not reach the Spacing.
            Spacing(component1.value, component2.value)
        }
        8 -> value
        9 -> TouchPadView(value as Context)
        10 -> {
            (value as GraphicsLayerScope).clip = false
            Unit
        }
        11 -> {
            val context = value as Context
            NativeAdMediumView(context, null, null).apply {
                // Inflating with attachToRoot set to true adds the layout to this view itself.
                binding = ViewNativeAdMediumBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                )
                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
                setLayoutParams(ViewGroup.LayoutParams(-1, -2))
            }
        }
        12 -> al.c(value as Context)
        13 -> s7.a(value as StackTraceElement)
        14 -> u4.OooO00o(value as Context)
        15 -> yb.h(value as vb)
        16 -> Fh.a(value as String)
        17 -> {
            val entry = value as Map.Entry<*, *>
            val id = entry.key as String
            val mark = entry.value as Mark<*>

            // The string is the escaped key, a colon, then the mark's string form.
            buildString {
                Escaper.appendEscaped(id, this)
                append(':')
                append(mark)
            }
        }
        else -> EntryCodec.Reader.read((value as ValueEntry).payload)
    }
}
