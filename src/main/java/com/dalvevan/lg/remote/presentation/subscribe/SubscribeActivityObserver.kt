package com.dalvevan.lg.remote.presentation.subscribe

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DefaultLifecycleObserver] that clears [SubscribeActivity.activeLaunchToken] when the
 * owner is destroyed, but only while the token still refers to the object this observer
 * was created with.
 */
class SubscribeActivityObserver(
    @JvmField val activity: Any,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // The check uses identity, so destroying an older owner never clears a token set by a
        // newer launch.
        if (SubscribeActivity.activeLaunchToken === activity) {
            SubscribeActivity.activeLaunchToken = null
        }
    }
}
