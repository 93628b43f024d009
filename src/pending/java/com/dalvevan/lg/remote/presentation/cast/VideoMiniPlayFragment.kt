package com.dalvevan.lg.remote.presentation.cast

import adtimer.AdRefreshTimer
import app.analytics.AdPlacement
import ads.AdConfig
import ads.init.AdLayout
import ads.BannerAdController
import ads.NativeAdController
import ads.NativeAdPresenter
import ads.init.PlayerType
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import brand.BrandResolver
import castfeature.CastFeature
import app.cast.analytics.StatsHolder
import app.cast.CastPlaybackStarter
import app.cast.VolumeController
import castsession.CastProgress
import com.adjust.sdk.sig.OooO0o0_2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayVideoBinding
import com.dalvevan.lg.remote.infra.util.isTablet
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.internal.measurement.Ooooooo_2
import decoration.SpaceItemDecoration
import devicecheck.VolumeSupportChecker
import app.cast.dispatch.DeferredCastAction
import app.cast.dispatch.DispatchThunk
import kotlin.jvm.internal.OooOo0o_2
import kotlinx.coroutines.launch
import app.cast2.CastObserver
import app.cast2.CastStateObserver
import app.cast2.MiniPlayStateObserver
import app.cast2.PlayingStateObserver
import miniplay.ScaleBackListener
import app.cast2.SeekBarListener
import app.cast2.VideoMiniPlayInitCoroutine
import app.cast2.VideoMiniPlayViewModel
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import timeformat.formatDuration
import util.Logger
import util.SmoothScroller
import app.ui4.ToastUtils
import util.ViewAnimator

/**
 * Shows video playback controls, a playlist and the video player ad slots; it handles taps on the
 * control icons itself and treats short touches on the cover as clicks.
 */
class VideoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayVideoBinding>(), View.OnClickListener,
    View.OnTouchListener {

    override fun getPlayerType() = PlayerType.PLAYER_VIDEO

    private var muted = false
    private val viewModel by lazy {
        ViewModelProvider(this)[VideoMiniPlayViewModel::class.java]
    }
    private val adapter by lazy {
        VideoAdapter()
    }

    /**
     * Native and banner ads are mutually exclusive. The banner shows only when native is not
     * allowed, ads are allowed and the video player banner flag is on.
     */
    override fun onMiniPlayStop() {
        binding?.nativeAd?.isVisible = AdConfig.isVideoPlayerNativeAllowed()
        binding?.bannerAdView?.isVisible = !AdConfig.isVideoPlayerNativeAllowed() &&
            AdConfig.isAdsAllowed() && AdConfig.isVideoPlayerBannerEnabled
    }

    override fun onMiniPlayStart() {
        subscribeToPlayerUpdates()
        loadBannerAd()
    }

    /**
     * Every condition must pass before loading, and the ad checks match those in onMiniPlayStop. A
     * banner therefore never loads while the native slot is the one shown.
     */
    private fun loadBannerAd() {
        if (!isMiniPlayVisible()) return
        if (!BannerAdController.isRegistered(PlayerType.PLAYER_VIDEO)) return

        if (AdConfig.isVideoPlayerNativeAllowed() || !AdConfig.isAdsAllowed() ||
            !AdConfig.isVideoPlayerBannerEnabled
        ) {
            return
        }
        binding?.bannerAdView?.let {
            BannerAdView.loadBanner(
                it,
                requireActivity(),
                AdConfig.bannerAd,
                "BannerAd-player-video",
                "ad_impression_revenue_other_banner",
                AdPlacement.AdFormat.VIDEO_PLAYER_BANNER,
                AdLayout.PLAYER_VIDEO,
                PlayerType.PLAYER_VIDEO,
            )
        }
    }

    private fun subscribeToPlayerUpdates() {
        if (!isMiniPlayVisible()) return

        if (NativeAdController.isRegistered(PlayerType.PLAYER_VIDEO)) {
            // The refresh timer is stopped before a native ad is shown. When the callback runs it
            // hides whichever ad views exist and retries the banner, which loadBannerAd only loads
            // if its own checks pass.
            AdRefreshTimer.stopTimer(PlayerType.PLAYER_VIDEO)
            if (AdConfig.isVideoPlayerNativeAllowed()) {
                NativeAdPresenter.show(PlayerType.PLAYER_VIDEO) {
                    binding?.nativeAd?.let {
                        it.isVisible = false
                        loadBannerAd()
                    }
                    binding?.bannerAdView?.let {
                        it.isVisible = false
                        loadBannerAd()
                    }
                }
            }
        }
    }

    private var lastVolumeLogTime = 0L

    // Logs the volume event at most once every 10 seconds
    private fun logVolumeEvent() {
        // A zero timestamp means nothing has been logged yet, so the first volume tap always logs.
        // Later taps log only once more than 10,000 ms have passed since the last one.
        if (lastVolumeLogTime != 0L && System.currentTimeMillis() - lastVolumeLogTime <= 10 * 1000) return
        lastVolumeLogTime = System.currentTimeMillis()
        AnalyticsManager.logEvent("casting_video_player_volume", null)
        TestEventLogger.record(null, "casting_video_player_volume")
        Logger.log("statstics", "casting_video_player_volume:null")
    }

    /**
     * The seek bar takes position as a fraction of duration; for example, 30000 / 120000 gives
     * 0.25. The text shows the current item's own duration, "--" for unknown item types, or the
     * live label for live web items.
     */
    private fun updateProgress(position: Long, duration: Long) {
        val progress = StringBuffer()
            .append(formatDuration(position))
            .append("/")
            .append(
                when (val mediaItem = StatsHolder.getCastPlayer().currentMediaItem()) {
                    is WebsiteMediaItem -> {
                        if (mediaItem.isLive) {
                            requireContext().resources.getString(R.string.web_live)
                        } else {
                            formatDuration(mediaItem.durationMs)
                        }
                    }
                    is VideoItem -> {
                        formatDuration(mediaItem.durationMs)
                    }
                    else -> {
                        "--"
                    }
                }
            )
        binding?.tvVideoProgress?.text = progress.toString()
        binding?.seekBar?.setProgress(position.toFloat() / duration.toFloat())
    }

    /**
     * Items that are not VideoItem are ignored. When the item differs from the one playing and
     * casting is possible, playback that is PLAYING or PAUSE is paused before the new item starts.
     * The thumbnail, progress, list position and selection are refreshed in every case.
     */
    fun playMediaItem(mediaItem: MediaItem, fastAction: Boolean = false) {
        if (mediaItem !is VideoItem) return
        val isViewingCurrentItem = mediaItem == StatsHolder.getCastPlayer().currentMediaItem()
        if (!isViewingCurrentItem) {
            val localItem = mediaItem as LocalMediaItem
            if (CastFeature.canCast()) {
                val playbackState = StatsHolder.getCastPlayer().castProgress()?.playbackState
                if (playbackState == CastProgress.PlaybackState.PLAYING ||
                    playbackState == CastProgress.PlaybackState.PAUSE
                ) {
                    val player = StatsHolder.getCastPlayer()
                    // The cast command is sent only when this check returns non-null.
                    if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "pause", player) != null) {
                        player.castImpl.pause(player.sessionId!!)
                    }
                }
                CastPlaybackStarter.startPlay(localItem)
            }
        }

        binding?.ivPlayingThumb?.let {
            Glide.with(requireContext()).load(mediaItem.thumbnailUrl)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
                .into(it)
        }
        // Progress resets to zero against the new item's duration until real progress arrives.
        updateProgress(0, mediaItem.durationMs)
        val index = viewModel.videoItems.indexOfFirst {
            it.id == mediaItem.id
        }
        // Next and previous use a smooth scroll to the item; a list tap jumps straight to it.
        if (fastAction) {
            binding?.rvVideoList?.let { rvVideoList ->
                val smoothScroller = SmoothScroller(rvVideoList.context)
                smoothScroller.targetPosition = index
                rvVideoList.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } else {
            (binding?.rvVideoList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
        // The whole list is rebound so the playing indicator moves from the old row to the new
        // one.
        adapter.notifyDataSetChanged()
        onMediaItemSelected?.invoke(mediaItem)
    }

    /**
     * With no current device the volume card is hidden. For other device types it shows when any
     * of the three volume control sources is present.
     */
    private fun updateVolumeControlVisibility() {
        binding?.cdVolumeControl?.let { cdVolumeControl ->
            val castDevice = StatsHolder.getCastPlayer().castProgress()?.device
            val device = CastFeature.currentDevice()
            // Device types by ordinal: 2 needs a model check, 3 always has volume control, 4 never has it
            val hasVolumeControl = if (device != null) {
                when (BrandResolver.resolve(device).ordinal) {
                    2 -> VolumeSupportChecker.supportsVolume(device)
                    3 -> true
                    4 -> false
                    else -> VolumeController.primaryVolumeControl() != null ||
                        VolumeController.fallbackVolumeControl() != null ||
                        castDevice?.volumeControl != null
                }
            } else {
                false
            }
            cdVolumeControl.isVisible = hasVolumeControl
        }
    }

    override fun onClick(v: View?) {
        // Every tap gives haptic feedback, even on ids that no branch handles.
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            R.id.iv_rewind -> {
                animateRotation(v, forward = false)
                if (CastFeature.canCast()) {
                    val player = StatsHolder.getCastPlayer()
                    if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "seek", player) != null) {
                        player.castImpl.seek(-100L, player.sessionId!!)
                    }
                }
                AnalyticsManager.logEvent("casting_video_player_fr", null)
                TestEventLogger.record(null, "casting_video_player_fr")
                Logger.log("statstics", "casting_video_player_fr:null")
            }
            R.id.iv_previous -> {
                AnalyticsManager.logEvent("casting_video_player_previous_video", null)
                TestEventLogger.record(null, "casting_video_player_previous_video")
                Logger.log("statstics", "casting_video_player_previous_video:null")
                val index = viewModel.videoItems.indexOfFirst {
                    it.id == StatsHolder.getCastPlayer().currentMediaItem()?.id
                }
                // An index of -1 means the current item is not in the list. Both that case and the
                // first item show the toast.
                if (index > 0) {
                    val newItem = viewModel.videoItems[index - 1]
                    playMediaItem(newItem, true)
                } else {
                    ToastUtils.showToast("No more videos")
                }
            }
            R.id.iv_play_pause -> {
                binding?.ivPlayPause?.let { ivPlayPause ->
                    if (ivPlayPause.isSelected) {
                        if (CastFeature.canCast()) {
                            val player = StatsHolder.getCastPlayer()
                            if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "pause", player) != null) {
                                player.castImpl.pause(player.sessionId!!)
                            }
                        }
                    } else {
                        if (CastFeature.canCast()) {
                            // IDLE has nothing to resume, so the current item is started again
                            // from the beginning.
                            if (StatsHolder.getCastPlayer().castProgress()?.playbackState ==
                                CastProgress.PlaybackState.IDLE
                            ) {
                                StatsHolder.getCastPlayer().currentMediaItem()?.let {
                                    CastPlaybackStarter.startPlay(it)
                                }
                            } else {
                                val player = StatsHolder.getCastPlayer()
                                if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "resume", player) != null) {
                                    player.castImpl.resume(player.sessionId!!)
                                }
                            }
                        }
                    }
                    // The icon state flips after every tap, including when no cast command was
                    // sent.
                    ivPlayPause.isSelected = !ivPlayPause.isSelected
                }
            }
            R.id.iv_next -> {
                AnalyticsManager.logEvent("casting_video_player_next_video", null)
                TestEventLogger.record(null, "casting_video_player_next_video")
                Logger.log("statstics", "casting_video_player_next_video:null")
                val index = viewModel.videoItems.indexOfFirst {
                    it.id == StatsHolder.getCastPlayer().currentMediaItem()?.id
                }
                // This requires the current item to be in the list and not to be the last one.
                // Otherwise the toast is shown.
                if (index > -1 && index < viewModel.videoItems.size - 1) {
                    val newItem = viewModel.videoItems[index + 1]
                    playMediaItem(newItem, true)
                } else {
                    ToastUtils.showToast("No more videos")
                }
            }
            R.id.iv_fast_forward -> {
                animateRotation(v, forward = true)
                if (CastFeature.canCast()) {
                    val player = StatsHolder.getCastPlayer()
                    if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "seek", player) != null) {
                        player.castImpl.seek(-101L, player.sessionId!!)
                    }
                }
                AnalyticsManager.logEvent("casting_video_player_ff", null)
                TestEventLogger.record(null, "casting_video_player_ff")
                Logger.log("statstics", "casting_video_player_ff:null")
            }
            R.id.iv_volume_mute -> {
                ViewAnimator.animateScale(v, 1.0f, 1.3f, 100L, ScaleBackListener(v, 0))
                // Mute is a local toggle that is pushed to the view model.
                muted = !muted
                viewModel.setMuted(muted)
                logVolumeEvent()
            }
            R.id.iv_volume_down -> {
                ViewAnimator.animateScale(v, 1.0f, 1.3f, 100L, ScaleBackListener(v, 0))
                // A volume step always ends the muted state before the step is sent.
                if (muted) {
                    muted = false
                    viewModel.setMuted(muted)
                }
                if (CastFeature.canCast()) {
                    val player = StatsHolder.getCastPlayer()
                    if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "volumeDown", player) != null) {
                        player.castImpl.volumeDown(player.sessionId!!)
                    }
                }
                logVolumeEvent()
            }
            R.id.iv_volume_up -> {
                ViewAnimator.animateScale(v, 1.0f, 1.3f, 100L, ScaleBackListener(v, 0))
                if (muted) {
                    muted = false
                    viewModel.setMuted(muted)
                }
                if (CastFeature.canCast()) {
                    val player = StatsHolder.getCastPlayer()
                    if (OooO0o0_2.OooO00o(Logger, "CastPlayer", "volumeUp", player) != null) {
                        player.castImpl.volumeUp(player.sessionId!!)
                    }
                }
                logVolumeEvent()
            }
        }
    }

    private var touchDownTime = 0L
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Stops parent views from intercepting, so a scrolling parent cannot take the gesture
        // before ACTION_UP arrives.
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                // Only presses shorter than 500 ms count as a click; longer holds do nothing.
                if ((System.currentTimeMillis() - touchDownTime) < 500) v?.performClick()
            }
        }
        // Every event is consumed so this listener receives the matching ACTION_UP.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdView = binding?.bannerAdView
        // Keeps the loaded banner when the view detaches from the window.
        bannerAdView?.destroyAdWhenDetachedFromWindow = false
        Logger.log(
            "CastMiniPlayDiag",
            "VideoMiniPlayFragment.onViewCreated showMediaItem.id=${mediaItem?.id} playListSize=${StatsHolder.getCastPlayer().playList.size} playingId=${StatsHolder.getCastPlayer().currentMediaItem()?.id}"
        )
        // The seek and play controls start disabled while the loading animation runs.
        binding?.ivLoading?.let { ViewAnimator.startLoading(it) }
        binding?.ivRewind?.isEnabled = false
        binding?.ivFastForward?.isEnabled = false
        binding?.ivPlayPause?.isEnabled = false
        // On tablets the play controls get a dp_20 margin above and below. The dimen is looked up
        // by name, and an identifier of 0 means it was not found, so the computed fallback is used
        // instead.
        if (requireContext().isTablet()) {
            binding?.playControl?.let { playControl ->
                val params = playControl.layoutParams as ConstraintLayout.LayoutParams
                val topContext = LGApplication.appContext()
                val topIdentifier = topContext.resources.getIdentifier(
                    topContext.packageName + ":dimen/dp_20", "dimen", null
                )
                val topMargin = (if (topIdentifier == 0) Ooooooo_2.OooOO0(20, 1)
                else topContext.resources.getDimension(topIdentifier)).toInt()
                val bottomContext = LGApplication.appContext()
                val bottomIdentifier = bottomContext.resources.getIdentifier(
                    bottomContext.packageName + ":dimen/dp_20", "dimen", null
                )
                params.setMargins(
                    0, topMargin, 0,
                    (if (bottomIdentifier == 0) Ooooooo_2.OooOO0(20, 1)
                    else bottomContext.resources.getDimension(bottomIdentifier)).toInt()
                )
                playControl.layoutParams = params
            }
        }
        binding?.rvVideoList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvVideoList?.adapter = adapter
        binding?.rvVideoList?.addItemDecoration(
            SpaceItemDecoration((requireContext().resources.displayMetrics.density * 10 + 0.5f).toInt())
        )
        adapter.setOnItemClickListener { _, _, position ->
            val videoItem = adapter.getItem(position)
            // Tapping the item that is already playing does nothing.
            if (videoItem.id == StatsHolder.getCastPlayer().currentMediaItem()?.id) return@setOnItemClickListener

            playMediaItem(videoItem)
        }
        binding?.ivRewind?.setOnClickListener(this)
        binding?.ivPrevious?.setOnClickListener(this)
        binding?.ivPlayPause?.setOnClickListener(this)
        binding?.ivNext?.setOnClickListener(this)
        binding?.ivFastForward?.setOnClickListener(this)
        binding?.ivVolumeMute?.setOnClickListener(this)
        binding?.ivVolumeDown?.setOnClickListener(this)
        binding?.ivVolumeUp?.setOnClickListener(this)
        val lastProgressChangeTime = OooOo0o_2()
        binding?.seekBar?.setProgressChangeCallback(
            SeekBarListener(this, lastProgressChangeTime)
        )
        binding?.ivVideoCover?.setOnTouchListener(this)
        lifecycleScope.launch {
            VideoMiniPlayInitCoroutine(this@VideoMiniPlayFragment)
        }
        // This replaces any earlier listener for the video player type, so only the latest view
        // gets the callback.
        NativeAdController.listeners[PlayerType.PLAYER_VIDEO] = {
            onMiniPlayStop()
        }
        BannerAdController.addLifecycleListener(
            PlayerType.PLAYER_VIDEO,
            viewLifecycleOwner,
            DeferredCastAction(8, this),
        )
        AdRefreshTimer.startTimer(
            PlayerType.PLAYER_VIDEO,
            DispatchThunk(14, this),
        )

        // Observers use the fragment as lifecycle owner.
        viewModel.resultLiveData.observe(this, MiniPlayStateObserver(this, 0))
        viewModel.progressLiveData.observe(this, CastObserver(this, 1))
        viewModel.videoListLiveData.observe(this, CastStateObserver(this, 0))
        viewModel.muteLiveData.observe(this, PlayingStateObserver(this))
        viewModel.loadPlaylist()
        // Posted asynchronously, so the unmuted initial state is delivered on a later main-thread
        // pass.
        viewModel.muteLiveData.postValue(false)
        updateVolumeControlVisibility()
    }

    /**
     * Rows show a rounded thumbnail, title and duration, plus a playing indicator and mask on the
     * row whose id matches the current cast item.
     */
    class VideoAdapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_mini_play_video) {

        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            val request = Glide.with(context).asBitmap().load(item.thumbnailUrl)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
            val appContext = LGApplication.appContext()
            // The dp_10 corner radius is resolved on every bind and falls back to the computed
            // value when the dimen is missing.
            val identifier = appContext.resources.getIdentifier(
                appContext.packageName + ":dimen/dp_10", "dimen", null
            )
            val cornerRadius = (if (identifier == 0) Ooooooo_2.OooOO0(10, 1)
            else appContext.resources.getDimension(identifier)).toInt()
            request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius)))
                .into(holder.getView<ImageView>(R.id.iv_video_icon))

            holder.setText(R.id.tv_video_name, item.title)
            holder.setText(R.id.tv_video_duration, formatDuration(item.durationMs))

            holder.setVisible(R.id.iv_playing, StatsHolder.getCastPlayer().currentMediaItem()?.id == item.id)
            holder.setVisible(R.id.iv_playing_mask, StatsHolder.getCastPlayer().currentMediaItem()?.id == item.id)
        }
    }

    companion object {
        /**
         * Rocks the icon 45 degrees forward or back, holds it, then returns it to 0. The four
         * keyframes are evenly spaced over 200 ms, about 67 ms per segment.
         */
        private fun animateRotation(cdIcon: View?, forward: Boolean) {
            if (forward) {
                ObjectAnimator.ofFloat(cdIcon, "Rotation", 0f, 45f, 45f, 0f).apply {
                    duration = 200
                    start()
                }
            } else {
                ObjectAnimator.ofFloat(cdIcon, "Rotation", 0f, -45f, -45f, 0f).apply {
                    duration = 200
                    start()
                }
            }
        }
    }
}
