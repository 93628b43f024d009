/*
 * Runs one of many unrelated actions behind a single Function0, picking the branch by actionId and
 * casting target to the type that branch expects. Both values are fixed at construction, so an
 * instance runs the same branch on every invocation, and a target of the wrong type fails with
 * ClassCastException at the cast. Branches that produce a value return it directly, and the rest
 * fall through to the final Unit. Any actionId not matched, negative ones included, is treated as
 * a request to start an interstitial ad load on the target controller.
 */
package app.remote.ui

import ads.banner.check.AdRevenueTracker
import ads.banner.check.InterstitialAdController
import ads.response2.AdRequest
import dramerex.ai3
import dramerex.cm1
import dramerex.do0
import dramerex.ho1
import dramerex.j53
import dramerex.kl
import dramerex.kz2
import dramerex.lz2
import dramerex.m03
import dramerex.mf0
import dramerex.o00oO0O_2
import dramerex.o0O00Oo_2
import dramerex.q6
import dramerex.vf0
import dramerex.vh1
import dramerex.zz0

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.platform.AndroidComposeView

import anim.NodeValueProvider
import ads.init.PlayerType
import app.ads2.TrackerRegistry
import app.billing.PaywallStyle
import app.cast.browse.PhotoMiniPlayViewModel
import app.connect.ConnectDialog
import app.input.RemoteKey
import app.layout.PagerConstants
import app.layout.PagerScroller
import app.remote.control.RemoteKeyHandler
import app.ui4.Logger2
import capture.NodeUpdate
import effect.EffectNode
import geometry.Point
import holder.ValueHolder
import indication.IndicationLocals
import indication.IndicationNode
import modifier.ModifierNode
import nodes.DrawInvalidation
import nodes.Locals
import nodes.NodeLookup
import nodes.Owners
import viewmodel.ModelProvider

import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.google.android.gms.internal.measurement.o000o00O_2
import com.inmobi.media.Ed
import com.inmobi.media.Md
import com.inmobi.media.Mk
import com.inmobi.media.V2
import com.inmobi.media.vf

import kotlin.math.abs
import kotlin.math.min

import kotlin.jvm.functions.Function0

