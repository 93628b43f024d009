/*
 * Base fragment that turns a mini player on and off depending on whether it is resumed and
 * isVisibleCheck allows it. refreshMiniPlay works out the wanted state and setMiniPlayActive
 * applies only real changes, keyed by the subclass's getPlayerType. A status listener added in
 * onViewCreated reruns refreshMiniPlay through MainHandler on each STATUS event. onPause and
 * onDestroyView force the state off, and onDestroy removes the listener.
 */
package com.dalvevan.lg.remote.presentation.cast

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import app.billing.CastListeners
import app.billing.StatusEvent

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

import app.cast.player.CastConnection
import cast.session.LGSession

import util.MainHandler

import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager

import app.solvaro.TimerRegistry

import remote.common.media.MediaItem
import remote.common.ui.BaseBindingFragment

abstract class BaseMiniPlayFragment<VB : ViewBinding>: BaseBindingFragment<VB>() {
    var miniPlayController: ((CastConnection<LGSession>) -> Unit)? = null
    /**
     * Defaults to visible, so until a host replaces it only the resumed state decides.
     */
    var isVisibleCheck: () -> Boolean = { true }
    var mediaItem: MediaItem? = null
    var onMediaItemSelected: ((MediaItem) -> Unit)? = null
    var miniPlayActive = false
    var bannerAdView: BannerAdView? = null

    // Set by MiniPlayView: the float button's visibility, collapsing the sheet, the end of the cast
    var onFloatButtonVisibilityChange: (Boolean) -> Unit = {}
    var onCollapseRequest: (() -> Unit)? = null
    var onCastFinished: (() -> Unit)? = null

    /** MiniPlayView calls this on every player event and visibility change. */
    open fun updateUi() {
        // Before the fragment is attached, isAdded is false and nothing changes.
        if (isAdded) refreshMiniPlay()
    }

    /** The controls MiniPlayView refreshes after it hands the fragment a new mediaItem. */
    fun controller(): BaseMiniPlayFragment<VB> = this

    open fun refresh() {
        updateUi()
    }

    abstract fun getPlayerType(): PlayerType

    abstract fun onMiniPlayStart()

    abstract fun onMiniPlayStop()

    fun isMiniPlayVisible(): Boolean = miniPlayActive && isResumed && isVisibleCheck()

    // Its JVM name keeps it apart from the miniPlayActive property's setter.
    @JvmName("applyMiniPlayActive")
    fun setMiniPlayActive(active: Boolean) {
        // The early return keeps registration and start calls from repeating, e.g. two STATUS
        // events while visible call onMiniPlayStart only once.
        if (miniPlayActive == active) return
        miniPlayActive = active
        ListenerRegistry.setRegistered(getPlayerType(), active)
        PromoManager.setEnabled(getPlayerType(), active)
        // Activation starts the mini play, while deactivation stops the player type's timer
        // instead.
        if (active) {
            onMiniPlayStart()
        } else {
            TimerRegistry.stopTimer(getPlayerType())
        }
    }

    fun refreshMiniPlay() {
        setMiniPlayActive(isResumed && isVisibleCheck())
    }

    val statusListener = object : CastListeners.Listener {
        override fun onEvent(event: StatusEvent, param: Any) {
            if (event == StatusEvent.STATUS) {
                // Posting runs the refresh later through MainHandler instead of inside the
                // listener callback.
                MainHandler.post { refreshMiniPlay() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CastListeners.addListener(statusListener)
        CastListeners.setActive(true)
    }

    final override fun onResume() {
        super.onResume()
        CastListeners.setActive(true)
        refreshMiniPlay()
    }

    final override fun onPause() {
        // Deactivating before super.onPause means a paused fragment keeps no registration, promo
        // or timer.
        setMiniPlayActive(false)
        super.onPause()
    }

    final override fun onDestroyView() {
        setMiniPlayActive(false)
        // The banner goes with the view, so a recreated view starts without it.
        bannerAdView?.release()
        bannerAdView = null
        super.onDestroyView()
    }

    final override fun onDestroy() {
        super.onDestroy()
        CastListeners.removeListener(statusListener)
    }
}
