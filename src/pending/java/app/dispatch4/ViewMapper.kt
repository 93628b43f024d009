/*
 * Another Function1 that picks its conversion by kind and casts its argument to the type that
 * branch expects. Kind 0 reverses the LaunchResult wrapping made elsewhere by taking the value
 * back out as an Int. Kind 1 rebuilds Bounds from a FloatVector4. Other branches unpack lists into
 * state objects, build views from a Context, or pass the argument to static helpers. Any kind
 * above 11 goes to the last branch.
 */
package app.dispatch4

import adbridge.AdBridgeData
import android.content.Context
import android.net.Uri
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.chartboost.sdk.impl.ne
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.chartboost.sdk.internal.clickthrough.b
import com.inmobi.media.E6
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import kotlin.Unit
import kotlin.jvm.functions.Function1
import geometry.Bounds
import packing.ValuePacker
import savedstate.RangeState
import text.MarkerEntry
import units.PackedUnitValue
import units.UnitKind

class ViewMapper(@JvmField val kind: Int) : Function1 {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // toInt drops the fraction, so 2.7f gives 2.
            0 -> (p1 as LaunchResult).value.toInt()
            1 -> {
                val vector = p1 as FloatVector4
                Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
            }
            2 -> Unit.INSTANCE
            // Returns true for any argument that is not a MarkerEntry, including null.
            3 -> p1 !is MarkerEntry
            4 -> {
                val pair = p1 as List<*>
                // Each element may be any Number, so a list of 1 and 2.5 gives RangeState(1.0f,
                // 2.5f).
                RangeState(
                    (pair[0] as Number).toFloat(),
                    (pair[1] as Number).toFloat()
                )
            }
            5 -> {
                // Only the literal false selects the default packed value; any other argument must
                // be a list of a Float followed by a UnitKind.
                if (p1 == false) {
                    PackedUnitValue(PackedUnitValue.DEFAULT)
                } else {
                    val pair = p1 as List<*>
                    val floatValue = pair[0] as Float
                    val unitKind = pair[1] as UnitKind
                    val packedValue = ValuePacker.packValue(unitKind.type, floatValue)
                    PackedUnitValue(packedValue)
                }
            }
            6 -> LargeNativeAd(p1 as Context, null)
            7 -> {
                // Each call makes a new plain View that shows the tab background drawable.
                val view = android.view.View(p1 as Context)
                view.setBackgroundResource(com.dalvevan.lg.remote.R.drawable.bg_main_tab)
                view
            }
            8 -> ne.a(p1 as AdBridgeData)
            9 -> yb.l(p1 as vb)
            10 -> b.c(p1 as Uri)
            11 -> E6.a(p1 as Int)
            else -> Ej.b(p1 as Mj)
        }
    }
}
