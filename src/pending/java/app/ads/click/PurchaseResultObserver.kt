/*
 * Handles the result of the subscribe screen. It hands the observer to the activity lifecycle and
 * clears the shared paywall token if this launch's proof still holds it. It may then show an
 * interstitial ad when the user did not pay and nothing is casting.
 */
package app.ads.click

import androidx.activity.result.ActivityResult
import androidx.fragment.app.OooOOo0_2
import app.ads2.AdPlacement
import app.ads2.InterstitialAdManager
import app.billing.CastListeners
import app.lifecycle.ResultCallback2
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeLifecycleObserver

class PurchaseResultObserver(
    private val activity: OooOOo0_2,
    private val observer: SubscribeLifecycleObserver,
    private val proof: Any?,
    private val origin: AdEventNames,
    private val removeAdsNeeded: Boolean,
    private val autoConnection: Boolean,
) : ResultCallback2 {

    override fun onActivityResult(result: Any?) {

        result as ActivityResult
        activity.lifecycle.OooO0OO(observer)
        // The identity check keeps a token set by another launch from being cleared.
        if (SubscribeActivity.paywallToken === proof) {
            SubscribeActivity.paywallToken = null
        }
        val code = result.resultCode
        val paid = code == android.app.Activity.RESULT_OK
        val isCasting = CastListeners.isCasting()
        when (origin) {
            AdEventNames.Connected -> {
                // For Connected, the remove-ads placement wins over the auto-connection one. With
                // neither flag set, no ad is shown.
                if (!paid && !isCasting) {
                    when {
                        removeAdsNeeded -> InterstitialAdManager.showAd(activity, AdPlacement.Pro, null)
                        autoConnection -> InterstitialAdManager.showAd(activity, AdPlacement.Connected, null)
                    }
                }
            }
            else -> {
                // Other origins show only the Pro ad, and never for OpenApp.
                if (removeAdsNeeded && origin != AdEventNames.OpenApp && !paid && !isCasting) {
                    InterstitialAdManager.showAd(activity, AdPlacement.Pro, null)
                }
            }
        }
    }
}
