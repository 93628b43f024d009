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
import androidx.lifecycle.ViewModelProvider
import app.ads3.BannerSession
import callbacks.ActionDispatcher
import com.adjust.sdk.sig.OooO0o0_2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayWebBinding
import com.bumptech.glide.Glide
import app.solvaro.TimerRegistry
import app.core2.DispatchHandler
import app.cast.dispatch.DeferredCastAction
import app.cast.dispatch.DispatchThunk
import feature.CastFeatureFlags
import kotlin.jvm.internal.OooOo0o_2
import app.analytics.AdPlacement
import player.CastProgress
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.cast.analytics.StatsHolder
import tools.Logger2
import tools.ViewAnimator
import app.util.AdHelper
import app.cast2.CastObserver
import app.cast2.CastStateObserver
import app.cast2.MiniPlayStateObserver
import app.cast2.ProgressSeekListener
import app.cast2.ScaleUpAnimatorListener
import app.cast2.WebMiniPlayViewModel

class WebMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayWebBinding>(),
    View.OnClickListener, View.OnTouchListener {

    /**
     * Created on first use and scoped to this fragment.
     */
    private val viewModel: Lazy<WebMiniPlayViewModel> = lazy {
        ViewModelProvider(this)[WebMiniPlayViewModel::class.java]
    }
    private var muted: Boolean = false
    var pendingPlay: Boolean = false
    private var lastEventTime: Long = 0
    private var touchDownTime: Long = 0
    private val webPlayerType: PlayerType = PlayerType.PLAYER_WEB

    private fun getViewModel(): WebMiniPlayViewModel = viewModel.value

    override fun getPlayerType(): PlayerType = webPlayerType

    override fun onMiniPlayStart() {
        bindCastListener()
        loadBannerAd()
    }

    override fun onMiniPlayStop() {
        // The native ad and the banner never show together. The native ad needs ads allowed, while
        // the banner needs ads not allowed plus the banner flag. Both stay hidden otherwise.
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

    private fun loadBannerAd() {
        // These checks match the banner visibility rule in onMiniPlayStop, so a banner loads only
        // where it can be shown.
        if (!isMiniPlayVisible) {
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
                AdConfig2.mirrorAd.value as BannerSession,
                "BannerAd-player-web",
                "ad_impression_revenue_other_banner",
                AdPlacement.BannerPlacement.WEB_CAST_BANNER,
                adType = PlayerType.PLAYER_WEB
            )
        }
    }

    private fun bindCastListener() {
        if (!isMiniPlayVisible) {
            return
        }
        if (!PromoManager.isEnabled(PlayerType.PLAYER_WEB)) {
            return
        }
        // The timer stops whenever the promo is enabled, even if no promo follows.
        TimerRegistry.stopTimer(PlayerType.PLAYER_WEB)
        if (AdConfig2.isAdsAllowed()) {
            PromoController.show(PlayerType.PLAYER_WEB, DispatchHandler(6, this))
        }
    }

    private fun trackEvent(event: String) {
        val currentTime = System.currentTimeMillis()
        // Logs at most once per 10 s, shared by every event routed here; 0 means nothing logged
        // yet. With logs at t=0 s and then t=4 s, the second is dropped and the next one at or
        // after t=11 s gets through.
        if ((lastEventTime == 0L) || (currentTime - lastEventTime > 10000)) {
            lastEventTime = currentTime
            AnalyticsManager.logEvent(event, null)
            TestEventLogger.logEvent(null, event)
            Logger2.log("statstics", "$event:null")
        }
    }

    /**
     * The text reads "position/total". It uses the web_live string when live and "--" when
     * duration is zero or below.
     */
    private fun updateProgress(currentPosition: Long, duration: Long, live: Boolean) {
        val displayText = StringBuffer()
            .append(AdHelper.formatDuration(currentPosition))
            .append("/")
            .append(
                if (live) {
                    requireContext().resources.getString(R.string.web_live)
                } else if (duration > 0) {
                    AdHelper.formatDuration(duration)
                } else {
                    "--"
                }
            )
        binding?.tvVideoProgress?.text = displayText.toString()
        // The bar takes a fraction, e.g. 30000 ms of 120000 ms gives 0.25.
        binding?.seekBar?.setProgress(currentPosition.toFloat() / duration.toFloat())
    }

    /**
     * Play media item or bind to a playing media item.
     */
    fun loadMediaItem(mediaItem: WebsiteMediaItem) {
        val playing = StatsHolder.getInstance().getMediaItem()
        // Playback restarts only when nothing is playing or the id differs. The same item only
        // rebinds thumbnail, seek state and progress.
        if (playing == null || mediaItem.id != playing.id) {
            getViewModel().loadMedia(mediaItem)
        }
        binding?.ivPlayingThumb?.let {
            Glide.with(requireContext())
                .load(mediaItem.imageUrl)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
                .into(it)
        }
        binding?.seekBar?.setEnableSeek(mediaItem.isSeekable)
        // Resets the shown progress to 0 against the item's duration.
        updateProgress(0L, mediaItem.duration, mediaItem.isSeekable)
        onMediaItemSelected?.invoke(mediaItem)
    }

    override fun onClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            R.id.iv_volume_up -> {
                ViewAnimator.scaleUp(v, 1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                // Any volume press clears mute first, so the change is heard.
                if (muted) {
                    muted = false
                    getViewModel().setMuted(false)
                }
                getViewModel().apply {
                    // Each tap raises volume by two steps.
                    volumeUp()
                    volumeUp()
                }
                trackEvent("casting_web_player_volume_control")
            }
            R.id.iv_volume_down -> {
                ViewAnimator.scaleUp(v, 1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                if (muted) {
                    muted = false
                    getViewModel().setMuted(false)
                }
                getViewModel().apply {
                    // Each tap lowers volume by two steps.
                    volumeDown()
                    volumeDown()
                }
                trackEvent("casting_web_player_volume_control")
            }
            R.id.iv_volume_mute -> {
                ViewAnimator.scaleUp(v, 1f, 1.3f, 100, ScaleUpAnimatorListener(v))
                muted = !muted
                getViewModel().setMuted(muted)
                trackEvent("casting_web_player_mute")
            }
            R.id.iv_play_pause -> {
                binding?.ivPlayPause?.let {
                    // Selected means playing, so a tap pauses. Otherwise it resumes, or reloads
                    // the item when the cast is idle.
                    if (it.isSelected) {
                        if (CastFeatureFlags.isConnected()) {
                            val player = StatsHolder.getInstance()
                            // The command is sent only when this call returns non-null. deviceId
                            // must then be set, or !! throws.
                            if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "pause", player) != null) {
                                player.castImpl.pause(player.deviceId!!)
                            }
                        }
                    } else {
                        val model = getViewModel()
                        // Handle replay if the player is already idle.
                        if (StatsHolder.getInstance().getProgress()?.state ==
                            CastProgress.PlaybackState.IDLE
                        ) {
                            // With no current item, an idle player stays idle.
                            model.currentMediaItem?.let { item ->
                                model.loadMedia(item)
                            }
                        } else if (CastFeatureFlags.isConnected()) {
                            val player = StatsHolder.getInstance()
                            if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "resume", player) != null) {
                                player.castImpl.resume(player.deviceId!!)
                            }
                        }
                    }
                    // The icon flips on every tap, even when no command was sent.
                    it.isSelected = !it.isSelected
                }
                AnalyticsManager.logEvent("casting_web_player_play_pause", null)
                TestEventLogger.logEvent(null, "casting_web_player_play_pause")
                Logger2.log("statstics", "casting_web_player_play_pause:null")
            }
            R.id.iv_rewind -> {
                animateRotation(v, false)
                if (CastFeatureFlags.isConnected()) {
                    val player = StatsHolder.getInstance()
                    if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "seek", player) != null) {
                        player.castImpl.seek(-100L, player.deviceId!!)
                    }
                }
                AnalyticsManager.logEvent("casting_web_player_fast_reverse", null)
                TestEventLogger.logEvent(null, "casting_web_player_fast_reverse")
                Logger2.log("statstics", "casting_web_player_fast_reverse:null")
            }
            R.id.iv_fast_forward -> {
                animateRotation(v, true)
                if (CastFeatureFlags.isConnected()) {
                    val player = StatsHolder.getInstance()
                    if (OooO0o0_2.OooO00o(Logger2, "CastPlayer", "seek", player) != null) {
                        player.castImpl.seek(-101L, player.deviceId!!)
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
        // Loading waits until the fragment is started. The flag is cleared only when mediaItem is
        // present, so otherwise it stays pending for the next onStart.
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
        // Stops the parent from taking the gesture, so the cover gets the whole press.
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> touchDownTime = System.currentTimeMillis()
            MotionEvent.ACTION_UP -> {
                // Only a press under 500 ms counts as a click. Longer presses do nothing.
                if (System.currentTimeMillis() - touchDownTime < 500) {
                    v?.performClick()
                }
            }
        }
        // Consume the event so that it goes no further.
        return true
    }

    /**
     * The cover consumes all touches, so performClick in onTouch is its only click path.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdView = binding?.bannerAdView
        // The banner is kept when its view leaves the window, so it survives detach.
        bannerAdView?.setDestroyAdWhenDetachedFromWindow(false)
        binding?.ivLoading?.let {
            ViewAnimator.startSpin(it)
        }
        // The transport controls start disabled, along with the loading spinner.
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
        val lastSeek = OooOo0o_2()
        binding?.seekBar?.setProgressChangeCallback(ProgressSeekListener(this, lastSeek))

        // Keyed by PLAYER_WEB, so a later fragment replaces this entry.
        PromoManager.callbacks[PlayerType.PLAYER_WEB] = ActionDispatcher(6, this)
        ListenerRegistry.observe(PlayerType.PLAYER_WEB, viewLifecycleOwner, DeferredCastAction(9, this))

        TimerRegistry.startTimer(PlayerType.PLAYER_WEB, DispatchThunk(15, this))

        getViewModel().eventData.observe(this, MiniPlayStateObserver(this, 1))
        getViewModel().progressData.observe(this, CastObserver(this, 2))
        getViewModel().mutedData.observe(this, CastStateObserver(this, 1))
        // Starts the mute observer unmuted, matching muted = false.
        getViewModel().mutedData.postValue(false)
    }

    companion object {
        /**
         * Swings the view 45 degrees and back over 200 ms: clockwise for fast forward,
         * counter-clockwise for rewind.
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
