/*
 * Decides on each tick whether to ask PromoController for a tutorial promo. Ticks do nothing until
 * pending is set; an inactive host counts as a dismissal, as does cancel, and both reset ready and
 * mark the tutorial completed.
 */
package app.tutorial

import kotlin.jvm.functions.Function0
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity.ElapsedRealtimeReference
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity.TutorialCompletionMarker
import ads.init.PlayerType
import ads.init.PromoController
import runtime.RuntimeScope

class NudgeScheduler<T>(
    @JvmField val completionMarker: TutorialCompletionMarker,
    @JvmField val isActive: Function0,
    @JvmField val now: ElapsedRealtimeReference,
    @JvmField val scope: RuntimeScope
) {
    @JvmField
    var pending: Boolean = false

    @JvmField
    var lastShownTime: Long? = null

    @JvmField
    var dismissCount: Int = 0

    @JvmField
    var ready: Boolean = true

    fun cancel() {
        pending = false
        ready = true
        dismissCount++
        completionMarker.markTutorialCompleted()
    }

    fun tick() {
        if (!pending) return
        val isVisible = isActive.invoke() as Boolean
        val listener = completionMarker
        if (!isVisible) {
            dismissCount++
            listener.markTutorialCompleted()
            ready = true
            lastShownTime = null
            return
        }
        val lastShown = lastShownTime
        // At least a minute since the last show, or never shown
        val elapsed = lastShown == null || (now.invoke() as Number).toLong() - lastShown >= 60000L
        // Proceeds only if ready or the gap is long enough; for example, last shown at 10000 and
        // now at 65000 gives 55000, so only ready lets it through.
        if (!ready && !elapsed) return
        val state = PromoController.getState(PlayerType.TUTORIAL)
        if (state.requested || state.timer != null) return
        ready = false
        // The dismissal count at show time is handed to the callback.
        val count = dismissCount
        PromoController.show(PlayerType.TUTORIAL, NudgeCallback(this, count))
    }
}
