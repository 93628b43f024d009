/*
 * Implements a one-argument function whose branch is chosen by a fixed type code. Each branch
 * casts the target and argument to the types it expects, then does one of three things. It binds
 * ads or data into UI objects, renders a type projection as text, or hands the pair to a library
 * helper. A wrong type pairing throws ClassCastException.
 */
package app.core2

import adstate.AdConfigState
import ads.NativeAdCache
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.InspectorInfo
import billing.PurchaseJsonParser
import bounds.BoundsCalculator
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.cb
import com.chartboost.sdk.impl.wi
import com.chartboost.sdk.internal.clickthrough.b
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.Of
import com.inmobi.media.X
import com.inmobi.media.hc
import com.inmobi.media.ic
import com.inmobi.media.ub
import com.inmobi.media.w6
import fields.ScrollAdjuster
import gallery.ImageListModel
import matrix.MatrixState
import nativead.NativeAd
import org.json.JSONObject
import placement.AdPlacement
import java.lang.ref.WeakReference
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class DispatchHandler (val type: Int, val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (type){ 

        0 -> {
        // The tap callback runs only while the node is enabled; otherwise the call is a no-op
        // returning Unit.
        val node: ClickableNode = target as TapNode
        if (node.enabled) {
            node.onTap.invoke()
        }
        Unit
    }
        1 -> {
        val info = p1 as InspectorInfo
        // Records the padding under the "paddingValues" key of the inspector properties.
        info.properties["paddingValues"] = target as PaddingValues
        Unit
    }
        2 -> InterruptionController.a(target as cb, p1 as WeakReference<*>)
        3 -> {
        // Renders a KTypeProjection as it would appear in source. A null variance is a star
        // projection, "*". Ordinals 0, 1 and 2 of KVariance are INVARIANT, IN and OUT. For
        // example, an OUT projection whose type string is T yields "out T".
        val type = p1 as KTypeProjection
        val projectionKind = type.variance
        if (projectionKind == null) {
            "*"
        } else {
            // TypeReference instances are rendered through asString(true); any other KType falls
            // back to toString.
            val str: String = (type.type as? TypeReference)?.asString(true) ?: type.type.toString()
            when (projectionKind.ordinal) {
                0 -> str
                1 -> "in $str"
                2 -> "out $str"
                else -> throw kotlin.NoWhenBranchMatchedException()
            }
        }
    }
        4 -> (target as PurchaseJsonParser).parse(p1 as com.google.gson.OooO0oO_2)
        5 -> {
        val map = p1 as LinkedHashMap<*, *>
        (target as ImageListModel).images.postValue(map)
        Unit
    }
        6 -> {
        val ad = p1 as NativeAd
        val fragment = target as WebMiniPlayFragment
        // Nothing happens once the fragment's view is gone. While it is alive, a missing binding
        // or ad view only skips the bind, and the PLAYER_WEB cache entry is still consumed.
        if (fragment.isViewAlive()) {
            val binding = fragment.binding
            if (binding != null) {
                val nativeAd = binding.nativeAd
                if (nativeAd != null) {
                    nativeAd.setNativeAd(ad)
                }
            }
            NativeAdCache.consume(AdPlacement.PLAYER_WEB)
        }
        Unit
    }
        7 -> {
        val view = p1 as LargeNativeAd
        val state = target as AdConfigState
        // The view's tag remembers the last ad bound to it. If the tag is already the same object,
        // setNativeAd is skipped, so repeated calls with an unchanged state do no work.
        if (state.nativeAd != null) {
            val tag = view.tag
            val nativeAd = state.nativeAd
            // Only rebind when the view shows a different ad
            if (tag !== nativeAd) {
                view.tag = nativeAd
                view.setNativeAd(nativeAd)
            }
        }
        Unit
    }
        8 -> b.a(target as Context, p1 as String)
        9 -> bl.a(target as Map<*, *>, p1 as wi)
        10 -> {
        val state = p1 as MatrixState
        // Only the bottom edge of the bounds computed for the matrix state is passed on to the
        // adjuster.
        val bottom = BoundsCalculator.compute(state).bottom
        (target as ScrollAdjuster).adjust(bottom)
        Unit
    }
        11 -> {
        (target as SubscribeActivity).loadProducts()
        Unit
    }
        12 -> Hd.e(target as Hd, p1 as InMobiNative)
        13 -> hc.a(target as ic, p1 as X)
        14 -> ub.a(target as ub, p1 as Of)
        else -> w6.a(target as w6, p1 as JSONObject)
    }
    }
}
