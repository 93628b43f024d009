/*
 * Drives the video page of the cast mini player. It lists local videos from a fragment-scoped view
 * model and sends play, pause, seek and volume commands to the current cast player through
 * CastStatsHolder while a device is connected. It then mirrors the player's events back onto the
 * controls. onViewCreated wires everything in one pass: button and touch listeners, the seek bar
 * callback, a connection-update coroutine, the ad and timer hooks keyed by
 * PlayerType.PLAYER_VIDEO, and LiveData observers bound to the view lifecycle. List taps, previous
 * and next all change videos through playMediaItem, and onPlayEvent maps each connection status
 * and playback state to the spinner, the mlv view and the enabled or selected state of the
 * transport buttons.
 */
package com.dalvevan.lg.remote.presentation.cast

import app.solvaro.TimerRegistry
import app.analytics.AdPlacement
import ads.init.AdConfig2
import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PromoManager
import ads.init.PromoController
import ads.init.PlayerType
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import android.util.TypedValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import app.cast.player.CastSessionState
import app.cast2.CastStarter
import app.cast2.CastVolumeHelper
import app.cast2.VideoMiniPlayInitCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.SpacingItemDecoration
import cast.session.LGSession
import cast.stats.CastStatsHolder
import platform.FavoriteDeviceHint
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayVideoBinding
import com.dalvevan.lg.remote.infra.util.AppUtils
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.internal.Ref
import app.cast2.PlayingStateObserver
import app.cast2.ScaleUpAnimatorListener
import app.cast2.SeekBarListener
import app.cast.browse.VideoMiniPlayViewModel
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import time.TimeUtil
import app.ui4.Logger2
import app.ui4.TopSmoothScroller
import app.ui4.ToastUtils
import app.ui4.animateFade
import app.ui4.animateScale
import app.ui4.spinView

/**
 * Handles its own button clicks and cover touches, so every control routes into onClick or onTouch
 * below.
 */
class VideoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayVideoBinding>(), View.OnClickListener,
    View.OnTouchListener {

    /**
     * This key is used for every promo, timer, listener and banner call in this fragment.
     */
    override fun getPlayerType() = PlayerType.PLAYER_VIDEO

    /**
     * Local mirror of the mute state. The mute button toggles it, volume up and down clear it
     * before stepping, and every change is pushed to viewModel.setMuted.
     */
    var muted = false
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access. Its
     * videoItems list is what the adapter shows and what previous and next index into.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[VideoMiniPlayViewModel::class.java]
    }
    /**
     * One instance for the fragment's life. onViewCreated attaches it and playMediaItem redraws
     * it.
     */
    val adapter by lazy {
        VideoAdapter()
    }

    /**
     * Only sets visibility and loads nothing. The native ad shows exactly when the native
     * placement is allowed, and the banner only when it is not, so at most one of the two is
     * visible.
     */
    override fun onMiniPlayStop() {
        binding?.nativeAd?.isVisible = AdConfig2.isVideoPlayerNativeAllowed()
        binding?.bannerAdView?.isVisible = !AdConfig2.isVideoPlayerNativeAllowed() &&
            AdConfig2.isAdsAllowed() && AdConfig2.videoPlayerBannerEnabled
    }

    /**
     * Order matters: promo handling runs first, then the banner load, which applies its own gates.
     */
    override fun onMiniPlayStart() {
        subscribeToPlayerUpdates()
        loadBannerAd()
    }

    fun loadBannerAd() {
        // Each gate returns before touching any view. The AdConfig2 checks repeat the
        // banner-visibility rule from onMiniPlayStop, so a banner is loaded only in the state
        // where it would be shown.
        if (!isMiniPlayVisible()) return
        if (!ListenerRegistry.isTypeAllowed(PlayerType.PLAYER_VIDEO)) return

        if (AdConfig2.isVideoPlayerNativeAllowed() || !AdConfig2.isAdsAllowed() ||
            !AdConfig2.videoPlayerBannerEnabled
        ) {
            return
        }
        binding?.bannerAdView?.let {
            it.loadBanner(
                requireActivity(),
                AdConfig2.castUrlAd.value,
                "BannerAd-player-video",
                "ad_impression_revenue_other_banner",
                AdPlacement.AdFormat.VIDEO_PLAYER_BANNER,
                adLayout = AdLayout.PLAYER_VIDEO,
                allowedPlayers = PlayerType.PLAYER_VIDEO,
            )
        }
    }

    /**
     * Does nothing unless the mini player is visible and the promo is enabled for the video type.
     * It stops the PLAYER_VIDEO timer that onViewCreated registered, then shows the promo only if
     * the native placement is allowed.
     */
    fun subscribeToPlayerUpdates() {
        if (!isMiniPlayVisible()) return

        if (PromoManager.isEnabled(PlayerType.PLAYER_VIDEO)) {
            TimerRegistry.stopTimer(PlayerType.PLAYER_VIDEO)
            if (AdConfig2.isVideoPlayerNativeAllowed()) {
                // The callback hides the native ad and the banner and calls loadBannerAd once for
                // each of these views that exists, so it can run twice in one callback.
                PromoController.show(PlayerType.PLAYER_VIDEO) {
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

    /**
     * 0 means no volume event has been logged yet, so the first call always logs.
     */
    private var lastVolumeLogTime = 0L

    // Logs the volume event at most once every 10 seconds
    private fun logVolumeEvent() {
        // Worked example: with a log at t=1000 ms, a tap at 11000 gives a gap of 10000, which is
        // not above the limit, so it is skipped; a tap at 11001 logs and resets the clock.
        if (lastVolumeLogTime != 0L && System.currentTimeMillis() - lastVolumeLogTime <= 10 * 1000) return
        lastVolumeLogTime = System.currentTimeMillis()
        AnalyticsManager.logEvent("casting_video_player_volume", null)
        TestEventLogger.record(null, "casting_video_player_volume")
        Logger2.log("statstics", "casting_video_player_volume:null")
    }

    /**
     * Builds the label as "position/total", with the total taken from CastStatsHolder's current
     * item rather than from the duration argument. A live website item shows the web_live string,
     * a non-live website item or a VideoItem shows its duration, and any other item shows "--".
     */
    fun updateProgress(position: Long, duration: Long) {
        val progress = StringBuffer()
            .append(TimeUtil.formatTime(position))
            .append("/")
            .append(
                when (val mediaItem = CastStatsHolder.instance().currentItem) {
                    is WebsiteMediaItem -> {
                        if (mediaItem.isLive) {
                            requireContext().resources.getString(R.string.web_live)
                        } else {
                            TimeUtil.formatTime(mediaItem.duration)
                        }
                    }
                    is VideoItem -> {
                        TimeUtil.formatTime(mediaItem.duration)
                    }
                    else -> {
                        "--"
                    }
                }
            )
        binding?.tvVideoProgress?.text = progress.toString()
        // The seek bar takes a fraction, e.g. position 30000 of 120000 gives 0.25.
        binding?.seekBar?.progress = position.toFloat() / duration.toFloat()
    }

    /**
     * Ignores anything but a VideoItem. When the item differs from the current one and a device is
     * connected, the current player is paused if it is playing or paused, then CastStarter starts
     * the new item. The thumbnail, progress, scroll position and list redraw run whether or not
     * anything was sent.
     */
    fun playMediaItem(mediaItem: MediaItem, fastAction: Boolean = false) {
        if (mediaItem !is VideoItem) return
        // Compares whole items with ==, whereas the click handlers match by id.
        val isViewingCurrentItem = mediaItem == CastStatsHolder.instance().currentItem
        if (!isViewingCurrentItem) {
            val localItem = mediaItem as LocalMediaItem
            if (ConnectedDeviceHolder.isConnected()) {
                val playbackState = CastStatsHolder.instance().getCurrentPlayer()?.playbackState
                if (playbackState == CastSessionState.PlaybackState.PLAYING ||
                    playbackState == CastSessionState.PlaybackState.PAUSE
                ) {
                    val player = CastStatsHolder.instance()
                    // The run block logs and then yields the current player. The command is sent
                    // only when that player exists, and currentKey is then taken as non-null.
                    if (run { Logger2.logDebug("CastPlayer", "pause"); player.getCurrentPlayer() } != null) {
                        player.castImpl.pause(player.currentKey!!)
                    }
                }
                CastStarter.startPlay(localItem)
            }
        }

        binding?.ivPlayingThumb?.let {
            Glide.with(requireContext()).load(mediaItem.localUri)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
                .into(it)
        }
        // Resets the label and bar to the start of the chosen video before any progress event
        // arrives.
        updateProgress(0, mediaItem.duration)
        // indexOfFirst gives -1 when the item is not in the loaded list.
        val index = viewModel.videoItems.indexOfFirst {
            it.id == mediaItem.id
        }
        // Previous and next pass fastAction=true and get an animated TopSmoothScroller scroll.
        // List taps jump at once with offset 0, putting the row at the top.
        if (fastAction) {
            binding?.rvVideoList?.let { rvVideoList ->
                val smoothScroller = TopSmoothScroller(rvVideoList.context)
                smoothScroller.targetPosition = index
                rvVideoList.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } else {
            (binding?.rvVideoList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
        // A full redraw is needed because convert decides each row's playing marker from
        // CastStatsHolder's current item, so the old row and the new row both change.
        adapter.notifyDataSetChanged()
        // Lets the owner of onMediaItemSelected react after the list and thumbnail are updated.
        onMediaItemSelected?.invoke(mediaItem)
    }

    /**
     * Recomputed at creation and on every PLAY_STARTED event, because the connected device can
     * change between sessions.
     */
    fun updateVolumeControlVisibility() {
        binding?.cdVolumeControl?.let { cdVolumeControl ->
            val castDevice = CastStatsHolder.instance().getCurrentPlayer()?.session
            val device = ConnectedDeviceHolder.currentDevice()
            // Device types by ordinal: 2 needs a model check, 3 always has volume control, 4 never has it
            val hasVolumeControl = if (device != null) {
                // Ordinals outside 2 to 4 show the control if any primary device or Samsung device
                // is found, or if the current session exposes volumeControl.
                when (FavoriteDeviceHint.platformOf(device).ordinal) {
                    // 2: Fire TV, whose volume goes through the TV's own remote (CastVolumeHelper's primary device)
                    2 -> CastVolumeHelper.findPrimaryDevice() == device
                    3 -> true
                    4 -> false
                    else -> CastVolumeHelper.findPrimaryDevice() != null ||
                        CastVolumeHelper.findSamsungDevice() != null ||
                        castDevice?.volumeControl != null
                }
            } else {
                // With no connected device the volume control is always hidden.
                false
            }
            cdVolumeControl.isVisible = hasVolumeControl
        }
    }

    override fun onClick(v: View?) {
        // Haptic feedback fires for every click, including ids this method does not handle.
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            R.id.iv_rewind -> {
                // The icon spins even when no device is connected.
                animateRotation(v, forward = false)
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null) {
                        // Rewind passes -100L to seek and fast forward passes -101L, both
                        // addressed to the current player's key.
                        player.castImpl.seek(-100L, player.currentKey!!)
                    }
                }
                // Analytics are logged whether or not a seek was sent.
                AnalyticsManager.logEvent("casting_video_player_fr", null)
                TestEventLogger.record(null, "casting_video_player_fr")
                Logger2.log("statstics", "casting_video_player_fr:null")
            }
            R.id.iv_previous -> {
                AnalyticsManager.logEvent("casting_video_player_previous_video", null)
                TestEventLogger.record(null, "casting_video_player_previous_video")
                Logger2.log("statstics", "casting_video_player_previous_video:null")
                // Worked example: with 5 videos and the current one at index 3, index 2 plays with
                // fastAction. At index 0, or when the current item is not in the list (-1), a
                // toast is shown instead.
                val index = viewModel.videoItems.indexOfFirst {
                    it.id == CastStatsHolder.instance().currentItem?.id
                }
                if (index > 0) {
                    val newItem = viewModel.videoItems[index - 1]
                    playMediaItem(newItem, true)
                } else {
                    ToastUtils.showToast("No more videos")
                }
            }
            R.id.iv_play_pause -> {
                // isSelected marks the button as playing. When selected it pauses. Otherwise an
                // IDLE player restarts the current item through CastStarter, and any other state
                // is resumed.
                binding?.ivPlayPause?.let { ivPlayPause ->
                    if (ivPlayPause.isSelected) {
                        if (ConnectedDeviceHolder.isConnected()) {
                            val player = CastStatsHolder.instance()
                            if (run { Logger2.logDebug("CastPlayer", "pause"); player.getCurrentPlayer() } != null) {
                                player.castImpl.pause(player.currentKey!!)
                            }
                        }
                    } else {
                        if (ConnectedDeviceHolder.isConnected()) {
                            if (CastStatsHolder.instance().getCurrentPlayer()?.playbackState ==
                                CastSessionState.PlaybackState.IDLE
                            ) {
                                CastStatsHolder.instance().currentItem?.let {
                                    CastStarter.startPlay(it)
                                }
                            } else {
                                val player = CastStatsHolder.instance()
                                if (run { Logger2.logDebug("CastPlayer", "resume"); player.getCurrentPlayer() } != null) {
                                    player.castImpl.resume(player.currentKey!!)
                                }
                            }
                        }
                    }
                    // The icon flips even when no device is connected and no command was sent.
                    // Later PLAY_STATUS events set isSelected back to the player's real state.
                    ivPlayPause.isSelected = !ivPlayPause.isSelected
                }
            }
            R.id.iv_next -> {
                AnalyticsManager.logEvent("casting_video_player_next_video", null)
                TestEventLogger.record(null, "casting_video_player_next_video")
                Logger2.log("statstics", "casting_video_player_next_video:null")
                val index = viewModel.videoItems.indexOfFirst {
                    it.id == CastStatsHolder.instance().currentItem?.id
                }
                // Worked example: with 5 videos, index 2 plays index 3, while index 4 (the last)
                // or -1 (not found) shows the toast.
                if (index > -1 && index < viewModel.videoItems.size - 1) {
                    val newItem = viewModel.videoItems[index + 1]
                    playMediaItem(newItem, true)
                } else {
                    ToastUtils.showToast("No more videos")
                }
            }
            R.id.iv_fast_forward -> {
                animateRotation(v, forward = true)
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "seek"); player.getCurrentPlayer() } != null) {
                        player.castImpl.seek(-101L, player.currentKey!!)
                    }
                }
                AnalyticsManager.logEvent("casting_video_player_ff", null)
                TestEventLogger.record(null, "casting_video_player_ff")
                Logger2.log("statstics", "casting_video_player_ff:null")
            }
            R.id.iv_volume_mute -> {
                // A quick 1.0 to 1.3 scale pulse over 100 ms; ScaleUpAnimatorListener receives the
                // same view.
                v.animateScale(1.0f, 1.3f, 100L, ScaleUpAnimatorListener(v))
                // Mute only flips the local flag and the view model; no castImpl command is sent
                // here.
                muted = !muted
                viewModel.setMuted(muted)
                logVolumeEvent()
            }
            R.id.iv_volume_down -> {
                v.animateScale(1.0f, 1.3f, 100L, ScaleUpAnimatorListener(v))
                // A volume step always leaves the player unmuted first, so the step is never
                // applied while muted.
                if (muted) {
                    muted = false
                    viewModel.setMuted(muted)
                }
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "volumeDown"); player.getCurrentPlayer() } != null) {
                        player.castImpl.volumeDown(player.currentKey!!)
                    }
                }
                logVolumeEvent()
            }
            R.id.iv_volume_up -> {
                v.animateScale(1.0f, 1.3f, 100L, ScaleUpAnimatorListener(v))
                if (muted) {
                    muted = false
                    viewModel.setMuted(muted)
                }
                if (ConnectedDeviceHolder.isConnected()) {
                    val player = CastStatsHolder.instance()
                    if (run { Logger2.logDebug("CastPlayer", "volumeUp"); player.getCurrentPlayer() } != null) {
                        player.castImpl.volumeUp(player.currentKey!!)
                    }
                }
                logVolumeEvent()
            }
        }
    }

    /**
     * Time of the last ACTION_DOWN, used by onTouch to tell a tap from a hold.
     */
    private var touchDownTime = 0L
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Stops parent views from intercepting the gesture, so the cover keeps the whole touch
        // stream.
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                // Only a release within 500 ms of the press counts as a click. Moves and cancels
                // are ignored.
                if ((System.currentTimeMillis() - touchDownTime) < 500) v?.performClick()
            }
        }
        // Always returns true, so the cover consumes every event it receives.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the banner to the base class field and turns off its destroy-on-detach flag.
        bannerAdView = binding?.bannerAdView
        bannerAdView?.destroyAdWhenDetachedFromWindow = false
        Logger2.log(
            "CastMiniPlayDiag",
            "VideoMiniPlayFragment.onViewCreated showMediaItem.id=${mediaItem?.id} playListSize=${CastStatsHolder.instance().mediaItems.size} playingId=${CastStatsHolder.instance().currentItem?.id}"
        )
        // The spinner runs and the transport buttons stay disabled until PLAY_STARTED or a
        // PLAY_STATUS event enables them.
        binding?.ivLoading?.let { it.spinView() }
        binding?.ivRewind?.isEnabled = false
        binding?.ivFastForward?.isEnabled = false
        binding?.ivPlayPause?.isEnabled = false
        // On tablets the control bar gets top and bottom margins from the dp_20 dimension looked
        // up by name. A lookup result of 0 means not found, and the code falls back to 20 dp
        // converted with display metrics, e.g. 40 px at density 2.0.
        if (AppUtils.isTablet(requireContext())) {
            binding?.playControl?.let { playControl ->
                val params = playControl.layoutParams as ConstraintLayout.LayoutParams
                val topContext = LGApplication.appContext()
                val topIdentifier = topContext.resources.getIdentifier(
                    topContext.packageName + ":dimen/dp_20", "dimen", null
                )
                val topMargin = (if (topIdentifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, topContext.resources.displayMetrics)
                else topContext.resources.getDimension(topIdentifier)).toInt()
                val bottomContext = LGApplication.appContext()
                val bottomIdentifier = bottomContext.resources.getIdentifier(
                    bottomContext.packageName + ":dimen/dp_20", "dimen", null
                )
                params.setMargins(
                    0, topMargin, 0,
                    (if (bottomIdentifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, topContext.resources.displayMetrics)
                    else bottomContext.resources.getDimension(bottomIdentifier)).toInt()
                )
                playControl.layoutParams = params
            }
        }
        binding?.rvVideoList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvVideoList?.adapter = adapter
        binding?.rvVideoList?.addItemDecoration(
            SpacingItemDecoration((requireContext().resources.displayMetrics.density * 10 + 0.5f).toInt())
        )
        adapter.setOnItemClickListener { _, _, position ->
            val videoItem = adapter.getItem(position)
            // Tapping the row of the item already playing does nothing.
            if (videoItem.id == CastStatsHolder.instance().currentItem?.id) return@setOnItemClickListener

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
        // A single LongRef is created for this view and handed to SeekBarListener, which can read
        // and update it across its callbacks.
        val lastProgressChangeTime = Ref.LongRef()
        binding?.seekBar?.setProgressChangeCallback(
            SeekBarListener(this, lastProgressChangeTime)
        )
        // Cover taps go through onTouch, which turns short presses into performClick.
        binding?.ivVideoCover?.setOnTouchListener(this)
        // VideoMiniPlayInitCoroutine: each connection change refreshes the mini player.
        lifecycleScope.launch {
            // lifecycleScope belongs to the fragment, not to its view, so this collection runs
            // until the fragment itself is destroyed.
            VideoMiniPlayInitCoroutine(this@VideoMiniPlayFragment).collectUpdates()
        }
        // Replaces the PLAYER_VIDEO entry on each view creation. Invoking it resets ad visibility
        // through onMiniPlayStop.
        PromoManager.typeStates[PlayerType.PLAYER_VIDEO] = {
            onMiniPlayStop()
        }
        // Registered against viewLifecycleOwner. The callback loads a banner only while the
        // fragment is resumed.
        ListenerRegistry.addLifecycleListener(
            PlayerType.PLAYER_VIDEO,
            viewLifecycleOwner,
            // The merged DeferredCastAction, case 8.
            { if (isResumed) loadBannerAd() },
        )
        // The timer callback is likewise ignored unless the fragment is resumed.
        TimerRegistry.startTimer(
            PlayerType.PLAYER_VIDEO,
            // The merged DispatchThunk, case 14.
            { if (isResumed) subscribeToPlayerUpdates() },
        )

        // Observers use the fragment's view lifecycle as owner.
        viewModel.resultLive.observe(viewLifecycleOwner, Observer { onPlayEvent(it) })
        // The merged CastObserver, case 1: the position of the video playing.
        viewModel.progressLive.observe(viewLifecycleOwner, Observer { newPosition ->
            val videoItem = CastStatsHolder.instance().currentItem as? VideoItem ?: return@Observer
            updateProgress(newPosition, videoItem.duration)
        })
        // The merged CastStateObserver, case 0: the playlist; the current item is replayed only after the
        // adapter holds the new list.
        viewModel.videoListLive.observe(viewLifecycleOwner, app.cast.browse.BindingFragmentObserver(this, 0))
        // PlayingStateObserver receives the fragment and reacts to each mute value.
        viewModel.muteLive.observe(viewLifecycleOwner, PlayingStateObserver(this))
        // Loading the list is what feeds videoListLive, and so the adapter.
        viewModel.loadVideos()
        // postValue delivers on the main thread after this method returns, so the mute observer
        // first sees false once setup is done.
        viewModel.muteLive.postValue(false)
        updateVolumeControlVisibility()
    }

    /**
     * A nested class with no reference to the fragment. Each row uses item_mini_play_video and
     * reads playing state from CastStatsHolder.
     */
    class VideoAdapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_mini_play_video) {

        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            val request = Glide.with(context).asBitmap().load(item.localUri)
                .placeholder(R.drawable.icon_error_rectangle)
                .error(R.drawable.icon_error_rectangle)
            val appContext = LGApplication.appContext()
            // The corner radius comes from dp_10 looked up by name, falling back to 10 dp when not
            // found, e.g. 30 px at density 3.0.
            val identifier = appContext.resources.getIdentifier(
                appContext.packageName + ":dimen/dp_10", "dimen", null
            )
            val cornerRadius = (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appContext.resources.displayMetrics)
            else appContext.resources.getDimension(identifier)).toInt()
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
            // thumbnail.
            request.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius)))
                .into(holder.getView<ImageView>(R.id.iv_video_icon))

            holder.setText(R.id.tv_video_name, item.title)
            holder.setText(R.id.tv_video_duration, TimeUtil.formatTime(item.duration))

            // Both the playing icon and its mask show only on the row whose id matches the current
            // item, which is why playMediaItem redraws the whole list.
            holder.setVisible(R.id.iv_playing, CastStatsHolder.instance().currentItem?.id == item.id)
            holder.setVisible(R.id.iv_playing_mask, CastStatsHolder.instance().currentItem?.id == item.id)
        }
    }

    /**
     * The merged MiniPlayStateObserver, case 0 (kept by the event's name where the merged class keys by
     * its ordinal): the controls follow the player's events.
     */
    private fun onPlayEvent(event: CastConnection<LGSession>) {
        // View changes happen only while the fragment is visible, but the PLAY_STOPPED timer stop
        // at the end runs either way.
        val eventType = event.status
        Logger2.log("PlayState:", eventType.name)
        val fragment = this
        if (fragment.isVisible) {
            // The raw event goes to miniPlayController before this method updates the views.
            fragment.miniPlayController?.invoke(event)
            when (eventType) {
                // Loading states hide mlv and show the spinning loader.
                CastConnection.ConnectionStatus.USER_STARTED, CastConnection.ConnectionStatus.PLAY_LOADING -> {
                    val mlv = fragment.binding?.mlv
                    if (mlv != null) mlv.animateFade(false)
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(true)
                    val iv2 = fragment.binding?.ivLoading
                    if (iv2 != null) iv2.spinView()
                }

                // Only play/pause is enabled here. Rewind and fast forward wait for a PLAYING
                // status.
                CastConnection.ConnectionStatus.PLAY_STARTED -> {
                    val mlv = fragment.binding?.mlv
                    if (mlv != null) mlv.animateFade(false)
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val iv2 = fragment.binding?.ivPlayPause
                    if (iv2 != null) iv2.isEnabled = true
                    fragment.updateVolumeControlVisibility()
                }

                // Both statuses reset the controls. Only PLAY_ERROR adds a toast.
                CastConnection.ConnectionStatus.PLAY_ERROR, CastConnection.ConnectionStatus.PLAY_STOPPED -> {
                    val mlv = fragment.binding?.mlv
                    if (mlv != null) mlv.animateFade(false)
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val iv3 = fragment.binding?.ivPlayPause
                    if (iv3 != null) iv3.isSelected = false
                    val iv4 = fragment.binding?.ivRewind
                    if (iv4 != null) iv4.isEnabled = false
                    val iv5 = fragment.binding?.ivFastForward
                    if (iv5 != null) iv5.isEnabled = false
                    if (eventType == CastConnection.ConnectionStatus.PLAY_ERROR && fragment.isVisible) {
                        ToastUtils.showToast(fragment.getString(R.string.video_cast_error))
                    }
                }

                // Each playback state sets the whole group of views, so the state from the latest
                // event wins regardless of earlier ones.
                CastConnection.ConnectionStatus.PLAY_STATUS -> {
                    // With no progress or no state the views keep their current look.
                    when (event.state?.playbackState) {
                        CastSessionState.PlaybackState.PLAYING -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) mlv.animateFade(false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = true
                            val iv3 = fragment.binding?.ivPlayPause
                            if (iv3 != null) iv3.isSelected = true
                            val iv4 = fragment.binding?.ivRewind
                            if (iv4 != null) iv4.isEnabled = true
                            val iv5 = fragment.binding?.ivFastForward
                            if (iv5 != null) iv5.isEnabled = true
                            val seekBar = fragment.binding?.seekBar
                            // Seeking is switched on while playing and off when idle. Pause
                            // leaves it as it was.
                            if (seekBar != null) seekBar.enableSeek = true
                        }

                        CastSessionState.PlaybackState.LOADING, CastSessionState.PlaybackState.BUFFERING -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) mlv.animateFade(false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) iv.animateFade(true)
                            val iv2 = fragment.binding?.ivLoading
                            if (iv2 != null) iv2.spinView()
                        }

                        CastSessionState.PlaybackState.IDLE -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) mlv.animateFade(false)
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

                        // Pause keeps play/pause usable but disables seeking by button.
                        CastSessionState.PlaybackState.PAUSE -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) mlv.animateFade(false)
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

                        null -> {}
                    }
                }

                // Transcoding swaps the loader for mlv and starts its progress at 0.0.
                CastConnection.ConnectionStatus.TRANSCODE_PROGRESS -> {
                    val iv = fragment.binding?.ivLoading
                    if (iv != null) iv.animateFade(false)
                    val mlv = fragment.binding?.mlv
                    if (mlv != null) mlv.animateFade(true)
                    val mlv2 = fragment.binding?.mlv
                    if (mlv2 != null) mlv2.setProgress(0.0)
                }

                // Disconnecting disables all three transport buttons but leaves their selected
                // state as it was.
                CastConnection.ConnectionStatus.DISCONNECTED -> {
                    val mlv = fragment.binding?.mlv
                    if (mlv != null) mlv.animateFade(false)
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
        // Runs even when the fragment is not visible, so a stop always ends the PLAYER_VIDEO
        // timer.
        if (eventType == CastConnection.ConnectionStatus.PLAY_STOPPED) {
            TimerRegistry.stopTimer(PlayerType.PLAYER_VIDEO)
        }
    }

    companion object {
        /**
         * Keyframes 0, ±45, ±45, 0 over 200 ms turn the icon, hold it, then return it. forward
         * picks the clockwise sign.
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
