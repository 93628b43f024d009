package com.dalvevan.lg.remote.presentation.cast

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import castdevice.CastDeviceComm
import castdevice.CastDeviceListenerEvent

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

import controller.MiniPlayController

import mainthread.MainHandler

import miniplay.Paywall
import ads.init.PlayerType
import miniplay.Promo

import trigger.BillingEventTrigger

import remote.common.media.MediaItem
import remote.common.ui.BaseBindingFragment

abstract class BaseMiniPlayFragment<VB : ViewBinding>: BaseBindingFragment<VB>() {
    var miniPlayController: MiniPlayController? = null
    var isVisibleCheck: () -> Boolean = { true }
    var mediaItem: MediaItem? = null
    var onMediaItemSelected: ((MediaItem) -> Unit)? = null
    var miniPlayActive = false
    var bannerAdView: BannerAdView? = null

    abstract fun getPlayerType(): PlayerType

    abstract fun onMiniPlayStart()

    abstract fun onMiniPlayStop()

    /**
     * The mini play counts as visible only while it is active, the fragment is resumed and the
     * host's check passes.
     */
    fun isMiniPlayVisible(): Boolean = miniPlayActive && isResumed && isVisibleCheck()

    fun setMiniPlayActive(active: Boolean) {
        // This guard makes repeated calls no-ops, so Paywall, Promo and the start or stop work run
        // only when the state changes.
        if (miniPlayActive == active) return
        miniPlayActive = active
        Paywall.setEnabled(getPlayerType(), active)
        Promo.setEnabled(getPlayerType(), active)
        if (active) {
            onMiniPlayStart()
        } else {
            // On deactivation the billing timer for this player type is stopped, and
            // onMiniPlayStop is not called here.
            BillingEventTrigger.stopTimer(getPlayerType())
        }
    }

    fun refreshMiniPlay() {
        setMiniPlayActive(isResumed && isVisibleCheck())
    }

    val statusListener = object : CastDeviceComm.CastDeviceListener {
        override fun onEvent(type: CastDeviceListenerEvent, param: Any) {
            if (type == CastDeviceListenerEvent.STATUS) {
                // The refresh is posted to the main handler because it reads fragment lifecycle
                // state and drives UI callbacks.
                MainHandler.post { refreshMiniPlay() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CastDeviceComm.addListener(statusListener)
        CastDeviceComm.setInBackground(false)
    }

    final override fun onResume() {
        super.onResume()
        CastDeviceComm.setInBackground(false)
        refreshMiniPlay()
    }

    final override fun onPause() {
        // This deactivates while the fragment is still resumed, before super.onPause.
        setMiniPlayActive(false)
        super.onPause()
    }

    final override fun onDestroyView() {
        setMiniPlayActive(false)
        bannerAdView?.release()
        bannerAdView = null
        super.onDestroyView()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The listener added in onViewCreated is removed only here, so it outlives individual
        // views.
        CastDeviceComm.removeListener(statusListener)
    }
}
