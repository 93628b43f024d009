/*
 * Keeps one 60-second timeout per PlayerType in timers and tracks which types are running (active)
 * and which pauseExcept stopped (paused). schedule only creates a timer, and restartIfActive
 * starts it when that type's native ad is allowed. pauseExcept stops the others and resumePaused
 * starts them again. CountDownTimer.start always restarts the full duration, so a resumed timer
 * runs a new 60 seconds instead of continuing from where it stopped.
 */
package app.support

import ads.init.AdConfig2
import ads.init.PlayerType
import java.util.HashMap
import java.util.LinkedHashSet

object CountdownTimers {
    val timers =
        HashMap<PlayerType, TimeoutCountDownTimer>()
    val active =
        LinkedHashSet<PlayerType>()
    val paused = LinkedHashSet<PlayerType>()

    fun schedule(type: PlayerType, onFinished: () -> Unit) {
        val existing =
            timers[type]
        existing?.cancel()
        // The new timer is neither started nor added to active, so nothing runs until
        // restartIfActive starts it.
        timers[type] = TimeoutCountDownTimer(onFinished)
    }

    fun cancel(type: PlayerType) {
        active.remove(type)
        paused.remove(type)
        // The timer stays in the map, so a later restartIfActive can start it again.
        timers[type]?.cancel()
    }

    fun pauseExcept(vararg types: PlayerType) {
        active.forEach { t ->
            if (t !in types)
                timers[t]?.let { timer ->
                    timer.cancel()
                    paused.add(t)
                }
        }
        active.clear()
        // Every given type becomes active, even one with no timer, and only these types stay
        // active.
        active.addAll(types)
    }

    fun resumePaused() {
        paused.forEach { t ->
            timers[t]?.let {
                it.start()
                active.add(t)
            }
        }
        paused.clear()
    }

    /**
     * Restarts the timer of [type] when its native ad may be shown
     */
    fun restartIfActive(type: PlayerType) {
        // Because there is no else branch, this when must list every PlayerType. TUTORIAL depends
        // only on network availability.
        val stillVisible = when (type) {
            PlayerType.SEARCH -> AdConfig2.isSearchNativeAllowed()
            PlayerType.REMOTE -> AdConfig2.isRemoteNativeAllowed()
            PlayerType.TUTORIAL -> AdConfig2.isNetworkAvailableForAds()
            PlayerType.EXIT -> AdConfig2.isExitDeviceNativeAllowed()
            PlayerType.CHANNEL -> AdConfig2.isChannelNativeAllowed()
            PlayerType.MIRROR -> AdConfig2.isMirrorNativeAllowed()
            PlayerType.CAST -> AdConfig2.isCastNativeAllowed()
            PlayerType.SETTING -> AdConfig2.isSettingsNativeAllowed()
            PlayerType.ALBUM_PHOTO -> AdConfig2.isPhotoAlbumNativeAllowed()
            PlayerType.ALBUM_VIDEO -> AdConfig2.isVideoAlbumNativeAllowed()
            PlayerType.WEB_BROWSE -> AdConfig2.isWebsiteHomeNativeAllowed()
            PlayerType.PLAYER_PHOTO -> AdConfig2.isPhotoPlayerNativeAllowed()
            PlayerType.PLAYER_VIDEO -> AdConfig2.isVideoPlayerNativeAllowed()
            PlayerType.PLAYER_WEB -> AdConfig2.isCastUrlPlayerNativeAllowed()

        }
        if (stillVisible) {
            timers[type]?.let { timer ->
                active.add(type)
                timer.cancel()
                timer.start()
            }
        }
    }
}
