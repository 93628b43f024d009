/*
 * Another Function1 that picks its conversion by kind. invoke casts its argument to the type its
 * branch expects, so a mismatched argument throws ClassCastException. Some branches build
 * LaunchResult, FloatVector4, IntSpan or IndexState values, several return Unit, and the rest pass
 * the argument to static helpers. Any kind above 14 goes to the last branch.
 */
package app.dispatch4

import android.net.Uri
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.nd
import com.chartboost.sdk.impl.u6
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.clickthrough.b
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import com.inmobi.media.V1
import com.inmobi.media.X3
import com.inmobi.media.f3
import kotlin.Unit
import kotlin.jvm.functions.Function1
import geometry.Bounds
import motion.MotionItem
import savedstate.IndexState
import span.IntSpan

class PrimitiveMapper(@JvmField val kind: Int) : Function1 {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Widens the Int to a Float, so 3 becomes LaunchResult(3.0f).
            0 -> LaunchResult((p1 as Int).toFloat())
            1 -> {
                val bounds = p1 as Bounds
                FloatVector4(bounds.left, bounds.top, bounds.right, bounds.bottom)
            }
            2 -> Unit.INSTANCE
            3 -> Unit.INSTANCE
            4 -> {
                val item = p1 as MotionItem
                // A null measurement gives null rather than a span.
                val number = item.measuredValue()
                if (number != null) {
                    val intValue = number.toInt()
                    // Only the low 32 bits of the packed value are subtracted
                    IntSpan(0, intValue - (item.packedSize and 0xFFFFFFFFL).toInt())
                } else {
                    null
                }
            }
            5 -> Unit.INSTANCE
            6 -> IndexState(p1 as Int)
            7 -> p1 as Int
            8 -> Unit.INSTANCE
            9 -> nd.b(p1 as j2)
            10 -> u6.a(p1 as Byte)
            11 -> yb.k(p1 as vb)
            12 -> b.a(p1 as Uri)
            13 -> Ej.c(p1 as Mj)
            14 -> V1.a(p1 as AppSetIdInfo)
            else -> X3.a(p1 as f3)
        }
    }
}
