/*
 * Collects no-argument callbacks in one Function0 class, where caseIndex picks the body and target
 * is the single captured value. Some branches compute and return a value. Others run an action
 * only while the target is in a usable state and then fall through to the final return of Unit,
 * and many simply return what a static helper on the target's type returns. Every index above 24
 * returns the classifier of the first TypeReference in a list.
 */
package app.callbacks

import androidx.compose.ui.focus.FocusRequester
import adcontext.AdContext
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.a8
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.gi
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.jf
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.pf
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.vd
import com.chartboost.sdk.impl.x7
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Ej
import com.inmobi.media.Ld
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.w6
import config.JsonKeyCache
import app.mirror3.MirrorViewModel
import paywall.ConfigGroup
import reflection.TypeReference
import runtime.ObservableState
import textfield.TextFieldSemanticsNode

class ZeroArgAction(val caseIndex: Int, val target: Any?) : Function0<Any?>
{
    override fun invoke(): Any?
    {
        when(caseIndex)
        {
            // Case 0 gives null for a null state and otherwise casts the state's value to a
            // nullable list.
            0 -> return (target as ObservableState<*>?)?.value as List<*>?
            1 ->
            {
                val node = target as TextFieldSemanticsNode
                val state = node.state
                val focusRequester = node.focusRequester
                // Case 1 requests focus when the field does not have it, or shows the keyboard
                // when it already does. It returns true either way.
                if(!state.hasFocus()) FocusRequester.OooO0OO(focusRequester)
                else state.keyboardController?.show()
                return true
            }
            2 -> return AirPlayController.create(target as String)
            3 ->
            {
                val browseActivity = target as WebBrowseActivity
                // Case 3 skips instrument once the activity is destroyed. Either way it ends at
                // the final return of Unit.
                if(!browseActivity.isDestroyed) browseActivity.instrument()
            }
            4 -> (target as MirrorViewModel).refresh()
            5 ->
            {
                val remoteFragment = target as RemoteFragment
                // Case 5 refreshes only while the fragment is resumed.
                if(remoteFragment.isResumed) remoteFragment.refreshState()
            }
            // Cases 6 to 18 and 20 to 24 only cast the target and return the helper's result.
            6 -> return EmbeddedBrowserActivity.d(target as EmbeddedBrowserActivity)
            7 -> return a8.a(target as x7)
            8 -> return f6.c(target as f6)
            9 -> return gi.b(target as gi)
            10 -> return j2.OooO00o(target as AdContext)
            11 -> return l0.h(target as l0)
            12 -> return n1.c(target as n1)
            13 -> return ni.b(target as ni)
            14 -> return od.g(target as od)
            15 -> return pf.a(target as pf)
            16 -> return s1.a(target as jf)
            17 -> return s1.j(target as s1)
            18 -> return vd.a(target as vd)
            19 ->
            {
                val subscribeActivity = target as SubscribeActivity
                // Case 19 returns null when the intent has no paywall_group extra or the extra is
                // not a ConfigGroup. Otherwise it returns JsonKeyCache.findUrl for that group and
                // the activity's paywall.
                val group = subscribeActivity.intent.getSerializableExtra("paywall_group") as? ConfigGroup
                if(group != null) return JsonKeyCache.findUrl(group, subscribeActivity.paywall)
                return null
            }
            20 -> return Ej.b(target as Ej)
            21 -> return Ld.e(target as Ld)
            22 -> return Rk.p(target as Rk)
            23 -> return Xn.n(target as Xn)
            24 -> return w6.a(target as w6)
            else -> return ((target as ArrayList<*>)[0] as TypeReference).classifier
        }
        // Only cases 3, 4 and 5 reach this line; every other branch returns directly.
        return Unit
    }
}
