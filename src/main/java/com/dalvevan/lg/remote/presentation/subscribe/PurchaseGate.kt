package com.dalvevan.lg.remote.presentation.subscribe

import remote.market.iap.PurchaseResult

/**
 * Tracks whether a purchase flow is pending and turns its result into an [Outcome].
 * Only a FAILED result asks for a retry.
 */
internal class PurchaseGate {

    data class Outcome(@JvmField val result: PurchaseResult, @JvmField val showRetry: Boolean)

    @JvmField
    var pending = false

    /** Returns null when no purchase flow is pending. */
    @Synchronized
    fun takeOutcome(result: PurchaseResult): Outcome? {
        // Clearing the flag means each pending flow yields one outcome; later results return null
        // until a new flow is marked pending.
        if (!pending) return null
        pending = false
        return Outcome(result, showRetry = result == PurchaseResult.FAILED)
    }

    /** Marks a purchase flow pending; refused (false) while another one is pending. */
    @Synchronized
    fun tryStart(): Boolean {
        if (pending) return false
        pending = true
        return true
    }

    /** Clears a pending flow; returns whether one was pending. */
    @Synchronized
    fun consumePending(): Boolean {
        // Shares the lock with takeOutcome, so only one of the two calls can claim a given pending
        // flow.
        if (!pending) return false
        pending = false
        return true
    }
}
