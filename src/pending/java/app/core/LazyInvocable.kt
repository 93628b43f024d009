/*
 * Bundles several unrelated deferred actions into one invokable object: the kind fixed at
 * construction picks the branch, and invoke() casts the untyped target to the type that branch
 * expects, so a target of the wrong type fails with a ClassCastException. Some branches return a
 * value (a float score, a ConnectivityManager, a string) and the rest return Unit, so a caller
 * must know which kind it built before using the result. Kind 7 sets up the Mobile Ads SDK and
 * records completion in AdsInitState, and any kind outside 0 to 8, negatives included, runs the
 * interstitial-ad branch.
 */
package app.core

import ads.init.AdsInitializer
import adsstate.AdsInitState
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import animation.AnimationDelegate
import app.ui.BackPressCallback
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import components.ComponentInitializer
import dramerex.cm1
import dramerex.dd2
import dramerex.fr3
import dramerex.ja1
import dramerex.l43
import dramerex.l8
import dramerex.rz
import dramerex.vf0
import dramerex.zz0
import app.ads3.InterstitialAdController
import items.CastItem
import items.CastItemsHolder
import iterators.StringIterator
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import lifecycleowner.LifecycleObserverAdapter
import lifecycleowner.LifecycleOwnerHolder
import logging.Logger
import nodes.NodeSizeProvider
import render.AdController
import render.AdRenderer
import render.AdRendererFactory
import app.compose.Entry
import app.compose.NodeKey
import app.compose.SizeModifierNode
import app.compose.SwitchRunnable
import store.Store

