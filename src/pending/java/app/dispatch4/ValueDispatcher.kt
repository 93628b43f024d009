/*
 * Packs many unrelated one-argument actions into one callable. caseId picks the branch, target is
 * the object fixed at construction, and p1 is the value passed at each call, cast as that branch
 * needs. Branches either return a result computed from both or return Unit after a side effect. A
 * caseId with no branch goes to the last one, which expects a Throwable.
 */
package app.dispatch4

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.runtime.MutableState
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.GridItemAttachListener
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.c7
import com.chartboost.sdk.impl.q9
import com.chartboost.sdk.impl.wb
import com.chartboost.sdk.internal.interruption.InterruptionController
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.df
import com.inmobi.media.hg
import com.inmobi.media.uf
import effects.DisposeDispatcher
import effects.EffectHost
import itemhost.ItemHost
import java.lang.ref.WeakReference
import remote.market.iap.PurchaseResult
import selection.ItemSelection

/**
 * One-argument callback whose behaviour is chosen by [caseId] and which works on [target].
 */
@Suppress("UNCHECKED_CAST")
class ValueDispatcher(
    val caseId: Int,
    val target: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Adapts a Long-taking callback to this untyped signature; p1 must be a non-null Long.
            0 -> return (target as (Long) -> Any?).invoke(p1 as Long)
            1 -> {
                val substitution = p1 as androidx.compose.foundation.text.modifiers.OooO0O0_2.OooO00o_2
                // Picks OooO0O0 when the OooO0OO flag is set and OooO00o otherwise, and writes it
                // to the target state.
                val value = if (substitution.OooO0OO) substitution.OooO0O0 else substitution.OooO00o
                (target as MutableState<Any?>).value = value
                return Unit
            }
            2 -> {
                val selection = p1 as ItemSelection
                return (target as ItemHost).items.getItem(selection.key)
            }
            3 -> return DisposeDispatcher(0, target as EffectHost.Entry)
            4 -> {
                (p1 as ParentSemanticsNode).OoooOOo = true
                throw NullPointerException()
            }
            5 -> return InterruptionController.a(target as c7, p1 as WeakReference<Activity>)
            // Keeps only the elements of p1 that also appear in target and returns whether p1
            // changed.
            6 -> return (p1 as MutableList<Any?>).retainAll(target as Collection<Any?>)
            7 -> {
                val context = p1 as Context
                // Builds an empty FrameLayout for the given context whose attach state is watched
                // by a listener tied to the fragment.
                val view = FrameLayout(context)
                view.addOnAttachStateChangeListener(GridItemAttachListener(target as GridItemFragment))
                return view
            }
            8 -> {
                val result = p1 as PurchaseResult
                val activity = target as SubscribeActivity
                // Nothing happens when the pending store yields no outcome for this result;
                // otherwise the stored purchase request is read and then cleared from the view
                // model.
                val outcome = activity.getViewModel().pending.takeOutcome(result) ?: return Unit
                val purchaseRequest = activity.getViewModel().purchaseRequest
                activity.getViewModel().purchaseRequest = null
                if (outcome.showRetry) {
                    Toast.makeText(activity, R.string.payment_failure, Toast.LENGTH_SHORT).show()
                }
                // purchaseCount is sticky: once a success is seen it stays true.
                activity.getViewModel().purchaseCount =
                    activity.getViewModel().purchaseCount || result == PurchaseResult.SUCCESS
                // A success sets RESULT_OK, flags purchasing and starts the auto-close timer. Each
                // outcome logs the request with its own success and failure flags when a request
                // was stored.
                when (result) {
                    PurchaseResult.SUCCESS -> {
                        activity.setResult(Activity.RESULT_OK)
                        activity.isPurchasing.value = true
                        if (purchaseRequest != null) {
                            SubscribeActivity.logPurchaseEvent(purchaseRequest, true, false)
                        }
                        activity.autoCloseTimer.start()
                    }
                    PurchaseResult.FAILURE -> if (purchaseRequest != null) {
                        SubscribeActivity.logPurchaseEvent(purchaseRequest, false, true)
                    }
                    PurchaseResult.CANCELLED -> if (purchaseRequest != null) {
                        SubscribeActivity.logPurchaseEvent(purchaseRequest, false, false)
                    }
                }
                return Unit
            }
            9 -> return q9.a(target as q9, p1 as wb)
            10 -> return Hd.h(target as Hd, p1 as InMobiNative)
            11 -> return df.a(target as uf, p1 as Short)
            else -> return hg.a(target as hg, p1 as Throwable)
        }
    }
}
