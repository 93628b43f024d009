/*
 * Suspends while it collects a flow built from the tabMode and flagCast feature flags, turning
 * each value into a tab mode on MainActivity. Each value is cast to Boolean: true selects
 * CHROMECAST and false selects STANDARD, while a value that is not a Boolean throws. Whether the
 * mode is applied now or only stored depends on the paywall and on any pending mode.
 */
package com.dalvevan.lg.remote.presentation.shell

import com.dalvevan.lg.remote.infra.util.PaywallGate
import featureflags.CastFeatureFlags
import flow.CombinedFlow
import flow.FlowBuilder
import flow.FlowCollector
import support.ChannelBuffer

class ObserveTabModeLambda(private val activity: MainActivity) {

    suspend operator fun invoke() {
        val tabMode = CastFeatureFlags.tabMode
        val flagCast = CastFeatureFlags.flagCast
        val collector = TabModeCollector<Any?>(activity)
        val upstream = CombinedFlow(tabMode, flagCast, ChannelBuffer(3, null))
        val misc = FlowBuilder.buildFlow(upstream)
        misc.collect(collector)
    }

    internal class TabModeCollector<T>(private val activity: MainActivity) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val tab = if (value as Boolean) MainActivity.TabMode.CHROMECAST else MainActivity.TabMode.STANDARD
            val paywallVisible = PaywallGate.paywallVisible
            // 标志为真且已有待处理状态时只记录模式，否则立即切换
            if (paywallVisible && activity.tabModeDeferred != null) {
                activity.tabMode = tab
            } else {
                activity.applyTabMode(tab)
            }
        }
    }
}