class LazyInvocable(val kind: Int, val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> EventDispatcher.initialValue(target as EventDispatcher)

        1 -> (target as BackPressCallback).setEnabled(true)

        2 -> {
            val ctrl = target as AdController
            // The renderer is looked up in the Store under the factory key; a null lookup leaves
            // both renderer and adRendererResult null, because createResult is reached only
            // through the safe call.
            val boxed = Store.lookup(ctrl, AdRendererFactory.key)
            ctrl.renderer = boxed as AdRenderer?
            ctrl.adRendererResult = ctrl.renderer?.createResult()
            Unit
        }

        3 -> {
            val modNode = target as SizeModifierNode
            // Three cases: with no Entry under NodeKey.key, any existing delegate is passed to
            // o000o00 and then cleared; with an Entry and a delegate already set, nothing changes;
            // with an Entry and no delegate, a new AnimationDelegate is built and installed.
            if ((Store.lookup(modNode, NodeKey.key) as Entry?) == null) {
                val current = modNode.delegate
                if (current != null) {
                    modNode.o000o00(current)
                }
                modNode.delegate = null
                Unit
            } else if (modNode.delegate != null) {
                Unit
            } else {
                val prov = NodeSizeProvider(modNode)
                val onChange = SwitchRunnable(0, modNode)
                val dim = modNode.cachedSize
                val baseSize = modNode.sizeProvider
                val aspect = modNode.keepAspect
                val anim = AnimationDelegate(baseSize, aspect, dim, prov, onChange)
                // The delegate goes to o000o000 before it is stored in modNode.delegate, so the
                // presence check above sees it only after that call returns.
                modNode.o000o000(anim)
                modNode.delegate = anim
                Unit
            }
        }

        4 -> {
            val holder = target as CastItemsHolder
            val src = holder.items
            // An empty list yields 0.0f instead of failing on src[0].
            if (src.isEmpty()) {
                0.0f
            } else {
                var top: CastItem = src[0]
                var topScore = top.entry.score()
                val last = src.lastIndex
                // Linear scan for the highest score; the strict less-than test keeps the earliest
                // item on ties, so scores 2, 5, 5 select index 1.
                for (idx in 1..last) {
                    val cand = src[idx]
                    val myScore = cand.entry.score()
                    if (topScore.compareTo(myScore) < 0) {
                        top = cand
                        topScore = myScore
                    }
                }
                // score() is called again on the winner, so the returned value is what it gives
                // now, not the topScore held during the scan.
                top.entry.score()
            }
        }

        5 -> {
            val ownerHolder = target as LifecycleOwnerHolder
            ownerHolder.lifecycle.OooO00o(LifecycleObserverAdapter(ownerHolder))
            Unit
        }

        6 -> {
            val act = target as TutorialActivity
            val svc = Context.CONNECTIVITY_SERVICE
            // The cast fails if the service lookup returns null or another type.
            act.getSystemService(svc) as ConnectivityManager
        }

        7 -> {
            val appLg = target as LGApplication
            val extras = Bundle()
            val ratingCap = ads.core.OooOo0_2.OooO00o_2.MAX_AD_CONTENT_RATING_UNSPECIFIED
            val stn = ads.core.OooOo0_2.OooO0OO_2.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED
            val ofAge = ads.core.OooOo0_2.OooO0Oo_2.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED
            // The request configuration combines the unspecified rating cap, this single id list
            // and the default event mode, and the same configuration object also goes into the
            // init info and the config store below.
            val ids = arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB")
            val evmode = ads.core.OooOo0_2.OooO0O0_2.DEFAULT
            val reqCfg = ads.core.OooOo0_2(ratingCap, ids, evmode)
            val adInfoJson = "ca-app-pub-0000000000000000~0000000000"
            val initInfo = ads.status.OooO0OO_2(adInfoJson, true, reqCfg, extras)
            val noop = AdsInitializer()
            val raw = appLg.applicationContext
            // The context check runs after the configuration objects are built but before any
            // shared state below is touched, so a failing context changes nothing.
            if (raw !is Application) {
                throw IllegalArgumentException(
                    "The provided application context is not an instance of Application."
                            + " The Google Mobile Ads SDK should not be used from contexts"
                            + " like BroadcastReceivers, only Services and Activities."
                )
            }
            // compareAndSet lets only the first caller in the process build the WebView pool and
            // launch its job; every later call goes straight to the component lookup.
            if (zz0.d.compareAndSet(false, true)) {
                val recordRaw = fr3("WebView")
                val tolerance = oO00o0O.OooO0O0_2.OooOOo(0L, oO00o0O.OooO0o0_2.SECONDS)
                val idleKeep = TimeUnit.SECONDS
                val queueRaw = LinkedBlockingQueue<Runnable>()
                // One core thread, one maximum thread and an unbounded LinkedBlockingQueue, so
                // queued work runs one task at a time in submission order.
                val pool = ThreadPoolExecutor(
                    1, 1,
                    tolerance,
                    idleKeep,
                    queueRaw,
                    recordRaw,
                )
                val bridge = rz(pool)
                val job = oO00o0OO.OooOooo_2.OooO00o(
                    oO00o0OO.OooooOO_2(bridge)
                )
                val app = raw as Application
                oO00o0OO.OooO0oO_2.OooO0OO(job, null, dd2(app, null, 2), 3)
            }
            val ctorHolder = zz0.b
            val appCtx = raw as Application
            val flyMaker = ComponentInitializer(1, appLg, appCtx)
            // The holder's monitor guards a lazy create: ComponentInitializer is invoked only
            // while value is null, and the !! fails if that invocation returned null.
            val ensuredSvc: Any = synchronized(ctorHolder) {
                if (ctorHolder.value == null) {
                    ctorHolder.value = flyMaker.invoke()
                }
                ctorHolder.value!!
            }
            // The component graph then receives the init info, the request configuration through
            // l43's property setter, and an l8 built from cm1 and the AdsInitializer, which is
            // handed to OooO0o0.
            val svc = ensuredSvc as vf0
            (svc.d.get() as ja1).a = initInfo
            val configStore = svc.J0.get() as l43
            configStore.a.setValue(configStore, l43.b[0], reqCfg)
            val msMgr = svc.q3.get() as cm1
            oO00o0OO.OooO0oO_2.OooO0o0(l8(msMgr, noop, null, 2))
            // The initialized flag is set under AdsInitState.lock only after the l8 has been
            // handed over.
            synchronized(AdsInitState.lock) {
                AdsInitState.initialized = true
            }
        }

        // Advances the iterator once and returns that element as a string.
        8 -> (target as StringIterator).next().toString()

        else -> {
            // Fallback for every other kind: clears the stored interstitial, marks the controller
            // not destroyed, reports true to the loading handler when one is set and logs a
            // show-success line with the tag and ad unit id.
            val adCtrl = target as InterstitialAdController
            adCtrl.interstitialAd = null
            adCtrl.destroyed = false
            adCtrl.loadingHandler?.onResult(true)
            Logger.log(
                "InterstitialAdController",
                "${adCtrl.logTag} ${adCtrl.adUnitId} show success",
            )
            Unit
        }
    }
}
