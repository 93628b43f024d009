/*
 * Drives a compact player panel for web media: it shows a thumbnail, progress text and a seek bar
 * for a WebsiteMediaItem, and sends transport and volume commands to the current player and the
 * launcher's volume control. Item, state and progress values flow from WebMediaViewModel's
 * LiveData into the views, while taps and seek gestures go out through PlaybackManager. The
 * transport buttons stay disabled until the first state update arrives. The ad area shows either a
 * native ad or a banner, and the PLAYER_WEB tab subscription behind it is set up on view creation
 * and resume and released on pause.
 */
package com.dalvevan.lg.remote.ui.fragment

import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayWebBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.view.BaseMiniPlayFragment
import com.dalvevan.lg.remote.ui.view.SeekBar

import timeformat.TimeFormatter

import adconfig.FeatureToggle
import adconfig.SubscriptionRegistry
import adconfig.TabType

import playback.PlaybackManager

import connection.ServiceLocator

import adslots.AdSlots

import playerui.PulseEndListener

import webplayer.MuteCallback
import webplayer.WebMediaViewModel

import tabs.TabSubscriptions

import castplayer.PlayerState

import eventlog.EventLogger

import viewanim.AnimationUtils

import remote.common.media.web.WebsiteMediaItem
import remote.market.analytics.AnalyticsManager

class WebMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayWebBinding>(),
    View.OnClickListener, View.OnTouchListener {

    /**
     * Timestamp of the last throttled event. The value 0 means nothing has been sent yet, so the
     * first event always passes.
     */
    private var lastAnalyticsTime = 0L

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance outlives
     * configuration changes of the view.
     */
    val viewModel: WebMediaViewModel by lazy {
        ViewModelProvider(this)[WebMediaViewModel::class.java]
    }

    /**
     * Read by onStart, which binds the stored mediaItem and clears this flag only once mediaItem
     * is non-null.
     */
    private var pendingStart = false
    private var muted = false

    /**
     * Lets onTouch tell a quick tap from a long hold.
     */
    private var touchDownTime = 0L

    companion object {
        @JvmStatic
        fun animateRotation(view: View?, clockwise: Boolean) {
            val rotationAngle = if (clockwise) {
                ObjectAnimator.ofFloat(view, "Rotation", 0f, 45f, 45f, 0f)
            } else {
                ObjectAnimator.ofFloat(view, "Rotation", 0f, -45f, -45f, 0f)
            }
            rotationAngle.duration = 200
            rotationAngle.start()
        }
    }

    /**
     * The native ad wins when allowed; the banner shows only when native ads are off and banners
     * are on.
     */
    override fun refreshContent() {
        viewBinding?.nativeAd?.isVisible = FeatureToggle.isNativeAdAllowed()
        viewBinding?.bannerAdView?.isVisible =
            FeatureToggle.isNativeAdAllowed().not() && FeatureToggle.isBannerAdAllowed()
    }

    /**
     * Always consumes the event and stops the parent from intercepting it. A click fires only when
     * the up comes within 500 ms of the down: a down at 1000 and an up at 1400 clicks, while an up
     * at 1600 does nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                if (System.currentTimeMillis() - touchDownTime < 500) {
                    v?.performClick()
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        SubscribeManager.updateSubscription(false)
        setupPlayer()
    }

    override fun onStart() {
        super.onStart()
        if (pendingStart) {
            mediaItem?.let {
                bindMediaItem(it as WebsiteMediaItem)
                pendingStart = false
            }
        }
    }

    /**
     * Releases the PLAYER_WEB tab subscription before choosing an ad path. With native ads allowed
     * it registers refreshContent as the callback. Otherwise, when banners are allowed, it loads a
     * banner into the web-cast slot.
     */
    fun setupPlayer() {
        TabSubscriptions.release(TabType.PLAYER_WEB)
        if (FeatureToggle.isNativeAdAllowed()) {
            SubscriptionRegistry.subscribe(TabType.PLAYER_WEB) { refreshContent() }
        } else if (FeatureToggle.isBannerAdAllowed()) {
            val bannerAdView = viewBinding?.bannerAdView
            bannerAdView?.loadBanner(
                this.requireActivity(),
                FeatureToggle.createAdRequest(),
                "BannerAd-player-web",
                "ad_impression_revenue_other_banner",
                AdSlots.AdSlot.WEB_CAST_BANNER,
            )
        }
    }

    /**
     * Allows at most one event per 10 s window, and that window is shared by every event name. For
     * example, mute logs at 0 s, a volume press at 4 s is dropped, and one at 11 s is logged.
     */
    fun logThrottledEvent(event: String) {
        if (lastAnalyticsTime == 0L || System.currentTimeMillis() - lastAnalyticsTime > 10 * 1000) {
            lastAnalyticsTime = System.currentTimeMillis()
            AnalyticsManager.logEvent(event, null)
            EventLogger.logEvent(null, event)
        }
    }

    /**
     * Builds "position/total", where total is the live label, the formatted duration, or "--" when
     * the duration is not positive. The bar gets the fraction, so 30000 of 120000 gives 0.25.
     */
    fun updateProgress(position: Long, duration: Long, isLive: Boolean) {
        val formatTime = StringBuffer().apply {
            append(TimeFormatter.formatTime(position))
            append("/")
            append(
                if (isLive) resources.getString(R.string.web_live) else
                    if (duration > 0) TimeFormatter.formatTime(duration) else "--"
            )
        }
        viewBinding?.tvVideoProgress?.text = formatTime.toString()
        // A duration of zero or less gives progress 0.
        viewBinding?.seekBar?.setProgress(if (duration > 0) position.toFloat() / duration else 0f)
    }

    /**
     * Besides the conditional load, it always refreshes the thumbnail, using the error icon as
     * both placeholder and fallback. It also turns seeking off for live items, resets the progress
     * to zero and notifies onMediaSelected.
     */
    fun bindMediaItem(mediaItem: WebsiteMediaItem) {
        //当前已是该条目时不重复loadItem
        val currentItem = PlaybackManager.currentPlayer().currentItem()
        if (currentItem == null || mediaItem.id != currentItem.id()) {
            viewModel.loadItem(mediaItem)
        }
        viewBinding?.ivPlayingThumb?.let { ivPlayingThumb ->
            Glide.with(requireContext()).load(mediaItem.thumbnailUrl)
                .placeholder(R.drawable.icon_error_rectangle).error(R.drawable.icon_error_rectangle)
                .into(ivPlayingThumb)
        }
        viewBinding?.seekBar?.setEnableSeek(!mediaItem.isLive)
        updateProgress(0, mediaItem.durationMs, mediaItem.isLive)
        onMediaSelected?.invoke(mediaItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.ivLoading?.let { AnimationUtils.startSpinning(it) }
        // Transport buttons start disabled; the state observer below enables them on its first
        // emission.
        viewBinding?.ivRewind?.isEnabled = false
        viewBinding?.ivFastForward?.isEnabled = false
        viewBinding?.ivPlayPause?.isEnabled = false

        viewBinding?.ivRewind?.setOnClickListener(this)
        viewBinding?.ivPlayPause?.setOnClickListener(this)
        viewBinding?.ivFastForward?.setOnClickListener(this)
        viewBinding?.ivVolumeMute?.setOnClickListener(this)
        viewBinding?.ivVolumeDown?.setOnClickListener(this)
        viewBinding?.ivVolumeUp?.setOnClickListener(this)
        viewBinding?.ivVideoCover?.setOnTouchListener(this)
        // Holds the listener from the last shrink. A new drag passes it back to shrink before
        // expanding the thumb, then drops it.
        var animationEndListener: AnimatorListener? = null
        viewBinding?.seekBar?.setProgressChangeCallback(object : SeekBar.ProgressChangeCallback {
            override fun onProgressChanged(progress: Float) {
                // Drag preview only: the fraction becomes milliseconds, so 0.5 of 200000 shows
                // 100000, and no seek is sent yet. This requires itemLiveData to already hold an
                // item.
                updateProgress(
                    (viewModel.itemLiveData.value!!.durationMs * progress).toLong(),
                    viewModel.itemLiveData.value!!.durationMs, viewModel.itemLiveData.value!!.isLive,
                )
            }

            override fun onStartTrackingTouch(progress: Float) {
                animationEndListener?.let {
                    AnimationUtils.shrink(viewBinding?.ivSeekThumb, it)
                }
                animationEndListener = null
                AnimationUtils.expand(viewBinding?.ivSeekThumb)
            }

            override fun onStopTrackingTouch(progress: Float) {
                animationEndListener = AnimationUtils.shrink(viewBinding?.ivSeekThumb)
                // The seek is sent once, on release, as a fraction, and only while playback is
                // available.
                if (ServiceLocator.isPlaybackAvailable()) {
                    PlaybackManager.currentPlayer().seekTo(progress)
                }
            }

        })

        TabSubscriptions.subscribe(TabType.PLAYER_WEB) { refreshContent() }

        // Null items and items that are not website items are ignored; any other item triggers
        // checkLoading.
        viewModel.itemLiveData.observe(viewLifecycleOwner, Observer { item ->
            if (item == null || item !is WebsiteMediaItem) {
                return@Observer
            }
            checkLoading()
        })

        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state.status) {
                PlayerState.Status.CONNECTING -> {
                    finishLoading()
                }

                PlayerState.Status.PLAYING, PlayerState.Status.PAUSED -> {
                    finishLoading()
                }

                else -> {
                    // do nothing
                }
            }
            // Every state emission, whatever its status, re-enables and fully shows the three
            // transport buttons and sets play/pause selection to match PLAYING.
            viewBinding?.run {
                val playing = state.status == PlayerState.Status.PLAYING
                ivPlayPause.isSelected = playing
                ivRewind.alpha = 1f
                ivFastForward.alpha = 1f
                ivPlayPause.alpha = 1f
                ivRewind.isEnabled = true
                ivFastForward.isEnabled = true
                ivPlayPause.isEnabled = true
            }
        })

        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer { appLiveDataState ->
            if (viewBinding?.seekBar?.isTouching() != true) {
                appLiveDataState.value?.run { updateProgress(position, duration, isLive) }
            }
        })

        // Asks once for the device mute state and hands the answer to the ViewModel through
        // MuteCallback. If the app module or volume control is missing, it returns early and skips
        // the query.
        val ref = (ServiceLocator.appModule())?.launcherProvider?.volumeControl()
            ?: return
        ref.getMute(MuteCallback(viewModel))

    }

    override fun onClick(v: View?) {
        // Every click gives haptic feedback before it is dispatched.
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            R.id.iv_play_pause -> {
                viewBinding?.ivPlayPause?.let { ivPlayPause ->
                    if (ivPlayPause.isSelected) {
                        if (ServiceLocator.isPlaybackAvailable()) {
                            PlaybackManager.currentPlayer().pause()
                        }
                    } else {
                        val state = PlaybackManager.currentPlayer().currentState()
                        if (state?.status == PlayerState.Status.IDLE) {
                            viewModel.lastItem?.let { viewModel.loadItem(it) }
                        } else {
                            if (ServiceLocator.isPlaybackAvailable()) {
                                PlaybackManager.currentPlayer().play()
                            }
                        }
                    }
                    // The selection flips right away, before the player confirms; the next state
                    // emission overwrites it.
                    ivPlayPause.isSelected = !ivPlayPause.isSelected
                }
                AnalyticsManager.logEvent("casting_web_player_play_pause", null)
                EventLogger.logEvent(null, "casting_web_player_play_pause")
            }

            R.id.iv_rewind -> {
                // Rewind and fast forward spin their icons in opposite directions and send one
                // seekBy step, but only when playback is available.
                animateRotation(v, false)
                if (ServiceLocator.isPlaybackAvailable()) {
                    PlaybackManager.currentPlayer().seekBy(-100)
                }
                AnalyticsManager.logEvent("casting_web_player_fast_reverse", null)
                EventLogger.logEvent(null, "casting_web_player_fast_reverse")
            }

            R.id.iv_fast_forward -> {
                animateRotation(v, true)
                if (ServiceLocator.isPlaybackAvailable()) {
                    PlaybackManager.currentPlayer().seekBy(-101)
                }
                AnalyticsManager.logEvent("casting_web_player_fast_forward", null)
                EventLogger.logEvent(null, "casting_web_player_fast_forward")
            }

            R.id.iv_volume_mute -> {
                AnimationUtils.pulse(
                    v, 1f, 1.3f, 100,
                    PulseEndListener(v)
                )
                // The mute flag is local and starts false; it is toggled per press and cleared by a
                // volume step, not read back from the device.
                muted = !muted
                // The ViewModel receives the new local flag on every press.
                viewModel.updateMuteState(muted)
                logThrottledEvent("casting_web_player_mute")
            }

            R.id.iv_volume_down -> {
                AnimationUtils.pulse(
                    v, 1f, 1.3f, 100,
                    PulseEndListener(v)
                )
                // A volume step clears mute both locally and in the ViewModel, and each press
                // sends two volumeDown commands.
                muted = false
                viewModel.updateMuteState(false)
                ServiceLocator.appModule()?.launcherProvider?.volumeControl()?.volumeDown(null)
                ServiceLocator.appModule()?.launcherProvider?.volumeControl()?.volumeDown(null)
                logThrottledEvent("casting_web_player_volume_control")
            }

            R.id.iv_volume_up -> {
                AnimationUtils.pulse(
                    v, 1f, 1.3f, 100,
                    PulseEndListener(v)
                )
                // Same pattern as volume down, with two volumeUp commands per press.
                muted = false
                viewModel.updateMuteState(false)
                ServiceLocator.appModule()?.launcherProvider?.volumeControl()?.volumeUp(null)
                ServiceLocator.appModule()?.launcherProvider?.volumeControl()?.volumeUp(null)
                logThrottledEvent("casting_web_player_volume_control")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the PLAYER_WEB tab subscription that onViewCreated and setupPlayer registered.
        TabSubscriptions.release(TabType.PLAYER_WEB)
    }
}
