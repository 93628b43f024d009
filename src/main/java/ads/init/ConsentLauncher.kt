package ads.init

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * The app-open ad manager (missing from the first commit; written from its callers: the splash,
 * ActivityFlagLambda, the request and impression callbacks and the merged retry task). [launch]
 * loads an app-open ad for a position and tells the caller whether one is ready (failures retry
 * through AppOpenRequestCallback); [LaunchDispatcher.launch] shows the ready ad and runs the
 * caller's next step when it closes, or at once when there is none. A paid user or a switched-off
 * app-open ad gets no load and no show.
 */
object ConsentLauncher {
    /** The positions an app-open ad is asked for; the impression event names them in lowercase. */
    enum class RequestPriority { DEFAULT, HIGH, LOW }

    /** Failures in a row in the current round, and rounds that ended in three failures. */
    @JvmField var failureCount = 0
    @JvmField var failureRounds = 0

    /** True from a show until its close or failed show. */
    @Volatile @JvmField var interstitialShowing = false

    /** Set when an ad of the first or the second position has been closed. */
    @JvmField var dismissedFirst = false
    @JvmField var dismissedSecond = false

    /** The loaded ad of each position, until it is shown. */
    private val readyAds = HashMap<RequestPriority, AppOpenAd>()

    @JvmStatic
    fun isReady(priority: RequestPriority): Boolean = readyAds[priority] != null

    @JvmStatic
    fun launch(priority: RequestPriority, callback: ((Boolean) -> Unit)?) {
        if (!AdConfig2.isAppOpenAdAllowed()) {
            callback?.invoke(false)
            return
        }
        if (readyAds[priority] != null) {
            callback?.invoke(true)
            return
        }
        val listener = AppOpenRequestCallback(System.currentTimeMillis(), callback, priority)
        AppOpenAd.load(AdRequest.Builder(AdMobUnits.APP_OPEN).build(), object : AdLoadCallback<AppOpenAd> {
            override fun onAdLoaded(ad: AppOpenAd) {
                readyAds[priority] = ad
                listener.onAdShown()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) = listener.onAdFailedToLoad(adError)
        })
    }

    object LaunchDispatcher {
        /** Shows the ready ad, then runs [after]; with no ad (or none allowed), [after] runs at once. */
        @JvmStatic
        fun launch(activity: Activity, priority: RequestPriority, after: () -> Unit) {
            val ad = readyAds[priority]
            if (ad == null || interstitialShowing || !AdConfig2.isAppOpenAdAllowed() || activity.isFinishing) {
                after()
                return
            }
            readyAds.remove(priority)
            val listener = AppOpenImpressionListener(priority, after)
            ad.adEventCallback = object : AppOpenAdEventCallback {
                override fun onAdImpression() = listener.onMuteChanged(true)
                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) =
                    listener.onMuteChanged(false)
                override fun onAdDismissedFullScreenContent() = listener.onAdDismissed()
                override fun onAdClicked() = listener.onAdClicked()
            }
            interstitialShowing = true
            ad.show(activity)
        }
    }
}
