package com.dalvevan.lg.remote.presentation.subscribe

import paywall.CastDeviceRegistry
import remote.market.iap.PurchaseResult

/** A screen's view of its purchase flow: the last result billing reported for the request it made. */
class SubscribeState {
    /** What a reported result confirms; only a completed purchase counts toward the purchase count. */
    enum class Outcome(val countsAsPurchase: Boolean) { PURCHASED(true), CANCELLED(false), FAILED(false) }

    var outcome: Outcome? = null
        private set

    /** Folds a PURCHASE result in; null when no purchase request was made, so the result confirms nothing. */
    fun handle(result: PurchaseResult): Outcome? {
        if (CastDeviceRegistry.lastTrace.request == null) return null
        outcome = when (result) {
            PurchaseResult.SUCCESS -> Outcome.PURCHASED
            PurchaseResult.USER_CANCELLED -> Outcome.CANCELLED
            PurchaseResult.FAILED -> Outcome.FAILED
        }
        return outcome
    }
}
