/*
 * Packs many zero-argument actions into one class. invoke switches on kind, casts target to the
 * type that branch needs, and either returns a computed value or performs a side effect and
 * returns Unit. A target of the wrong type for its kind fails only when invoke casts it, not at
 * construction. Any unlisted kind expects a list whose first element is a KType and returns its
 * classifier, and an empty list throws.
 */
package app.core2

import app.ads3.InterstitialAdController
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import callbacks.CallbackHolder
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.i2
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Ed
import com.inmobi.media.Fa
import com.inmobi.media.Ld
import com.inmobi.media.Md
import com.inmobi.media.N0
import com.inmobi.media.Ol
import com.inmobi.media.Xn
import com.inmobi.media.bc
import com.inmobi.media.o6
import com.inmobi.media.vf
import editing.TextEditState
import app.core.MiscHelpers
import app.input.RemoteKey
import kotlin.reflect.KType
import logging.Logger2
import app.mirror3.MirrorViewModel
import paywall.PaywallPage
import app.compose.lambda.SubscribeViewModel
import app.remote.spec.RemoteController
import scroll.ScrollMetrics
import state.MutableState
import text.ParagraphHolder
import app.cast.compose.PathStyle
import units.Dimension
import viewmodel.ViewModelProviderImpl

/**
 * Zero-argument action whose behaviour is selected by [kind] and applied to [target].
 */
class ActionThunk(val kind: Int, val target: Any?) : Function0<Any?> {

    /**
     * Builds the kind 9 action, whose target is the activity that may open the mirror paywall
     * page.
     */
    constructor(viewModel: MirrorViewModel, activity: Activity) : this(9, activity)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> Dimension((target as UpdateStamp).lastUpdated)
            // A null holder yields false. Otherwise expected is compared with the current
            // PathStyle's span subject, which is null when the style or its span is absent, so a
            // null expected then matches.
            1 -> (target as CallbackHolder?)?.let {
                it.expected == ((it.lazyValue as MutableState<*>).value as PathStyle?)?.styleSpan?.subject
            } ?: false
            2 -> {
                // For example, start 100 and end 340 give 240f.
                val metrics = target as ScrollMetrics
                (metrics.viewport.end - metrics.viewport.start).toFloat()
            }
            3 -> {
                // Lays out the whole current text, from 0 to its length, in a fresh draw scope.
                // The scope's size then seeds a new paragraph cache and the draw cache before
                // refresh(true).
                val editState = target as TextEditState
                val drawScope = TextEditState.createDrawScope(
                    editState.current().annotated,
                    MiscHelpers.packRange(0, editState.current().annotated.text.length),
                )
                editState.onDraw(drawScope)
                val size = drawScope.size
                editState.paragraphCache = ParagraphHolder(size)
                editState.drawCache = editState.drawCache.copy(size = size)
                editState.refresh(true)
                Unit
            }
            4 -> {
                (target as RemoteController).sendKey(RemoteKey.HOME)
                Unit
            }
            // Kinds 5 to 7 act only while the fragment is resumed or the activity is not
            // destroyed; otherwise they do nothing and return Unit.
            5 -> (target as CastFragment).let { if (it.isResumed) it.showPaywallIfNeeded() }
            6 -> (target as MediaBrowseActivity).let { if (!it.isDestroyed) it.reloadMediaPage() }
            7 -> (target as WebBrowseActivity).let { if (!it.isDestroyed) it.showHomeInterstitial() }
            // The target's own result is discarded.
            8 -> Unit.apply { (target as (String) -> Any?).invoke("") }
            // Only a FragmentActivity can open the paywall; any other activity is a no-op.
            9 -> (target as Activity).let { activity ->
                if (activity is FragmentActivity) SubscribeActivity.launchIfEligible(
                    activity,
                    PaywallPage.MirrorPage
                )
            }
            // Kinds 10 to 17 and 19 to 26 hand the cast target to a static function and return
            // whatever it returns.
            10 -> EmbeddedBrowserActivity.a(target as EmbeddedBrowserActivity)
            11 -> Rewarded.OooO00o(target as Rewarded)
            12 -> f6.d(target as f6)
            13 -> i2.c(target as i2)
            14 -> l0.k(target as l0)
            15 -> n1.b(target as n1)
            16 -> ni.b(target as Lazy<*>)
            17 -> od.i(target as od)
            18 -> {
                val activity = target as SubscribeActivity
                // The provider uses the activity's own store, factory and extras. The key follows
                // ViewModelProvider's default-key format, so repeated calls return the instance
                // already stored for this activity.
                val provider = ViewModelProviderImpl(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = SubscribeViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(name))
            }
            19 -> Ed.a(target as Ed)
            20 -> Ld.c(target as Ld)
            21 -> N0.a(target as N0)
            22 -> Ol.a(target as Fa)
            23 -> Xn.b(target as Xn)
            24 -> bc.a(target as bc)
            25 -> o6.a(target as Md)
            26 -> vf.f(target as vf)
            // Forwards the click to the loading handler when one is set, then logs it with the
            // controller's tag and ad unit id.
            27 -> (target as InterstitialAdController).let { controller ->
                controller.loadingHandler?.onAdClicked()
                Logger2.log("InterstitialAdController", "${controller.logTag} ${controller.adUnitId} onAdClicked")
                Unit
            }
            else -> ((target as List<*>)[0] as KType).classifier
        }
    }
}
