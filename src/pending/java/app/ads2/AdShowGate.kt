/*
 * Decides which ad player types may show now and triggers display for them. setActive fills a
 * synchronized set of active types. canShow checks a type against that set, the chosen activeType
 * and the tutorial settings. dispatchPending then posts work to the main thread for each type that
 * passes.
 */
package app.ads2

import ads.init.PlayerType

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.adjust.sdk.OooOoOO_2
import com.dalvevan.lg.remote.app.LGApplication
import app.support.CountdownTimers
import app.ui5.ActivityTracker
import java.util.concurrent.ConcurrentHashMap

object AdShowGate {
    var activeType: PlayerType? = null
    private val activeTypes = linkedSetOf<PlayerType>()
    private val pendingCallbacks = ConcurrentHashMap<PlayerType, () -> Unit>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun canShow(playerType: PlayerType?): Boolean {
        if (playerType != null) {
            if (playerType == PlayerType.TUTORIAL && !(AppLogger.isTutorialCompleted() && AppLogger.tutorialEnabled)) {
                return false
            }
            // With activeType null, any active type passes; once it is set, only that type does.
            // For example, activeType SEARCH blocks an active CAST.
            return isActive(playerType) && (activeType == null || playerType == activeType)
        }
        return false
    }

    fun init(application: LGApplication) {
        ActivityTracker.addListener(ReloadCallback())
        ContextCompat.registerReceiver(
            application.applicationContext,
            ScreenOnReceiver(1),
            IntentFilter("android.intent.action.SCREEN_ON"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun isActive(type: PlayerType): Boolean {
        return synchronized(activeTypes) {
            type in activeTypes
        }
    }

    fun dispatchPending() {
        // Copying under the lock means the loop never iterates the live set while setActive
        // changes it on another thread.
        val types = synchronized(activeTypes) {
            activeTypes.toList()
        }
        for (type in types) {
            if (canShow(type)) {
                CountdownTimers.reset(type)
                mainHandler.post(OooOoOO_2(6, type))
            }
        }
    }

    fun setActive(type: PlayerType, active: Boolean) {
        synchronized(activeTypes) {
            if (active) {
                activeTypes.add(type)
            } else {
                activeTypes.remove(type)
            }
        }
        // Deactivating a type also clears its group's pending ad state in AdStateManager.
        if (!active) {
            AdStateManager.resetState(type)
        }
    }

    fun resetToSearch() {
        activeType = PlayerType.SEARCH
    }
}