class ActionRunner(
    val actionId : Int,
    val target : Any?,
) : Function0<Any?> {
    /**
     * Nothing is cached between calls, so side-effecting branches such as the volume key send
     * repeat on every invocation.
     */
    override operator fun invoke(): Any? {
        when(actionId) {
            0 -> {
                val component = target as ClickableNode
                component.onClick.invoke()
                // Reports the click as handled by returning true once onClick has run.
                return true
            }
            1 -> {
                val state = target as PositionNode
                // When coordinates.value is null, the safe call skips localToRoot and rect stays
                // null.
                val rect = state.coordinates.value?.localToRoot(0L)
                // Falls back to a fixed packed value when there are no coordinates
                return Point(rect ?: 9_205_357_640_488_583_168L)
            }
            2 -> {
                val state = target as ComposeScrollState
                // True once the index moves past the first item, e.g. index 0 gives false and
                // index 3 gives true.
                return state.indexState.intValue() > 0
            }
            3 -> {
                val node = target as LazyLayoutItemAnimator<*>
                // Invalidation happens only when OooOO0 is non-null; otherwise this branch does
                // nothing and ends with Unit.
                node.OooOO0?.run { DrawInvalidation.invalidate(this) }
            }
            4 -> {
                val state = target as PagerScroller
                val targetPage = when {
                    // While scrolling, use the explicit target page or decide by the page offset
                    state.scrollableState.isScrolling() -> {
                        state.targetPageState.run {
                            when {
                                // A value of -1 means no explicit target page, so any other value
                                // is used as is.
                                intValue() != -1 -> intValue()
                                // The threshold is the snap distance in pixels, capped at half a
                                // page, divided by the page size. E.g. a snap distance of 300px
                                // and a page size of 1000px give min(300, 500) / 1000 = 0.3. An
                                // offset fraction of 0.4 while scrolling forward from page 2 picks
                                // page 3; an offset of 0.2 falls back to settledPage.
                                abs(state.pageOffsetFraction()) >= abs(min(
                                    state.density.toPx(PagerConstants.snapDistance),
                                    state.pageSize() / 2.0f,
                                ) / state.pageSize()) -> if (state.scrollingForward.value) state.currentPageIndex + 1 else state.currentPageIndex
                                else -> state.settledPage()
                            }
                        }
                    }
                    else -> state.settledPage()
                }
                return state.coercePage(page = targetPage)
            }
            5 -> {
                val modifierNode = target as ModifierNode
                val node = NodeLookup.requireTreeNode(modifierNode)
                // Detached nodes are skipped entirely, so requireOwner below is reached only for
                // attached nodes.
                if (node.detached) return Unit
                (Owners.requireOwner(node) as AndroidComposeView).also { androidComposeView ->
                    if (AndroidComposeView.OooOO0()) {
                        androidComposeView.o00ooo?.let { transform ->
                            transform.updates.buffer.set(node.id, NodeUpdate(transform, node))
                        }
                    }
                }
            }
            6 -> {
                val runnable = target as ValueHolder
                return runnable.state.value
            }
            7 -> {
                val localKey = IndicationLocals.localKey
                val node = target as IndicationNode
                // A null local value removes any existing effect child and clears the reference. A
                // non-null value creates an effect only when none exists, so repeated calls do not
                // stack children.
                if (Locals.currentValueOf(node, localKey) == null) {
                    node.childNode?.let { node.removeChild(it) }
                    node.childNode = null
                } else if (node.childNode == null) {
                    val valueProvider = NodeValueProvider(node)
                    val callback = NodeActionRunner(3, node)
                    val effectNode = EffectNode(
                        node.interactionSource,
                        node.bounded,
                        node.radius,
                        valueProvider,
                        callback,
                    )
                    // The child is both attached and stored in childNode, so the removal path
                    // above can find and detach it later.
                    node.addChild(effectNode)
                    node.childNode = effectNode
                }
            }
            8 -> {
                val runner = target as RemoteKeyHandler
                // Each invocation sends exactly one volume-down key, with no repeat or debounce
                // here.
                runner.sendKey(RemoteKey.VOLUME_DOWN)
            }
            9 -> {
                val activity = target as TutorialActivity
                activity.closeTutorial()
            }
            10 -> {
                val fragment = target as PhotoMiniPlayFragment
                val viewModelStore = fragment.viewModelStore
                val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val provider = ModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras,
                )
                val modelClass = PhotoMiniPlayViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key follows ViewModelProvider's default-key format, which is a fixed prefix
                // plus the class's qualified name.
                return provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$name"
                ) as PhotoMiniPlayViewModel
            }
            11 -> {
                val fragment = target as VideoMiniPlayFragment
                // A refresh requested while the fragment is not resumed is dropped, not queued.
                if (fragment.isResumed) {
                    fragment.refresh()
                }
            }
            12 -> {
                val webMiniPlayFragment = target as WebMiniPlayFragment
                // Same rule as the video case: the refresh runs only while the fragment is
                // resumed.
                if (webMiniPlayFragment.isResumed) {
                    webMiniPlayFragment.refresh()
                }
            }
            13 -> {
                val context = target as Context?
                val intent = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                ).apply {
                    // NEW_TASK is needed when starting an activity from a context that is not an
                    // Activity, such as the application context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Uri.fromParts builds a package URI naming this app, which the app-details
                    // settings screen uses to choose the app it shows.
                    data = Uri.fromParts("package", context?.packageName, null)
                }
                context?.startActivity(intent)
            }
            14 -> {
                val fragment = target as RemoteFragment
                // Both conditions must hold, so a refresh is skipped while the fragment is paused
                // or while TrackerRegistry refuses the REMOTE type.
                if (fragment.isResumed &&
                    TrackerRegistry.canSend(PlayerType.REMOTE)
                ) {
                    fragment.refreshRemote()
                }
            }
            15 -> {
                val cd = target as ConnectDialog
                    cd.removeNoPairView()
            }
            16 -> {
                val activity = target as SubscribeActivity
                // as? turns a missing extra, or one of another type, into null, and requireNotNull
                // then throws IllegalArgumentException. The activity must therefore be started
                // with a PaywallStyle under paywall_style.
                return requireNotNull(activity.intent.getSerializableExtra("paywall_style") as? PaywallStyle)
            }
            17 -> {
                // Cases 17 to 26 each cast target to the expected type and return the result of a
                // single static call that takes it. A target of another type throws
                // ClassCastException.
                val rh = target as f6
                return f6.a(rh)
            }

            18 -> {
                val rh = target as m1
                return kf.a(rh)
            }

            19 -> {
                val rh = target as l0
                return l0.c(rh)
            }

            20 -> {
                val rh = target as n1
                return n1.e(rh)
            }

            21 -> {
                val rh = target as od
                return od.p(rh)
            }
            22 -> {
                val rh = target as s1
                return s1.v(rh)
            }

            23 -> {
                val rh = target as Ed
                return Ed.b(rh)
            }

            24 -> {
                val rh = target as Md
                // Unlike the neighbouring cases, the call is made on Mk rather than on the cast
                // type Md.
                return Mk.a(rh)
            }

            25 -> {
                val rh = target as V2
                return V2.a(rh)
            }

            26 -> {
                val rh = target as vf
                return vf.a(rh)
            }

            27 -> {
                // Returns target itself unchanged, which may be null.
                return target
            }
            else -> {
                // Every unmatched actionId lands here, so a target of any other type throws
                // ClassCastException.
                val adController = target as InterstitialAdController
                // A load already in flight, or an ad already held, prevents a second load.
                if (adController.loadInProgress || adController.loadedAd != null) {
                    return Unit
                }

                // The flag is set before any SDK work, so of two calls in a row, only the first
                // starts a request and the second stops at the guard above.
                adController.loadInProgress = true
                val autoId = adController.adUnitId

                val tmpAdRequest: AdRequest

                // The last stored value for this unit under the interstitial type decides the
                // shape of the request.
                val tempAdUnitPair = AdRevenueTracker.getLastValue(
                    autoId,
                    "interstitial"
                )
                // An empty key yields a bare request with empty collections and no extras.
                // Otherwise the builder adds the stored key and value as one parameter.
                if (tempAdUnitPair.first.isEmpty()) {
                    tmpAdRequest = AdRequest(
                        autoId,
                        LinkedHashSet(),
                        null,
                        LinkedHashMap(),
                        Bundle(),
                        HashSet(),
                        HashSet(),
                        LinkedHashMap(),
                        null,
                    )

                } else {
                    tmpAdRequest = AdRequest.Builder(autoId)
                        .withParameter(tempAdUnitPair.first, tempAdUnitPair.second).build()
                }


                // The log line is written after the request is chosen but before loader assembly,
                // so it appears even if assembly below throws.
                Logger2.logDebug("InterstitialAdController", "${adController.adName} $autoId load")

                val loadCallback = o000o00O_2(5, adController)
                // zz0.a() is called twice and cast to vf0 each time; the dispatcher comes from q3,
                // and the graph used below comes from c.
                val dispatcher = (zz0.a() as vf0).q3.get() as cm1
                val sdkComponent = zz0.a() as vf0
                val adFormat = j53.INTERSTITIAL
                val preload = false
                // The request and the preload flag false are each wrapped twice: once for the
                // loader factory and once for the chain passed through mf0 and q6.
                val requestFactory = vh1.a(tmpAdRequest)
                val absentFactory = o0O00Oo_2.OooO00o
                // The same absentFactory fills all three slots here and also the last argument of
                // loadOptions.
                val emptyOptions = m03(absentFactory, absentFactory, absentFactory, 0)
                val emptyOptionsProvider = do0(emptyOptions)
                val graph = sdkComponent.c
                val baseProvider = graph.w0
                val wrappedBase = kl(baseProvider, 4)
                val wrappedBaseProvider = do0(wrappedBase)
                val formatFactory = vh1.a(adFormat)
                val preloadFactory = vh1.a(preload)
                val requestCopyFactory = vh1.a(tmpAdRequest)
                val requestMapper = mf0(requestCopyFactory)
                val preloadCopyFactory = vh1.a(preload)
                val settingsProvider = graph.P0
                val handlerProvider = graph.h
                val timeProvider = graph.t
                val loadOptions = q6(
                    formatFactory,
                    requestMapper,
                    wrappedBaseProvider,
                    handlerProvider,
                    timeProvider,
                    settingsProvider,
                    preloadCopyFactory,
                    absentFactory,
                )
                val loadOptionsProvider = do0(loadOptions)
                val sharedProvider = do0(o00oO0O_2.OooO0OO)
                val scopeProvider = graph.u
                // The scope provider is shared by this scoped task and by the loader factory
                // below.
                val scopedTask = ai3(scopeProvider, sharedProvider, 3)
                val scopedTaskProvider = do0(scopedTask)
                val loaderFactory = lz2(
                    graph.c4,
                    scopeProvider,
                    requestFactory,
                    emptyOptionsProvider,
                    timeProvider,
                    graph.G,
                    wrappedBaseProvider,
                    formatFactory,
                    graph.d,
                    preloadFactory,
                    loadOptionsProvider,
                    graph.d4,
                    scopedTaskProvider,
                    graph.e0,
                )
                // Every wrapper above is built anew on each call. Only the resulting loader is
                // taken out, paired with loadCallback, which holds adController, and handed to the
                // dispatcher.
                val loader = do0(loaderFactory).get() as kz2
                dispatcher.a(ho1(loader, loadCallback, null))
            }
        }
        // Branches without their own return statement end here with Unit.
        return Unit
    }
}
