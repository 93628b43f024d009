package com.dalvevan.lg.remote.presentation.subscribe

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Clears [SubscribeActivity.paywallToken] on destroy, but only while it still
 * holds the token this observer was created with.
 */
internal class SubscribeLifecycleObserver(@JvmField val activity: Any?) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Identity check: if a newer token has since replaced this one, destroying this owner
        // leaves it in place.
        if (SubscribeActivity.paywallToken === activity) SubscribeActivity.paywallToken = null
    }
}
