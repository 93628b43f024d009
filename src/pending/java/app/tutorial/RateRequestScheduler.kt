/*
 * Decides when to ask for the tutorial rate request. checkAndRequest does nothing until pending is
 * set. If canShow returns false, it finishes through the callback. Otherwise it asks
 * AdStateManager for TUTORIAL state, but only when no request is in flight and no timeout timer is
 * running. onDismissed clears pending and finishes the same way.
 */
package app.tutorial

import app.ads2.AdStateManager
import ads.init.PlayerType
import app.dispatch4.CallbackRouter
import app.dispatch5.UiActionLambda
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import lazygrid.DelayedActionLambda

internal class RateRequestScheduler<T>(
    val callback: TutorialActivity.CompletionCallback,
    val canShow: CallbackRouter,
    val now: TutorialActivity.TimeSource,
    val launcher: UiActionLambda,
) {
    var pending = false
    var firstCheck = true
    var shownCount = 0
    var lastShownTime: Long? = null

    fun checkAndRequest() {
        if (!pending) return
        // A false answer still counts as shown and resets firstCheck and lastShownTime.
        if (!(canShow.invoke() as Boolean)) {
            shownCount++
            callback.onComplete()
            firstCheck = true
            lastShownTime = null
            return
        }
        val ts = lastShownTime
        // Outside the first check, a new request is made at most once a minute.
        val bl1 = ts == null || (now.invoke() as Number).toLong() - ts >= 60_000L
        if (firstCheck || bl1) {
            val state = AdStateManager.getState(PlayerType.TUTORIAL)
            if (!state.requestInFlight && state.timeoutTimer == null) {
                // firstCheck is cleared only when a request is actually made, so a busy ad state
                // lets the next call try again at once.
                firstCheck = false
                val i = shownCount
                AdStateManager.requestState(
                    PlayerType.TUTORIAL,
                    DelayedActionLambda(i, 1, this@RateRequestScheduler),
                )
            }
        }
    }

    fun onDismissed() {
        pending = false
        firstCheck = true
        shownCount++
        callback.onComplete()
    }
}
