package app.ads3

import adapters.LoadCallbackAdapter
import ads.banner2.AdSizes
import adbanner.BannerRequest
import dramerex.cm1
import dramerex.j53
import dramerex.o0OOo000_2
import dramerex.qo
import dramerex.vf0
import dramerex.yh0
import dramerex.zz0
import app.analytics.ConfigBundle
import android.app.Activity
import android.os.Bundle
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import core.NotifyAction
import loading.AdLoadHandle
import touchpad.BannerHolder
import touchpad.TouchpadListener
import utils.Logger
import utils.MainHandler

class BannerLoadTask(
    private val session: BannerSession,
    private val adView: AdView,
    private val loadState: ViewStateMap.LoadState,
    private val activity: Activity,
    private val collapsible: Boolean?,
    private val bannerView: BannerAdView.DelegateWrapper,
    private val requestBuilder: ConfigBundle,
    private val viewHolder: BannerHolder,
    private val loadHolder: TouchpadListener
) : () -> Unit {
    override fun invoke() {
        synchronized(session.viewStates) {
            val entry = session.viewStates.entries[adView] ?: return
            // This runs only if the load is still the entry's pending one and has not started. A
            // repeated or superseded task returns here.
            if (entry.pending !== loadState || loadState.inFlight) {
                return
            }
            // Setting inFlight under the lock stops releaseUnused from dropping this load and lets
            // tryComplete accept its result.
            loadState.inFlight = true
            entry.attached = false
        }

        // For a reloadable load, the held ad is detached and child views cleared before the
        // previous one is destroyed.
        if (loadState.reloadable) {
            val previous = adView.Oooo00o
            adView.Oooo00o = null
            adView.removeAllViews()
            adView.OooO00o()
            adView.OooO0O0()
            previous?.destroy()
        }

        MainHandler.post(o0OOo000_2(6, NotifyAction(3, loadHolder)))

        val lastPrice = RevenueTracker.instance.getLastValue(session.adUnitId, "banner")
        val displayMetrics = activity.resources.displayMetrics

        // The width is converted to dp, so 1080 px at density 2.625 gives 411.
        val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val adSize = AdSizes.adaptiveBannerSize(activity, width, 0)
        // An empty last value means no price is attached to the request.
        val request = if (lastPrice.first.length == 0) {
            BannerRequest.Builder(session.adUnitId, adSize)
        } else {
            BannerRequest.Builder(session.adUnitId, adSize)
                .price(lastPrice.first, lastPrice.second) as BannerRequest.Builder
        }

        // A null collapsible adds no extras. True collapses at the top, false at the bottom.
        val extras = collapsible?.let { open ->
            Bundle().apply {
                putString("collapsible", if (open) "top" else "bottom")
            }
        }
        if (extras != null) {
            request.addExtras(extras)
        }

        val builtRequest = request.build()
        Logger.debug("BannerAdController", "adViewLoadBanner adRequest=" + builtRequest)

        val handler = BannerFailureHandler(loadState, session, adView, requestBuilder, viewHolder, bannerView)
        adView.OooO00o()
        val callback = LoadCallbackAdapter(1, handler, adView)

        // Hands the banner request to the SDK's loader
        val loader = (zz0.a() as vf0).q3.get() as cm1
        val config = (zz0.a() as vf0).c
        val loadRequest = yh0(config, builtRequest, j53.BANNER, false, false, builtRequest)
        loader.a(qo(loadRequest, callback, adView, null))

        adView.Oooo0O0 = loadRequest.j.get() as AdLoadHandle
    }
}
