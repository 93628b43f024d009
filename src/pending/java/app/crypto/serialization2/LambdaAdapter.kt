/*
 * Packs many unrelated one-argument callbacks into a single function type: switchId picks a branch
 * and target is the object captured for it. Each branch casts both the argument and target to the
 * types it expects, so a wrong pairing fails with ClassCastException only when invoke runs. Most
 * branches act for their side effects and return Unit. Branches 5 and 7 return a view, 9 to 11
 * return whatever the forwarded call returns, and the fallback returns a string.
 */
package app.crypto.serialization2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import ads.init.AdPlacement
import ads.init.PlayerType
import app.callbacks.DragHandler
import app.callbacks.GestureUtils
import app.callbacks.UiActionRunner
import app.frame.EditCommand
import app.nativead.NativeAdItem
import app.node.UpdatableNode
import app.pointer.PointerChange
import app.promo.SettingsUiState
import app.snapshot.MutableState
import app.state.ValueCollector
import app.thread.MainHandler
import app.solvaro.TimerRegistry
import app.tracking.StateTracker
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import com.dalvevan.lg.remote.presentation.common.view.LogFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ai
import com.inmobi.media.Fi
import com.inmobi.media.Hd
import com.inmobi.media.f3
import com.inmobi.media.rm

/**
 * Function object whose behaviour is selected by [switchId] and applied to the captured [target].
 */
class LambdaAdapter(
    val switchId: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (switchId) {
            0 -> {
                // Hands one edit command to the connection held as target.
                val editCommand = o as EditCommand
                (target as InputConnectionImpl).sendEditCommand(editCommand)
                return Unit
            }
            1 -> {
                val change = o as PointerChange
                // The delta is computed with false as the second argument and passed to the drag
                // handler; the change is consumed only afterwards.
                val delta = GestureUtils.computeDelta(change, false)
                (target as DragHandler).onDelta(delta)
                change.consume()
                return Unit
            }
            2 -> {
                // Updatable nodes are invalidated with 4 before the value reaches the collector;
                // any other value is accepted as it is.
                if (o is UpdatableNode) {
                    o.invalidate(4)
                }
                (target as ValueCollector).accept(o)
                return Unit
            }
            3 -> {
                val isAttached = o as Boolean
                // Posted through MainHandler, so the update runs later on that handler rather than
                // inside this call.
                MainHandler.post(
                    com.adjust.sdk.OooO0Oo_2(isAttached, target as StateTracker.LazyDelegate)
                )
                return Unit
            }
            4 -> {
                val view = o as View
                val activity = target as WebBrowseActivity
                // Shows the Back placement ad for the captured activity, passing a UiActionRunner
                // built with 9 and the same activity.
                AdManager.showAd(activity, AdPlacement.Back, UiActionRunner(9, activity))
                return Unit
            }
            5 -> {
                val context = o as Context
                // Reuses the captured banner when there is one and creates a new one otherwise;
                // height and layout params are set on every call.
                var adView: View? = target as BannerAdView?
                if (adView == null) {
                    adView = BannerAdView(context, null)
                }
                adView.minimumHeight = context.resources.getDimensionPixelSize(R.dimen.banner_ad_slot_height)
                adView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return adView
            }
            6 -> {
                val isRunning = o as Boolean
                (target as LogFragment).binding?.btnStart?.text = if (isRunning) "STOP" else "START"
                return Unit
            }
            7 -> {
                val context = o as Context
                // Returns the captured native ad view itself, so every call yields the same
                // instance.
                return target as BannerNativeAd
            }
            8 -> {
                val ad = o as NativeAdItem
                val settingsFragment = target as SettingsFragment
                // Updates only while the fragment is resumed; copy replaces just nativeAd, then
                // the SETTING timer is restarted.
                if (settingsFragment.isResumed) {
                    val uiState = settingsFragment.uiState as MutableState<SettingsUiState>
                    uiState.value = uiState.value.copy(nativeAd = ad)
                    TimerRegistry.restartTimer(PlayerType.SETTING)
                }
                return Unit
            }
            // The result of each forwarded call is returned unchanged.
            9 -> return Fi.a(target as Fi, o as Ai)
            10 -> return Hd.d(target as Hd, o as InMobiNative)
            11 -> return rm.a(target as rm, o as f3)
            else -> return if (o === target as AbstractCollection<*>) "(this Collection)" else o.toString()
        }
    }
}
