/*
 * Runs the mini player for a web media item being cast: it loads the item through
 * WebMiniPlayViewModel, sends pause, resume, seek and volume commands, and redraws its controls
 * from the player events the view model publishes. onViewCreated wires the click and touch
 * listeners, registers callbacks keyed by PlayerType.PLAYER_WEB with PromoManager,
 * ListenerRegistry and TimerRegistry, and observes the view model's event, progress and muted data
 * for as long as the view lives. AdConfig2 flags pick a native ad, bound through bindCastListener,
 * or a banner, loaded through loadBannerAd. When pendingPlay is set, onStart loads the stored
 * mediaItem once and clears the flag.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ads.init.AdLayout
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastSessionState
import cast.session.LGSession
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayWebBinding
import com.bumptech.glide.Glide
import app.solvaro.TimerRegistry
import kotlin.jvm.internal.Ref
import app.analytics.AdPlacement
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import app.ui4.animateFade
import app.ui4.animateScale
import app.ui4.spinView
import time.TimeUtil
import app.cast2.ProgressSeekListener
import app.cast2.ScaleUpAnimatorListener
import app.cast2.WebMiniPlayViewModel

class WebMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayWebBinding>(),
    View.OnClickListener, View.OnTouchListener {

    /**
     * The view model is scoped to this fragment and is created on the first getViewModel call, not
     * when the fragment is constructed.
     */
    val viewModel: Lazy<WebMiniPlayViewModel> = lazy {
        ViewModelProvider(this)[WebMiniPlayViewModel::class.java]
    }
    /**
     * Local mute state. The mute button toggles it and either volume button clears it. It is never
     * read back from the player, so it can drift from the device.
     */
    var muted: Boolean = false
    /**
     * Only read in onStart, which loads the pending item and then clears this flag.
     */
    var pendingPlay: Boolean = false
    /**
     * Time of the last event that trackEvent logged. Zero means nothing has been logged yet, so
     * the first event always passes.
     */
    private var lastEventTime: Long = 0
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP in onTouch to tell a short press from a long
     * one.
     */
    private var touchDownTime: Long = 0
    private val webPlayerType: PlayerType = PlayerType.PLAYER_WEB

    private fun getViewModel(): WebMiniPlayViewModel = viewModel.value

    override fun getPlayerType(): PlayerType = webPlayerType

    override fun onMiniPlayStart() {
        bindCastListener()
        loadBannerAd()
    }

    /**
     * The two ad views are never shown together. If AdConfig2.isAdsAllowed is true, the native ad
     * shows and the banner hides. Otherwise the banner shows only when the cast URL banner flag is
     * on.
     */
    override fun onMiniPlayStop() {
        binding?.nativeAd?.visibility = if (AdConfig2.isAdsAllowed()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.bannerAdView?.visibility =
            if (!AdConfig2.isAdsAllowed() && AdConfig2.isCastUrlPlayerBannerAllowed()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Each guard returns early. The banner loads only when the mini player is visible, a listener
     * is registered for PLAYER_WEB, native ads are off and the banner flag is on. The last two are
     * the same conditions under which onMiniPlayStop shows the banner view.
     */
    fun loadBannerAd() {
        if (!isMiniPlayVisible()) {
            return
        }
        if (!ListenerRegistry.isRegistered(PlayerType.PLAYER_WEB)) {
            return
        }
        if (AdConfig2.isAdsAllowed()) {
            return
        }
        if (!AdConfig2.isCastUrlPlayerBannerAllowed()) {
            return
        }
        binding?.bannerAdView?.let {
            it.loadBanner(
                requireActivity(),
                AdConfig2.mirrorAd.value,
                "BannerAd-player-web",
                "ad_impression_revenue_other_banner",
                AdPlacement.AdFormat.OTHER,
                adLayout = AdLayout.PLAYER_WEB,
                allowedPlayers = PlayerType.PLAYER_WEB
            )
        }
    }

    /**
     * The timer started in onViewCreated calls back here while the fragment is resumed. Stopping
     * that timer before the ad is shown keeps it from firing again for this player type.
     */
    fun bindCastListener() {
        if (!isMiniPlayVisible()) {
            return
        }
        if (!PromoManager.isEnabled(PlayerType.PLAYER_WEB)) {
            return
        }
        TimerRegistry.stopTimer(PlayerType.PLAYER_WEB)
        if (AdConfig2.isAdsAllowed()) {
            // The merged DispatchHandler, case 6: binds the ad while the view lives.
            PromoController.show(PlayerType.PLAYER_WEB) { ad ->
                if (view != null) {
                    binding?.nativeAd?.setNativeAd(ad)
                }
            }
        }
    }

    /**
     * Throttles logging to one event per 10 seconds, across all event names. For example, a volume
     * press at t=0 logs, and a mute press at t=5000 is dropped because 5000 is not over 10000. A
     * press at t=10001 logs and moves lastEventTime forward.
     */
    private fun trackEvent(event: String) {
        val currentTime = System.currentTimeMillis()
        if ((lastEventTime == 0L) || (currentTime - lastEventTime > 10000)) {
            lastEventTime = currentTime
            AnalyticsManager.logEvent(event, null)
            TestEventLogger.logEvent(null, event)
            Logger2.log("statstics", "$event:null")
        }
    }

    /**
     * Builds "position/duration" from TimeUtil.formatTime. The right side is the web_live string
     * for live items, or "--" when duration is zero or less. Example: position 30000 and duration
     * 120000 set the seek bar to 0.25. A zero duration sets it to 0 and avoids the division.
     */
    fun updateProgress(currentPosition: Long, duration: Long, live: Boolean) {
        val displayText = StringBuffer()
            .append(TimeUtil.formatTime(currentPosition))
            .append("/")
            .append(
                if (live) {
                    requireContext().resources.getString(R.string.web_live)
                } else if (duration > 0) {
                    TimeUtil.formatTime(duration)
                } else {
                    "--"
                }
            )
        binding?.tvVideoProgress?.text = displayText.toString()
        binding?.seekBar?.progress = if (duration > 0) currentPosition.toFloat() / duration.toFloat() else 0f
    }

    /**
     * Play media item or bind to a playing media item.
     */
    fun loadMediaItem(mediaItem: WebsiteMediaItem) {
        val playing = CastStatsHolder.instance().currentItem
        // The item is reloaded only if nothing is playing or a different id is playing. Opening
        // the item that is already playing binds the controls to that session without restarting
        // it.
        if (playing == null || mediaItem.id != playing.id) {
            getViewModel().loadMedia(mediaItem)
        }
        binding?.ivPlayingThumb?.let {
            Glide.with(requireContext())
                .load(mediaItem.coverUrl)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
                .into(it)
        }
        // Live items cannot be seeked. onPlayEvent enables seeking again when a PLAYING status
        // arrives.
        binding?.seekBar?.enableSeek = !mediaItem.isLive
        // The display starts at position zero until the first progress value arrives from the view
        // model.
        updateProgress(0L, mediaItem.duration, mediaItem.isLive)
        onMediaItemSelected?.invoke(mediaItem)
    }

    override fun onClick(v: View?) {
        // Every click gives haptic feedback, even for an id not handled below.
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            R.id.iv_volume_up -> {
                // Each volume press first unmutes, if muted, and then calls volumeUp twice, so one
                // tap moves two steps.
                v.animateScale(1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                if (muted) {
                    muted = false
                    getViewModel().setMuted(false)
                }
                getViewModel().apply {
                    volumeUp()
                    volumeUp()
                }
                trackEvent("casting_web_player_volume_control")
            }
            R.id.iv_volume_down -> {
                // Mirrors the volume-up branch: it unmutes first, then calls volumeDown twice.
                v.animateScale(1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                if (muted) {
                    muted = false
                    getViewModel().setMuted(false)
                }
                getViewModel().apply {
                    volumeDown()
                    volumeDown()
                }
                trackEvent("casting_web_player_volume_control")
            }
            R.id.iv_volume_mute -> {
                v.animateScale(1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                // The flipped local flag is what gets sent to the player, so the first press after
                // creation sends true.
                muted = !muted
                getViewModel().setMuted(muted)
                trackEvent("casting_web_player_mute")
            }
            R.id.iv_play_pause -> {
                binding?.ivPlayPause?.let {
                    // A selected play/pause button means playing. onPlayEvent sets it selected on
                    // PLAYING, so a press here pauses.
                    if (it.isSelected) {
                        if (ConnectedDeviceHolder.isConnected()) {
                            val player = CastStatsHolder.instance()
                            if (run { Logger2.logDebug("CastPlayer", "pause"); player.getCurrentPlayer() } != null) {
                                player.castImpl.pause(player.currentKey!!)
                            }
                        }
                    } else {
                        val model = getViewModel()
                        // Handle replay if the player is already idle.
                        if (CastStatsHolder.instance().getCurrentPlayer()?.playbackState ==
                            CastSessionState.PlaybackState.IDLE
                        ) {
                            // If there is no current media item, nothing reloads, but the button's
                            // selection still flips below.
                            model.currentMediaItem?.let { item ->
                                model.loadMedia(item)
                            }
                        } else if (ConnectedDeviceHolder.isConnected()) {
                            val player = CastStatsHolder.instance()
                            if (run { Logger2.logDebug("CastPlayer", "resume"); player.getCurrentPlayer() } != null) {
                                player.castImpl.resume(player.currentKey!!)
                            }
                        }
                    }
                    // The button flips right away, before the player confirms. The next status
                    // event in onPlayEvent overwrites it with the actual playback state.
                    it.isSelected = !it.isSelected
                }
                // Play/pause, rewind and fast forward log on every press, without the 10-second
                // throttle of trackEvent.
                AnalyticsManager.logEvent("casting_web_player_play_pause", null)
                TestEventLogger.logEvent(null, "casting_web_player_play_pause")
                Logger2.log("statstics", "casting_web_player_play_pause:null")
            }
            R.id.iv_rewind -> {
                animateRotation(v, false)
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null) {
                        // Rewind and fast forward pass the fixed values -100L and -101L to seek,
                        // not a computed position.
                        player.castImpl.seek(-100L, player.currentKey!!)
                    }
                }
                AnalyticsManager.logEvent("casting_web_player_fast_reverse", null)
                TestEventLogger.logEvent(null, "casting_web_player_fast_reverse")
                Logger2.log("statstics", "casting_web_player_fast_reverse:null")
            }
            R.id.iv_fast_forward -> {
                animateRotation(v, true)
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null) {
                        player.castImpl.seek(-101L, player.currentKey!!)
                    }
                }
                AnalyticsManager.logEvent("casting_web_player_fast_forward", null)
                TestEventLogger.logEvent(null, "casting_web_player_fast_forward")
                Logger2.log("statstics", "casting_web_player_fast_forward:null")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // pendingPlay is cleared only if mediaItem is non-null. A null item leaves the flag set
        // for the next onStart.
        if (pendingPlay) {
            mediaItem?.let {
                loadMediaItem(it as WebsiteMediaItem)
                pendingPlay = false
            }
        }
    }

    /**
     * Treats a short press on the view as a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Stops parent containers from taking over the gesture, so the press and release both
        // reach this listener.
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> touchDownTime = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
                // Example: a 300 ms press is under 500 and calls performClick. A 600 ms press
                // triggers nothing. Moves and cancels are consumed without effect.
                if (System.currentTimeMillis() - touchDownTime < 500) {
                    v?.performClick()
                }
            }
        }
        // Consume the event so that it goes no further.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved into the inherited bannerAdView. It is told not to destroy its ad on detach, so
        // the ad survives when the view leaves the window.
        bannerAdView = binding?.bannerAdView
        bannerAdView?.destroyAdWhenDetachedFromWindow = false
        binding?.ivLoading?.let {
            it.spinView()
        }
        // Transport buttons start disabled. PLAY_STARTED or a PLAYING status in onPlayEvent
        // enables them.
        binding?.ivRewind?.isEnabled = false
        binding?.ivFastForward?.isEnabled = false
        binding?.ivPlayPause?.isEnabled = false
        binding?.ivRewind?.setOnClickListener(this)
        binding?.ivPlayPause?.setOnClickListener(this)
        binding?.ivFastForward?.setOnClickListener(this)
        binding?.ivVolumeMute?.setOnClickListener(this)
        binding?.ivVolumeDown?.setOnClickListener(this)
        binding?.ivVolumeUp?.setOnClickListener(this)
        binding?.ivVideoCover?.setOnTouchListener(this)
        // A mutable long holder shared with ProgressSeekListener, so the listener keeps its value
        // across progress callbacks.
        val lastSeek = Ref.LongRef()
        binding?.seekBar?.setProgressChangeCallback(ProgressSeekListener(this, lastSeek))

        // Keyed by PLAYER_WEB, so a later fragment replaces this entry.
        // The merged ActionDispatcher2, case 6.
        PromoManager.typeStates[PlayerType.PLAYER_WEB] = { if (isResumed) bindCastListener() }
        // The merged DeferredCastAction, case 9.
        ListenerRegistry.addLifecycleListener(PlayerType.PLAYER_WEB, viewLifecycleOwner) { if (isResumed) loadBannerAd() }

        // The merged DispatchThunk, case 15.
        TimerRegistry.startTimer(PlayerType.PLAYER_WEB) { if (isResumed) bindCastListener() }

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, even though the
        // fragment and its view model live on.
        getViewModel().eventData.observe(viewLifecycleOwner, Observer { onPlayEvent(it) })
        // The merged CastObserver, case 2: the progress of the web item playing.
        getViewModel().progressData.observe(viewLifecycleOwner, Observer { pair ->
            val webItem = CastStatsHolder.instance().currentItem as? WebsiteMediaItem ?: return@Observer
            updateProgress(pair.first, pair.second, webItem.isLive)
        })
        // The merged CastStateObserver, case 1.
        getViewModel().mutedData.observe(viewLifecycleOwner, app.cast.browse.BindingFragmentObserver(this, 1))
        // Seeds the muted observer with false, matching the initial muted field. postValue
        // delivers it later on the main thread.
        getViewModel().mutedData.postValue(false)
    }

    /**
     * The merged MiniPlayStateObserver, case 1 (kept by the event's name where the merged class keys by
     * its ordinal): the controls follow the player's events.
     */
    private fun onPlayEvent(event: CastConnection<LGSession>) {
        // Controls are updated only while the fragment is visible. The timer stop at the end runs
        // for every PLAY_STOPPED event, visible or not.
        val fragment = this
        val isVisible = fragment.isVisible
        val eventType = event.status
        if (isVisible) {
            // Every event goes to the optional controller callback before the controls here react.
            fragment.miniPlayController?.invoke(event)
            when (eventType) {
                // The web screen has no mlv, so a transcode shows the spinner like loading.
                CastConnection.ConnectionStatus.USER_STARTED, CastConnection.ConnectionStatus.PLAY_LOADING,
                CastConnection.ConnectionStatus.TRANSCODE_PROGRESS -> {
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(true)
                    val iv2 = fragment.binding?.ivLoading
                    if (iv2 != null) iv2.spinView()
                }

                CastConnection.ConnectionStatus.PLAY_STARTED -> {
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val iv2 = fragment.binding?.ivPlayPause
                    // PLAY_STARTED enables only play/pause. Rewind and fast forward wait for a
                    // PLAYING status, which also checks whether the item is live.
                    if (iv2 != null) iv2.isEnabled = true
                }

                // Error and stop reset the button to "not playing" and disable seeking buttons.
                // Play/pause stays enabled, unlike on DISCONNECTED.
                CastConnection.ConnectionStatus.PLAY_ERROR, CastConnection.ConnectionStatus.PLAY_STOPPED -> {
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val iv2 = fragment.binding?.ivPlayPause
                    if (iv2 != null) iv2.isSelected = false
                    val iv3 = fragment.binding?.ivRewind
                    if (iv3 != null) iv3.isEnabled = false
                    val iv4 = fragment.binding?.ivFastForward
                    if (iv4 != null) iv4.isEnabled = false
                }

                // Unlike the video screen, progress is also mapped through the playback state here.
                CastConnection.ConnectionStatus.PLAY_PROGRESS, CastConnection.ConnectionStatus.PLAY_STATUS -> {
                    when (event.state?.playbackState) {
                        CastSessionState.PlaybackState.PLAYING -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = true
                            val iv3 = fragment.binding?.ivPlayPause
                            if (iv3 != null) iv3.isSelected = true
                            val iv4 = fragment.binding?.seekBar
                            if (iv4 != null) iv4.enableSeek = true
                            // Example: a live web item yields isLive true, so rewind and fast
                            // forward stay disabled while playing. A non-web or null item counts
                            // as not live.
                            val isLive = (CastStatsHolder.instance().currentItem as? WebsiteMediaItem)?.isLive == true
                            val iv5 = fragment.binding?.ivRewind
                            if (iv5 != null) iv5.isEnabled = !isLive
                            val iv6 = fragment.binding?.ivFastForward
                            if (iv6 != null) iv6.isEnabled = !isLive
                        }

                        CastSessionState.PlaybackState.LOADING, CastSessionState.PlaybackState.BUFFERING -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(true)
                            val iv2 = fragment.binding?.ivLoading
                            if (iv2 != null) iv2.spinView()
                        }

                        CastSessionState.PlaybackState.IDLE -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isSelected = false
                            val iv3 = fragment.binding?.ivRewind
                            if (iv3 != null) iv3.isEnabled = false
                            val iv4 = fragment.binding?.ivFastForward
                            if (iv4 != null) iv4.isEnabled = false
                            val seekBar = fragment.binding?.seekBar
                            if (seekBar != null) seekBar.enableSeek = false
                        }

                        // While paused, play/pause stays usable but rewind and fast forward are
                        // disabled, so those buttons work only during PLAYING.
                        CastSessionState.PlaybackState.PAUSE -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = true
                            val iv3 = fragment.binding?.ivPlayPause
                            if (iv3 != null) iv3.isSelected = false
                            val iv4 = fragment.binding?.ivRewind
                            if (iv4 != null) iv4.isEnabled = false
                            val iv5 = fragment.binding?.ivFastForward
                            if (iv5 != null) iv5.isEnabled = false
                        }

                        // A status with no playback state leaves the controls unchanged.
                        null -> {}
                    }
                }

                // Unlike PLAY_STOPPED, a disconnect also disables play/pause, because onClick
                // could not reach a device.
                CastConnection.ConnectionStatus.DISCONNECTED -> {
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val iv2 = fragment.binding?.ivPlayPause
                    if (iv2 != null) iv2.isEnabled = false
                    val iv3 = fragment.binding?.ivRewind
                    if (iv3 != null) iv3.isEnabled = false
                    val iv4 = fragment.binding?.ivFastForward
                    if (iv4 != null) iv4.isEnabled = false
                }

                else -> {}
            }
        }
        // Stopping playback ends the PLAY_WEB timer, so bindCastListener is no longer called back
        // until something restarts it.
        if (eventType == CastConnection.ConnectionStatus.PLAY_STOPPED) {
            TimerRegistry.stopTimer(PlayerType.PLAYER_WEB)
        }
    }

    companion object {
        /**
         * Plays a 200 ms wobble through the keyframes 0, 45, 45, 0 degrees, or their negatives
         * when clockwiseRotation is false. The view rotates out, holds and returns to rest. The
         * "Rotation" property name resolves to View.setRotation.
         */
        private fun animateRotation(view: View, clockwiseRotation: Boolean) {
            if (clockwiseRotation) {
                val animator =
                    ObjectAnimator.ofFloat(view, "Rotation", 0F, 45F, 45F, 0F)
                animator.duration = 200
                animator.start()
            } else {
                val animator =
                    ObjectAnimator.ofFloat(view, "Rotation", 0F, -45F, -45F, 0F)
                animator.duration = 200
                animator.start()
            }
        }
    }
}
