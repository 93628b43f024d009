package ads.init

import android.os.Handler
import android.os.Looper
import app.solvaro.TimerRegistry
import java.util.concurrent.ConcurrentHashMap

object PromoManager {

    /** Player types that are currently allowed to show their native ad. */
    val enabledTypes = LinkedHashSet<PlayerType>()

    /** If set, only this player type may show. */
    var activeType: PlayerType? = null

    val typeStates = ConcurrentHashMap<PlayerType, () -> Unit>()

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Whether a type is currently enabled for showing. */
    fun isEnabled(type: PlayerType): Boolean = synchronized(enabledTypes) { enabledTypes.contains(type) }

    /**
     * Whether the given player type may show its native ad right now.
     *
     * Tutorial also needs [AdConfig2.isTutorialNativeAdEnabled]; when [activeType] is set,
     * only that type is allowed to display.
     */
    fun canShow(type: PlayerType?): Boolean {
        if (type == null) return false
        // Tutorial also needs its own config switch, checked before the enabled set, so an enabled
        // tutorial can still be refused.
        if (type == PlayerType.TUTORIAL && !AdConfig2.isTutorialNativeAdEnabled()) return false
        if (!isEnabled(type)) return false
        val active = activeType
        // With no active type, any enabled type may show.
        return active == null || type == active
    }

    /** Enable or disable a player type. Disabling also cancels its pending request. */
    fun setEnabled(type: PlayerType, enabled: Boolean) {
        synchronized(enabledTypes) {
            if (enabled) enabledTypes.add(type) else enabledTypes.remove(type)
        }
        if (!enabled) {
            // The reset runs after the lock is released, so enabledTypes is never held while state
            // is reset.
            PromoController.resetState(type)
        }
    }

    /** Runs again the stored action (the screen's ad request) of every enabled type that may show. */
    fun showEnabledTypes() {
        // Snapshot under the lock because canShow locks again for each type; a type disabled
        // meanwhile is filtered out by canShow.
        val typesToRequest = synchronized(enabledTypes) {
            enabledTypes.toList()
        }
        
        typesToRequest.forEach { type ->
            if (canShow(type)) {
                // The type's timer is stopped before its request is posted.
                TimerRegistry.stopTimer(type)
                // The screen's stored action runs only while its type is still enabled and one exists.
                mainHandler.post { if (isEnabled(type)) typeStates[type]?.invoke() }
            }
        }
    }
}
