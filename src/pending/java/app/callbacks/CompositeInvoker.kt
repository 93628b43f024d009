package app.callbacks

import dramerex.OooO0oo_2
import android.content.Context
import app.cast.compose.FlagState
import app.cast.compose.StateKey
import app.cast.dispatch.Orientation
import app.drawing.CanvasScope
import app.frame.TextResult
import app.reflect.TypeRef
import app.remote.lambda.EditState
import app.semantics.PropertyKeys
import app.semantics.PropertyReceiver
import app.semantics.PropertySetters
import app.serial.InterfaceSerializer
import app.serializers.SerializerWrappers
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.nd
import com.chartboost.sdk.impl.u6
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import kotlinx.serialization.internal.o00000_2
import kotlinx.serialization.internal.o0ooOOo_2

/**
 * A single function type that switches on index. Each index expects its own argument type, and any
 * other argument throws ClassCastException.
 */
class CompositeInvoker(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            10 -> {
                return yb.k(p1 as vb)
            }

            9 -> {
                return u6.a(p1 as Byte)
            }

            8 -> {
                return nd.b(p1 as j2)
            }

            7 -> {
                return LargeNativeAd(p1 as Context, null)
            }

            6 -> {
                val c = p1 as CanvasScope

                // The 8-unit circle is drawn first, so the 4-unit circle is painted over it.
                CanvasScope.drawCircle(c, OooO0oo_2.OooO0Oo(4280426792L), c.toPx(8), 0L, null, 124)
                CanvasScope.drawCircle(c, OooO0oo_2.OooO0Oo(4281648985L), c.toPx(4), 0L, null, 124)

                return Unit
            }

            5 -> {
                val list = p1 as List<*>
                // A null first entry throws NullPointerException.
                val flag = (list[0] as Boolean?)!!
                // The second entry must be present even though it is not used.
                (list[1] as StateKey?)!!

                return FlagState(flag)
            }

            4 -> {
                val it = p1 as PropertyReceiver

                it.set(PropertyKeys.flagKey, true)

                return Unit
            }

            3 -> {
                PropertySetters.setInt(p1 as PropertyReceiver, 0)

                return Unit
            }

            2 -> {
                val it = p1 as PropertyReceiver

                it.set(PropertyKeys.markerKey, Unit)

                return Unit
            }

            1 -> {
                val list = p1 as List<*>
                // True in the second entry selects Vertical. The first entry is the restored
                // Float.
                val orientation = if (list[1] as Boolean) {
                    Orientation.Vertical
                } else {
                    Orientation.Horizontal
                }
                val restored = list[0] as Float

                return ScrollState(orientation, restored)
            }

            0 -> {
                val it = p1 as EditState
                val value = it.content.text
                val sel = it.range
                // Searches from the low 32 bits of range. The result is an offset from that start:
                // a start of 3 with a match at 7 gives TextResult(0, 4). A result of -1 means no
                // match and gives null.
                val next = TextSearch.findNext((sel and 0xffffffffL).toInt(), value)

                return if (next != -1) {
                    TextResult(0, next - (it.range and 0xffffffffL).toInt())
                } else {
                    null
                }
            }

            else -> {
                // Tries a compiled serializer, then a built-in one, then InterfaceSerializer for
                // interfaces. Otherwise it returns null.
                val type = p1 as TypeRef<Any>
                var serializer = o0ooOOo_2.compiledSerializerImpl(type)

                if (serializer == null) {
                    serializer = o00000_2.builtinSerializerOrNull(type)
                }

                if (serializer == null) {
                    serializer = if (o0ooOOo_2.isInterface(type)) {
                        InterfaceSerializer(type)
                    } else {
                        null
                    }
                }

                return if (serializer != null) {
                    SerializerWrappers.wrap(serializer)
                } else {
                    null
                }
            }
        }
    }
}
