package com.dalvevan.lg.remote.presentation.subscribe

/**
 * The paywall's one-purchase-at-a-time claim: a product tap claims it (under this object's lock)
 * and the purchase's result, or its refusal, releases it.
 */
class ListenerHelper {
    @Volatile
    var claimed = false

    /** Releases the claim; true when there was one to release. */
    @Synchronized
    fun consume(): Boolean {
        val was = claimed
        claimed = false
        return was
    }
}
