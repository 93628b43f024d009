/*
 * Handles the full-screen content callbacks of a banner. A paid event records revenue against the
 * holder's ad unit and then passes the value to the delegate's paidEventCallback, all on the
 * calling thread. Each other event builds its own task type over the shared CachedResolver and
 * posts it, wrapped in RokuInstallTask, to the main thread.
 */
package ads.banner.check

import app.attribution.CachedResolver
import app.actions.ActionTask
import app.dispatch2.Dispatcher
import app.events.EventTask
import app.tasks.ResolverTask
import app.tasks.SwitchTask
import app.ui4.MainThread
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView.FunctionDelegate
import ads.response2.FullScreenContentCallback
import ads.response2.AdResponseInfo
import ads.response2.AdValue
import ads.response2.AdError2
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask

/**
 * registerCallback is used only as the second argument passed to the paid-event callback.
 */
class BannerAdEventListener(
    val dispatcher: CachedResolver,
    val holder: BannerAdHolder,
    val setListener: FunctionDelegate,
    val registerCallback: AdResponseInfo
) : FullScreenContentCallback {
    override fun onPaidEvent(adValue: AdValue) {
        val revenue = AdRevenueTracker.toCurrencyValue(adValue.valueMicros)
        // Revenue is recorded before the delegate runs, so a throwing delegate still leaves it
        // recorded. The delegate receives the raw AdValue, not the converted amount.
        AdRevenueTracker.recordRevenue(
            holder.adUnitId,
            revenue,
            "banner"
        )
        // Invoke listener
        setListener.paidEventCallback.invoke(adValue, registerCallback)
    }

    override fun onAdDismissedFullScreenContent() {
        val thunk = ResolverTask(dispatcher)
        MainThread.runOnMainThread(RokuInstallTask(thunk, 1))
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: AdError2) {
        // The AdError2 is not passed on; only the dispatcher reaches the task.
        val thunk = SwitchTask(12, dispatcher)
        MainThread.runOnMainThread(RokuInstallTask(thunk, 1))
    }

    override fun onAdShowedFullScreenContent() {
        val thunk = Dispatcher(dispatcher)
        MainThread.runOnMainThread(RokuInstallTask(thunk, 1))
    }

    override fun onAdClicked() {
        // The constants 12, 22 and 27 given to SwitchTask, ActionTask and EventTask are the only
        // arguments besides the dispatcher.
        val thunk = ActionTask(22, dispatcher)
        MainThread.runOnMainThread(RokuInstallTask(thunk, 1))
    }

    override fun onAdImpression() {
        val thunk = EventTask(27, dispatcher)
        MainThread.runOnMainThread(RokuInstallTask(thunk, 1))
    }
}
