package ads.init

import callbacks.NativeAdContent
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

object PromoController {
    val homeState by lazy { NativeAdManager() }
    val castState by lazy { NativeAdManager() }
    val mirrorState by lazy { NativeAdManager() }
    val defaultState by lazy { NativeAdManager() }

    /** Player types are grouped by ordinal; each group shares one ad manager. */
    fun getState(type: PlayerType): NativeAdManager = when (type.ordinal) {
        0 -> homeState
        1, 7, 8, 9, 10, 11, 12, 13 -> defaultState
        2, 3, 4, 5 -> castState
        6 -> mirrorState
        else -> throw NoWhenBranchMatchedException()
    }

    /** Cancel the pending request for the given [type]. */
    fun resetState(type: PlayerType) {
        val state = getState(type)
        state.timer?.cancel()
        state.timer = null
        state.callback = null
        state.requestVersion++
    }

    /**
     * Logs the trigger event for [type] and hands a loaded ad to [callback].
     * If no ad is loaded, the callback is stored and a request is started.
     *
     * @param type player type that should display the promotion
     * @param callback invoked once the native ad is available
     */
    fun show(
        type: PlayerType,
        callback: (NativeAdContent) -> Unit
    ) {
        val triggerEvent = NativeEventNames.eventName(type, NativeEventNames.Trigger)
        AnalyticsManager.logEvent(triggerEvent, null)
        TestEventLogger.logEvent(null, triggerEvent)
        Logger.log("statstics", "$triggerEvent:null")
        val state = getState(type)
        state.requestType = type
        state.timer?.cancel()
        val cached = state.ad
        if (cached != null) {
            // Managers are shared across types, so the listener is retargeted to the type now
            // showing.
            state.adListener?.type = type
            // Tutorial and cast consume the loaded ad.
            if (type == PlayerType.TUTORIAL || type == PlayerType.CAST) {
                state.ad = null
                state.adListener = null
            }
            callback(cached)
            // The callback has already run with the cached ad; clearing it stops a later load from
            // calling it again.
            state.callback = null
        } else {
            state.callback = callback
            // One request per manager; a second caller while loading only replaces the stored
            // callback.
            if (!state.requested) {
                state.request()
            }
        }
    }
}
