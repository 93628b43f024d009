/*
 * Acts as a Function0 that starts one banner load for an AdView. It first claims the tracker entry
 * under the tracker's lock, posts a redirect task to the main thread, then builds a BannerRequest.
 * The request is sized to the activity's screen width and carries optional targeting and
 * collapsible extras. It is handed, together with a BannerLoadCallback wrapped in
 * LoadCallbackAdapter, to the loader taken from zz0, and the loader's result is stored on the
 * view.
 */
package ads.banner.check

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView.FunctionDelegate
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import app.attribution.CachedResolver
import app.ui.MultiCallback
import app.ui.RedirectRunnable
import app.ui4.Logger
import app.ui4.MainThread
import app.redirect.RedirectTask
import ads.banner.AdSize
import ads.banner.BannerRequest
import ads.load.LoadCallbackAdapter
import dramerex.OooooOO_2
import dramerex.cm1
import dramerex.j53
import dramerex.qo
import dramerex.vf0
import dramerex.xh0
import dramerex.zz0

class BannerAdLoader(
    val holder: BannerAdHolder,
    val adView: AdView,
    val request: ViewLoadTracker.LoadRequest,
    val activity: Activity,
    val isTest: Boolean?,
    val listener: FunctionDelegate,
    val adDispatcher: CachedResolver,
    val showCallback: MultiCallback,
    val registerCallback: RedirectRunnable
) : Function0<Unit> {
    override fun invoke() {
        val tracker = holder.viewCache
        // Only the view's current request is started, and only once.
        synchronized(tracker) {
            // With no entry for this view, invoke returns without loading.
            val entry = tracker.entries[adView] ?: return
            // The check uses identity, so once another request becomes loadingRequest this one is
            // dropped.
            if (entry.loadingRequest !== request) return
            if (request.pending) return
            // pending is set while the lock is still held, so a second invoke with the same
            // request stops at the check above.
            request.pending = true
            entry.reuse = false
        }

        if (request.reloadable) {
            adView.OooO0OO()
        }

        // The redirect task is handed to MainThread before the ad request is built.
        val redirectTask = RedirectTask(2, registerCallback)
        MainThread.runOnMainThread(RokuInstallTask(redirectTask, 1))

        val adUnitId = holder.adUnitId
        // The targeting pair's first element is the key; an empty key means no targeting is added.
        val targeting = AdRevenueTracker.targetingFor(adUnitId, "banner")
        val context: Context = activity
        // Width in dp is pixels divided by density, truncated; for example, 1080 px at density
        // 2.75 gives 392.
        val widthDp = (context.resources.displayMetrics.widthPixels
                / context.resources.displayMetrics.density).toInt()
        val adSize = AdSize.anchoredForWidth(context, widthDp, 0)
        val builder = if (targeting.first.isEmpty()) {
            BannerRequest.Builder(adUnitId, adSize)
        } else {
            BannerRequest.Builder(adUnitId, adSize)
                .putTargeting(targeting.first, targeting.second) as BannerRequest.Builder
        }
        // A null isTest leaves the extras unset; true sets "collapsible" to "top" and false sets
        // it to "bottom".
        if (isTest != null) {
            val bundle = Bundle()
            bundle.putString("collapsible", if (isTest) "top" else "bottom")
            builder.setExtras(bundle)
        }
        val adRequest = builder.build()
        Logger.log("BannerAdController", "adViewLoadBanner adRequest=$adRequest")

        // BannerLoadCallback gets the same request and holder as the claim above, plus the view,
        // dispatcher and both callbacks.
        val loadCallback = BannerLoadCallback(request, holder, adView, adDispatcher, showCallback, listener)
        adView.OooO00o()
        val callbackAdapter = LoadCallbackAdapter(loadCallback, adView)

        // Start the banner load through the SDK's internal loader.
        val scope = (zz0.a() as vf0).q3.get() as cm1
        // zz0.a() is read twice and cast to vf0 both times: once for its q3 provider and once for
        // its c field, which seeds the builder.
        val component = zz0.a() as vf0
        val loaderBuilder = xh0(component.c)
        loaderBuilder.d = j53.BANNER
        loaderBuilder.b = adRequest
        loaderBuilder.c = adRequest
        loaderBuilder.a(adRequest)
        loaderBuilder.`a$1`(adRequest)
        loaderBuilder.b(false)
        loaderBuilder.a_4()
        val loader = (loaderBuilder as OooooOO_2).a()
        // The qo built from the loader, the callback adapter and the view goes to scope, and the
        // loader's c() result is then stored on the view.
        scope.a(qo(loader, callbackAdapter, adView, null))
        adView.Oooo0o0 = loader.c()
    }
}
