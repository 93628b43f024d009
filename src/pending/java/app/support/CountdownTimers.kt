package app.support

import app.ads2.AdConfig2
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
        timers[type] = TimeoutCountDownTimer(onFinished)
    }

    fun cancel(type: PlayerType) {
        active.remove(type)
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
        val stillVisible = when (type) {
            PlayerType.SEARCH -> AdConfig2.instance.canShowSearchNativeAd()
            PlayerType.REMOTE -> AdConfig2.instance.canShowRemoteNativeAd()
            PlayerType.TUTORIAL -> AdConfig2.instance.hasNetworkConnection()
            PlayerType.EXIT -> AdConfig2.instance.canShowExitDeviceNativeAd()
            PlayerType.CHANNEL -> AdConfig2.instance.canShowChannelNativeAd()
            PlayerType.MIRROR -> AdConfig2.instance.canShowMirrorNativeAd()
            PlayerType.CAST -> AdConfig2.instance.canShowCastNativeAd()
            PlayerType.SETTING -> AdConfig2.instance.canShowSettingsNativeAd()
            PlayerType.ALBUM_PHOTO -> AdConfig2.instance.canShowPhotoAlbumNativeAd()
            PlayerType.ALBUM_VIDEO -> AdConfig2.instance.canShowVideoAlbumNativeAd()
            PlayerType.WEB_BROWSE -> AdConfig2.instance.canShowWebsiteHomeNativeAd()
            PlayerType.PLAYER_PHOTO -> AdConfig2.instance.canShowPhotoPlayerNativeAd()
            PlayerType.PLAYER_VIDEO -> AdConfig2.instance.canShowVideoPlayerNativeAd()
            PlayerType.PLAYER_WEB -> AdConfig2.instance.canShowCastUrlPlayerNativeAd()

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
