/*
 * Opens SubscribeActivity with the Cast source from the fragment's activity; requireActivity
 * throws if the fragment is detached.
 */
package com.dalvevan.lg.remote.presentation.cast

import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import subscription.SubscribeSource

/** 从投屏页打开订阅页。 */
class CastSubscribeAction(private val receiver: CastFragment) : () -> Unit {
    override fun invoke() {
        SubscribeActivity.launchIfEligible(
            receiver.requireActivity(),
            SubscribeSource.Cast
        )
    }
}
