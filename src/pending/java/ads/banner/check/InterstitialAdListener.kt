/*
 * Forwards full-screen ad events for an interstitial to its controller. A paid event converts
 * micros to a value, records revenue under the controller's ad unit and calls the response
 * callback directly. Dismissal, error, show and click each post their own numbered task to the
 * main thread.
 */
package ads.banner.check

import ads.response2.AdError2
import ads.response2.AdResponseInfo
import ads.response2.AdValue
import app.ui4.MainThread
import app.callbacks.ActionCallback
import app.lifecycle.ActionDispatcherTask
import app.dispatch4.CallbackRouter
import app.dispatch4.CallbackRouterTask
import ads.fullscreen.AdEventListener as FullScreenEventListener
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask

class InterstitialAdListener(
    val controller: InterstitialAdController,
    val responseInfo: AdResponseInfo
) : FullScreenEventListener {

    override fun onAdPaid(adValue: AdValue) {
        val value = AdRevenueTracker.microsToValue(adValue.valueMicros)
        AdRevenueTracker.trackRevenue(controller.adUnitId, value, "interstitial")
        // The ?. skips the callback when none is set; revenue is recorded either way.
        controller.responseCallback?.onResponse(adValue, responseInfo)
    }

    override fun onAdDismissed() {
        MainThread.runOnMainThread(RokuInstallTask(ActionDispatcherTask(24, controller), 1))
    }

    override fun onAdError(adError: AdError2) {
        MainThread.runOnMainThread(RokuInstallTask(CallbackRouter(27, controller), 1))
    }

    override fun onAdShowed() {
        MainThread.runOnMainThread(RokuInstallTask(CallbackRouterTask(28, controller), 1))
    }

    override fun onAdClicked() {
        MainThread.runOnMainThread(RokuInstallTask(ActionCallback(9, controller), 1))
    }
}
