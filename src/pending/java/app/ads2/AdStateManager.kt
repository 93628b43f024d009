/*
 * Keeps one native ad state per group of player types, and either hands a cached ad to the caller
 * or starts a load. Types in the same group share a state, so an ad loaded for one type can be
 * served to another type in that group.
 */
package app.ads2

import ads.init.PlayerType

import dramerex.l12
import kotlin.NoWhenBranchMatchedException
import remote.market.analytics.AnalyticsManager
import remote.common.tester.TesterLogger
import app.ui4.Logger2

object AdStateManager {

    private val primaryState  by lazy { NativeAdManager() }
    private val castState     by lazy { NativeAdManager() }
    private val searchState   by lazy { NativeAdManager() }
    private val remoteState   by lazy { NativeAdManager() }

    // Player types are grouped by their position in the enum; each group shares one ad state
    fun getState(type: PlayerType): NativeAdManager = when (type.ordinal) {
        0 -> primaryState
        1, 7, 8, 9, 10, 11, 12, 13 -> remoteState
        2, 3, 4, 5 -> castState
        6 -> searchState
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Cancels the timeout, drops the waiting callback and advances requestIndex for the type's
     * whole group.
     */
    fun resetState(type: PlayerType) {
        val state = getState(type)
        state.timeoutTimer?.cancel()
        state.timeoutTimer = null
        state.resultCallback = null
        state.requestIndex++
    }

    fun requestState(type: PlayerType, callback: (l12?) -> Unit) {
        val eventName = NativeEventNames.eventName(type, NativeEventNames.TriggerAction)
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.log(null, eventName)
        Logger2.logDebug("statstics", eventName + ":" + null)

        val state = getState(type)
        state.requestType = type
        state.timeoutTimer?.cancel()

        val ad = state.ad
        if (ad != null) {
            state.pendingRequest?.initialRequestType = type
            // Only TUTORIAL and CAST consume the cached ad. Other types leave it in place, so
            // later requests in their group get the same ad again.
            if (type == PlayerType.TUTORIAL || type == PlayerType.CAST) {
                state.ad = null
                state.pendingRequest = null
            }
            callback.invoke(ad)
            state.resultCallback = null
        } else {
            state.resultCallback = callback
            // A request made while another is in flight only swaps the callback, so an earlier
            // caller in the group is never called back.
            if (!state.requestInFlight) {
                state.requestAd()
            }
        }
    }
}
