/*
 * Every branch first casts target to the type its case expects, so a mismatched argument throws
 * ClassCastException before any work runs. Case 0 turns off graphics-layer clipping for
 * PagerPageContent, and case 1 calls cancelPendingLoad on a BannerAdView; both return Unit. Cases
 * 2 to 6 return their static helper's result.
 */
package app.remote.ui2

import android.content.Context
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.chartboost.sdk.impl.ba
import com.chartboost.sdk.impl.da
import com.chartboost.sdk.impl.ok
import com.chartboost.sdk.impl.t2
import com.chartboost.sdk.impl.wb
import com.chartboost.sdk.impl.yb
import com.inmobi.media.Tg
import java.lang.ref.WeakReference

/** Several small callbacks in one class; [caseIndex] picks the one that runs. */
class SwitchLambda(private val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(target: Any?): Any? = when (caseIndex) {
        0 -> {
            target as GraphicsLayerScope
            target.clip = false
            Unit
        }

        1 -> {
            target as BannerAdView
            target.cancelPendingLoad()
            Unit
        }

        2 -> ba.c(target as da)

        3 -> ok.OooO0OO(target as Context)

        4 -> t2.c(target as Context)

        5 -> yb.a(target as wb)

        6 -> Tg.a(target as WeakReference<*>)

        else -> {
            // Any index outside 0 to 6 casts the target and then always throws.
            target as androidx.fragment.app.OooOOo0_2
            throw UninitializedPropertyAccessException("lateinit property installationToken has not been initialized")
        }
    }
}
