package com.dalvevan.lg.remote.presentation.shell

import com.dalvevan.lg.remote.infra.util.PremiumGate
import app.cast.devices.ConnectedDeviceHolder
import app.ui.splash.CastConnectionFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveTabModeContinuation(
    private val activity: MainActivity,
) {
    /**
     * Suspends for as long as the calling scope lives. The emitted value is true only while the
     * shown TV is connected and is a Chromecast or DLNA device ([CastConnectionFilter]), and repeats
     * are dropped, so each mode change is handled once.
     */
    suspend fun observe() {
        ConnectedDeviceHolder.remoteConfigFlow
            .combine(ConnectedDeviceHolder.connectionStateFlow) { a, b -> CastConnectionFilter(a, b).matches() }
            .distinctUntilChanged()
            .collect(TabModeCollector(activity))
    }

    class TabModeCollector(private val activity: MainActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val mode = if (value) MainActivity.TabMode.CHROMECAST else MainActivity.TabMode.STANDARD
            // While the paywall is shown and a blocker is set, the mode is stored for later
            // instead of being applied now.
            if (PremiumGate.paywallShown && activity.tabModeBlocker != null) {
                activity.pendingTabMode = mode
            } else {
                activity.applyTabMode(mode)
            }
        }
    }
}
