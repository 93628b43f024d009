/*
 * Keeps one CallbackTimer per PlayerType and tracks running types in activeTypes and paused types
 * in pausedTypes. Registering a timer doesn't start it; restartTimer starts it only when AdConfig2
 * allows that type. cancelExcept and resumeAll form a pause/resume pair across types.
 */
package app.solvaro

import ads.init.AdConfig2
import ads.init.PlayerType

object TimerRegistry {
    val timers = HashMap<PlayerType, CallbackTimer>()
    val activeTypes = LinkedHashSet<PlayerType>()
    val pausedTypes = LinkedHashSet<PlayerType>()

    /**
     * Cancels any timer already registered for the type before replacing it. The new timer isn't
     * started and the type isn't marked active.
     */
    fun startTimer(type: PlayerType, onFinished: () -> Unit) {
        timers[type]?.cancel()
        val timer = CallbackTimer(onFinished)
        timers[type] = timer
    }

    fun stopTimer(type: PlayerType) {
        activeTypes.remove(type)
        pausedTypes.remove(type)
        timers[type]?.cancel()
    }

    /**
     * Each active type that isn't listed is cancelled and queued in pausedTypes if it has a timer.
     * Afterwards activeTypes holds exactly the listed types, even ones without a timer.
     */
    fun cancelExcept(vararg except: PlayerType) {
        activeTypes.forEach { type ->
            if (!except.contains(type)) {
                timers[type]?.let {
                    it.cancel()
                    pausedTypes.add(type)
                }
            }
        }
        activeTypes.clear()
        activeTypes.addAll(except)
    }

    /**
     * CountDownTimer.start() begins from the full minute, so a paused timer resumes at 60 s, not
     * where it stopped.
     */
    fun resumeAll() {
        pausedTypes.forEach { type ->
            timers[type]?.let {
                it.start()
                activeTypes.add(type)
            }
        }
        pausedTypes.clear()
    }

    fun restartTimer(type: PlayerType) {
        // The when has no else and must be exhaustive, so any new PlayerType needs a branch here.
        val isAllowed = when (type) {
            PlayerType.WEB_BROWSE -> AdConfig2.isWebsiteHomeNativeAllowed()
            PlayerType.REMOTE -> AdConfig2.isRemoteNativeAllowed()
            PlayerType.TUTORIAL -> AdConfig2.isNetworkAvailableForAds()
            PlayerType.EXIT -> AdConfig2.isExitDeviceNativeAllowed()
            PlayerType.CHANNEL -> AdConfig2.isChannelNativeAllowed()
            PlayerType.MIRROR -> AdConfig2.isMirrorNativeAllowed()
            PlayerType.CAST -> AdConfig2.isCastNativeAllowed()
            PlayerType.SETTING -> AdConfig2.isSettingsNativeAllowed()
            PlayerType.ALBUM_PHOTO -> AdConfig2.isPhotoAlbumNativeAllowed()
            PlayerType.ALBUM_VIDEO -> AdConfig2.isVideoAlbumNativeAllowed()
            PlayerType.SEARCH -> AdConfig2.isSearchNativeAllowed()
            PlayerType.PLAYER_PHOTO -> AdConfig2.isPhotoPlayerNativeAllowed()
            PlayerType.PLAYER_VIDEO -> AdConfig2.isVideoPlayerNativeAllowed()
            PlayerType.PLAYER_WEB -> AdConfig2.isCastUrlPlayerNativeAllowed()
        }
        // Cancelling before start makes an already running timer restart from a full minute. When
        // the type isn't allowed, the timer is left untouched.
        if (isAllowed) {
            timers[type]?.let {
                activeTypes.add(type)
                it.cancel()
                it.start()
            }
        }
    }
}
