/*
 * Handles events of a loaded native ad. Every callback except OooO0Oo posts an o0OOo000_2 to
 * MainHandler, wrapping an action for the pending request. OooO0Oo runs directly on the calling
 * thread. It records the paid value in RevenueTracker under the native format, where
 * NativeAdLoadTask later reads it. It then sends the value to AdRevenueTracker and logs two
 * analytics events.
 */
package app.ads3

import dramerex.o0OOo000_2
import androidx.core.os.bundleOf
import app.actions.ClickAction
import ads.init.AdRevenueTracker
import ads.init.NativeAdManager
import ads.init.TaskCleanupContinuation
import util.Helpers
import app.tasks.ImpressionAction
import app.viewport.MainHandler
import com.dalvevan.lg.remote.receiver.roku.RokuListSupplier
import com.dalvevan.webmirror.WebMirrorSupplier
import ads.core.OooO0oo_2
import ads.core.OooOo0O_2
import callbacks.OooO0Oo_2

class NativeAdListener(
    val nativeAd: NativeAdManager.PendingRequest,
    val adUnit: AdUnit,
    val nativeAdRequest: TaskCleanupContinuation,
    val responseInfo: OooOo0O_2
) : OooO0Oo_2 {

    override fun OooO0O0() {
        MainHandler.post(o0OOo000_2(6, WebMirrorSupplier(nativeAd)))
    }

    override fun OooO0OO() {
        MainHandler.post(o0OOo000_2(6, RokuListSupplier(14, nativeAd)))
    }

    /**
     * ad.OooO0O0 is passed to microsToUnits, so 2500 becomes 2.5, before bands are matched for
     * this ad unit.
     */
    override fun OooO0Oo(ad: OooO0oo_2) {
        val revenue = ad.OooO0O0
        val revenueUnits = RevenueTracker.microsToUnits(revenue)
        RevenueTracker.recordRevenue(adUnit.adUnitId, revenueUnits, "native")

        // These casts run after revenue is recorded. If the continuation holds other types, the
        // band entry is already stored when the ClassCastException is thrown.
        val currentRequest = nativeAdRequest.key as NativeAdManager.PendingRequest
        val manager = nativeAdRequest.cache as NativeAdManager

        AdRevenueTracker.trackImpressionRevenue(
            ad,
            "NativeAd-" + currentRequest.currentType,
            responseInfo
        )

        val value = RevenueTracker.microsToUnits(revenue)
        val currencyCode = ad.OooO0OO
        val adSlot = manager.placement

        // Any placement other than the two listed logs under the other_native name.
        val adEventName = when (adSlot) {
            "YOUR_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_native"
            "YOUR_BIG_NATIVE_AD_UNIT_ID" -> "ad_impression_revenue_big_native"
            else -> "ad_impression_revenue_other_native"
        }

        val eventBundle = bundleOf(
            "value" to value,
            "currency" to currencyCode,
            "source" to value.toString()
        )
        // When sharedCache is null, neither event is logged, but the revenue calls above have
        // already run.
        Helpers.sharedCache?.logEvent(eventBundle, adEventName)

        val allNativeEventBundle = bundleOf(
            "value" to value,
            "currency" to currencyCode,
            "source" to value.toString()
        )
        Helpers.sharedCache?.logEvent(allNativeEventBundle, "ad_impression_revenue_all_native")
    }

    override fun onAdClicked() {
        MainHandler.post(o0OOo000_2(6, ClickAction(1, nativeAd)))
    }

    override fun onAdImpression() {
        MainHandler.post(o0OOo000_2(6, ImpressionAction(3, nativeAd)))
    }
}
