/*
 * Relays interstitial events for one controller. A load records its revenue for the ad unit,
 * converted from micros, before passing the result and request holder on. Failure, show,
 * impression and click each post an o0OOo000_2 with 6, wrapping an action built on the controller
 * with its own number.
 */
package app.ads3

import app.core2.ActionThunk
import adcore.AdRequestHolder
import adcore.AdResult
import adcore.ContentError
import dramerex.o0OOo000_2
import app.callbacks.ActionRunner2
import core.DeferredAction
import app.core.LazyInvocable
import listeners.NameCallback
import utils.MainHandler

class InterstitialCallbacks(
    private val controller: InterstitialAdController,
    private val requestHolder: AdRequestHolder
) : NameCallback {
    override fun onAdLoaded(result: AdResult) {
        // Revenue is recorded before the listener is told, keyed by the ad unit and the
        // interstitial format.
        RevenueTracker.instance.recordRevenue(
            controller.adUnitId,
            RevenueTracker.microsToUnits(result.micros),
            "interstitial"
        )
        controller.eventListener?.onAdReady(result, requestHolder)
    }

    override fun onAdFailedToLoad(adError: ContentError) {
        MainHandler.post(
            o0OOo000_2(
                6,
                ActionRunner2(23, controller)
            )
        )
    }

    override fun onAdShown() {
        MainHandler.post(
            o0OOo000_2(
                6,
                LazyInvocable(9, controller)
            )
        )
    }

    override fun onAdImpression() {
        MainHandler.post(
            o0OOo000_2(
                6,
                DeferredAction(25, controller)
            )
        )
    }

    override fun onAdClicked() {
        MainHandler.post(
            o0OOo000_2(
                6,
                ActionThunk(27, controller)
            )
        )
    }
}
