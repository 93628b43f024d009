/*
 * Runs the mini player for casting local videos: a video list, transport and volume buttons, a
 * seek bar, a cover that takes taps, and an ad slot. State comes in through the
 * VideoPlayerViewModel LiveData streams (list, player status, item changes, progress) and is
 * written into the view binding. Taps go through onClick or the list's click listener to
 * PlaybackManager, and playback calls are sent only while ServiceLocator reports a connection.
 * playItem is the shared path for switching videos: it starts playback, reloads the thumbnail,
 * resets progress, scrolls the list and redraws the playing markers. The ad slot is set up again
 * on every resume and cleared on pause.
 */
package com.dalvevan.lg.remote.ui.fragment

import adconfig.FeatureFlags
import adconfig.SubscriptionRegistry
import adconfig.TabType
import adplacement.MediaPlayerHolder
import adrefresh.TabSubscriptions
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentMiniPlayVideoBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.view.BaseMiniPlayFragment
import com.dalvevan.lg.remote.ui.view.SeekBar
import com.dalvevan.lg.remote.utils.isTablet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import connection.ServiceLocator
import decoration.SpaceDecoration
import formatting.formatTime
import miniplayer.TouchScaleListener
import playback.PlaybackManager
import playerstate.PlayerState
import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.market.analytics.AnalyticsManager
import reporting.EventReporter
import viewmodel.MuteResultListener
import viewmodel.VideoPlayerViewModel
import widgetutil.SmoothScroller
import widgetutil.ToastUtils
import widgetutil.scale
import widgetutil.show

class VideoMiniPlayFragment : BaseMiniPlayFragment<FragmentMiniPlayVideoBinding>(),
    View.OnClickListener, View.OnTouchListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first access
     * and kept for the fragment's life.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[VideoPlayerViewModel::class.java]
    }

    /**
     * One adapter instance: it is attached in onViewCreated and redrawn by playItem and by the
     * item observer.
     */
    val adapter by lazy {
        VideoListAdapter()
    }

    /**
     * Epoch milliseconds of the last logged volume event, where 0 means nothing has been logged
     * yet; only logVolumeEvent reads or writes it.
     */
    var lastVolumeLogTime = 0L
    /**
     * Local mute flag: the mute button flips it and the volume buttons set it back to false, and
     * every change is pushed to the view model.
     */
    var muted = false
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP in onTouch to tell a short tap from a long
     * press.
     */
    var touchDownTime = 0L

    /**
     * The native ad takes priority. The banner shows only when native ads are off and banners are
     * on, so the two are never visible together.
     */
    override fun refreshContent() {
        binding?.nativeAd?.isVisible = FeatureFlags.isNativeAdShown()
        binding?.bannerAdView?.isVisible = !FeatureFlags.isNativeAdShown() && FeatureFlags.isBannerAdShown()
    }

    /**
     * Clears the PLAYER_VIDEO tab subscriptions first. With native ads on, it subscribes so that
     * refreshContent updates visibility when the registry calls back. Otherwise it loads a banner
     * if banners are on. With both flags off it does nothing.
     */
    fun showBannerAd() {
        TabSubscriptions.reset(TabType.PLAYER_VIDEO)
        if (FeatureFlags.isNativeAdShown()) {
            SubscriptionRegistry.subscribe(TabType.PLAYER_VIDEO) {
                refreshContent()
            }
        } else if (FeatureFlags.isBannerAdShown()) {
            binding?.bannerAdView?.loadBanner(
                requireActivity(),
                FeatureFlags.getAdController(),
                "BannerAd-player-video",
                "ad_impression_revenue_other_banner",
                MediaPlayerHolder.AdPlacement.VIDEO_PLAYER_BANNER
            )
        }
    }

    /**
     * Throttles volume analytics to one event per window of more than 10 s. Taps at T, T+5000 and
     * T+12000 ms log at T and T+12000; a tap at exactly T+10000 would be skipped.
     */
    fun logVolumeEvent() {
        val currentTime = System.currentTimeMillis()
        if (lastVolumeLogTime == 0L || currentTime - lastVolumeLogTime > 10000) {
            lastVolumeLogTime = currentTime
            AnalyticsManager.logEvent("casting_video_player_volume", null)
            EventReporter.report(null, "casting_video_player_volume")
        }
    }

    /**
     * The total text comes from the current item and not from `total`. A live website item shows
     * the web_live string and unknown item types show "--". `total` only scales the seek bar:
     * progress 30000 with total 120000 gives 0.25.
     */
    fun updateProgress(progress: Long, total: Long) {
        val duration = StringBuffer()
            .append(formatTime(progress))
            .append("/")
            .append(
                when (val item = PlaybackManager.instance.getCurrentItem()) {
                    is WebsiteMediaItem -> {
                        if (item.isLive) {
                            requireContext().resources.getString(R.string.web_live)
                        } else {
                            formatTime(item.duration)
                        }
                    }

                    is VideoItem -> {
                        formatTime(item.duration)
                    }

                    else -> {
                        "--"
                    }
                }
            )
            .toString()
        binding?.tvVideoProgress?.text = duration
        binding?.seekBar?.setProgress(progress.toFloat() / total.toFloat())
    }

    /**
     * Ignores anything that is not a VideoItem. Playback is switched only when the item differs
     * from the current one and a connection exists; the current item is paused before the new one
     * is played.
     */
    fun playItem(mediaItem: MediaItem, isClick: Boolean) {
        if (mediaItem !is VideoItem) return
        if (mediaItem != PlaybackManager.instance.getCurrentItem()) {
            if (ServiceLocator.isConnected()) {
                PlaybackManager.instance.pause()
                PlaybackManager.instance.play(mediaItem)
            }
        }
        // The thumbnail, progress reset, scrolling and redraw below run even when playback was not
        // switched.
        binding?.ivPlayingThumb?.let {
            Glide.with(requireContext())
                .load(mediaItem.thumbnail)
                .error(R.drawable.icon_error_rectangle)
                .placeholder(R.drawable.icon_error_rectangle)
                .into(it)
        }
        updateProgress(0L, mediaItem.duration)
        // Stays -1 when the id is not in the list.
        var position = -1
        for ((index, item) in viewModel.videoList.withIndex()) {
            if (item.id == mediaItem.id) {
                position = index
                break
            }
        }
        // A user tap scrolls smoothly to the row, while automatic selection jumps there with the
        // row aligned to the top.
        if (isClick) {
            binding?.rvVideoList?.let {
                val smoothScroller = SmoothScroller(it.context)
                smoothScroller.targetPosition = position
                it.layoutManager?.startSmoothScroll(smoothScroller)
            }
        } else {
            (binding?.rvVideoList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
        // A full redraw is needed because each row decides its playing markers by comparing ids
        // against PlaybackManager's current item.
        adapter.notifyDataSetChanged()
        onMediaSelected?.invoke(mediaItem)
    }

    /**
     * Every button routed here gives haptic feedback first. Seeks and pause/resume are skipped
     * while disconnected, but analytics are still logged.
     */
    override fun onClick(v: View?) {
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        when (v?.id) {
            // Rewind and fast forward share the rotation animation and turn in opposite
            // directions.
            R.id.iv_rewind -> {
                animateRotation(v, false)
                if (ServiceLocator.isConnected()) {
                    PlaybackManager.instance.seek(-100L)
                }
                AnalyticsManager.logEvent("casting_video_player_fr", null)
                EventReporter.report(null, "casting_video_player_fr")
            }

            R.id.iv_previous -> {
                AnalyticsManager.logEvent("casting_video_player_previous_video", null)
                EventReporter.report(null, "casting_video_player_previous_video")
                // Finds the current item's index by id.
                var currentIndex = -1
                for ((index, item) in viewModel.videoList.withIndex()) {
                    if (item.id == PlaybackManager.instance.getCurrentItem()?.id) {
                        currentIndex = index
                        break
                    }
                }
                // Needs an index above 0, so both the first video and a current item missing from
                // the list end in the toast.
                if (currentIndex > 0) {
                    val previousItem = viewModel.videoList[currentIndex - 1]
                    playItem(previousItem, true)
                } else {
                    ToastUtils.show("No more videos")
                }
            }

            R.id.iv_play_pause -> {
                // Selected means playing, which matches the status observer setting it on
                // START/RESUME. The flag flips even when disconnected, and later status events
                // overwrite it.
                binding?.ivPlayPause?.let {
                    if (it.isSelected) {
                        if (ServiceLocator.isConnected()) {
                            PlaybackManager.instance.pause()
                        }
                    } else {
                        if (ServiceLocator.isConnected()) {
                            PlaybackManager.instance.resume()
                        }
                    }
                    it.isSelected = !it.isSelected
                }
            }

            R.id.iv_next -> {
                AnalyticsManager.logEvent("casting_video_player_next_video", null)
                EventReporter.report(null, "casting_video_player_next_video")
                var currentIndex = -1
                for ((index, item) in viewModel.videoList.withIndex()) {
                    if (item.id == PlaybackManager.instance.getCurrentItem()?.id) {
                        currentIndex = index
                        break
                    }
                }
                // With three videos, indexes 0 and 1 move forward, while index 2 or an item not
                // found shows the toast.
                if (currentIndex > -1 && currentIndex < viewModel.videoList.size - 1) {
                    val nextItem = viewModel.videoList[currentIndex + 1]
                    playItem(nextItem, true)
                } else {
                    ToastUtils.show("No more videos")
                }
            }

            R.id.iv_fast_forward -> {
                animateRotation(v, true)
                if (ServiceLocator.isConnected()) {
                    PlaybackManager.instance.seek(-101L)
                }
                AnalyticsManager.logEvent("casting_video_player_ff", null)
                EventReporter.report(null, "casting_video_player_ff")
            }

            R.id.iv_volume_mute -> {
                // Flips the local flag and hands the new value to the view model.
                v?.scale(1.0f, 1.3f, 100L, TouchScaleListener(v))
                muted = !muted
                viewModel.setMuted(muted)
                logVolumeEvent()
            }

            R.id.iv_volume_down -> {
                v?.scale(1.0f, 1.3f, 100L, TouchScaleListener(v))
                // A volume step ends the muted state, so the next mute tap mutes again.
                muted = false
                viewModel.setMuted(false)
                // volumeDown is called twice, so each tap moves two steps.
                ServiceLocator.getCurrentModule()?.launcherProvider?.getVolumeControl()?.volumeDown(null)
                ServiceLocator.getCurrentModule()?.launcherProvider?.getVolumeControl()?.volumeDown(null)
                logVolumeEvent()
            }

            R.id.iv_volume_up -> {
                v?.scale(1.0f, 1.3f, 100L, TouchScaleListener(v))
                muted = false
                viewModel.setMuted(false)
                // volumeUp is called twice, so each tap moves two steps.
                ServiceLocator.getCurrentModule()?.launcherProvider?.getVolumeControl()?.volumeUp(null)
                ServiceLocator.getCurrentModule()?.launcherProvider?.getVolumeControl()?.volumeUp(null)
                logVolumeEvent()
            }

            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops this tab's subscriptions while the fragment is paused; onResume sets them up again
        // through showBannerAd.
        TabSubscriptions.reset(TabType.PLAYER_VIDEO)
    }

    override fun onResume() {
        super.onResume()
        // Runs before the ad setup on every resume.
        SubscribeManager.setEnabled(false)
        showBannerAd()
    }

    // A short tap on the cover is turned into a click.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Stops parent views from intercepting, so the cover receives the whole gesture. Returning
        // true consumes every event, so performClick is the only click this produces. A press from
        // 1000 to 1400 ms clicks, while one lasting until 1600 ms does not.
        v?.parent?.requestDisallowInterceptTouchEvent(true)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                if ((System.currentTimeMillis() - touchDownTime) < 500) {
                    v?.performClick()
                }
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the loader and disables seeking and play/pause until the status observer sees
        // START or RESUME.
        binding?.ivLoading?.show()
        binding?.ivRewind?.isEnabled = false
        binding?.ivFastForward?.isEnabled = false
        binding?.ivPlayPause?.isEnabled = false

        // Tablets get vertical margins around the play controls.
        if (requireContext().isTablet()) {
            // The top and bottom margins each look up the dimen by its full qualified name.
            // getIdentifier returns 0 when the name is missing, and the fallback then converts 20
            // dp with the system display metrics.
            binding?.playControl?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Dimension looked up by name, with a dp fallback when the resource is missing.
                val topContext = LGApplication.getInstance()
                val topId = topContext.resources.getIdentifier(topContext.packageName + ":dimen/dp_20", "dimen", null)
                val top = if (topId == 0) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                } else {
                    topContext.resources.getDimension(topId)
                }
                val bottomContext = LGApplication.getInstance()
                val bottomId = bottomContext.resources.getIdentifier(bottomContext.packageName + ":dimen/dp_20", "dimen", null)
                val bottom = if (bottomId == 0) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                } else {
                    bottomContext.resources.getDimension(bottomId)
                }
                setMargins(0, top.toInt(), 0, bottom.toInt())
            }
        }

        binding?.rvVideoList?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvVideoList?.adapter = adapter
        // Spacing is 10 dp rounded to the nearest pixel; at density 2.75 that is 27.5 + 0.5,
        // truncated to 28.
        binding?.rvVideoList?.addItemDecoration(
            SpaceDecoration((requireContext().resources.displayMetrics.density * 10 + 0.5f).toInt())
        )
        // A tap on a list row goes through the same path as the buttons, with a smooth scroll.
        adapter.setOnItemClickListener { _, _, position ->
            playItem(adapter.data[position], true)
        }

        binding?.ivRewind?.setOnClickListener(this)
        binding?.ivPrevious?.setOnClickListener(this)
        binding?.ivPlayPause?.setOnClickListener(this)
        binding?.ivNext?.setOnClickListener(this)
        binding?.ivFastForward?.setOnClickListener(this)
        binding?.ivVolumeMute?.setOnClickListener(this)
        binding?.ivVolumeDown?.setOnClickListener(this)
        binding?.ivVolumeUp?.setOnClickListener(this)

        // Shared by both callbacks below. The drag stores a fraction and previews the time without
        // seeking, and the release seeks once: 0.5 on a 240000 ms video seeks to 120000. Items
        // that are not VideoItem are ignored.
        var progressTarget = 0.0f
        binding?.seekBar?.setProgressChangeCallback(object : SeekBar.ProgressChangeCallback {
            override fun onProgressChanged(progress: Float) {
                progressTarget = progress
                (PlaybackManager.instance.getCurrentItem() as? VideoItem)?.let {
                    val temp = progress.times(it.duration).toLong()
                    updateProgress(temp, it.duration)
                }
            }

            override fun onStopTrackingTouch() {
                (PlaybackManager.instance.getCurrentItem() as? VideoItem)?.let {
                    if (ServiceLocator.isConnected()) {
                        PlaybackManager.instance.seek(progressTarget.times(it.duration).toLong())
                    }
                }
            }
        })
        binding?.ivVideoCover?.setOnTouchListener(this)

        // When the tab subscription fires, the ad slot is set up again.
        TabSubscriptions.subscribe(TabType.PLAYER_VIDEO) {
            showBannerAd()
        }

        // Replaces the list and selects the first video without a smooth scroll. If that video is
        // already current, playItem only refreshes the display.
        viewModel.videoListLiveData.observe(this) {
            adapter.setList(it)
            if (it.isNotEmpty()) {
                playItem(it[0], false)
            }
        }
        viewModel.statusLiveData.observe(this) {
            when (it) {
                // The first start or resume enables the controls that were disabled at creation.
                PlayerState.Status.START, PlayerState.Status.RESUME -> {
                    binding?.ivPlayPause?.isSelected = true
                    binding?.ivPlayPause?.isEnabled = true
                    binding?.ivRewind?.isEnabled = true
                    binding?.ivFastForward?.isEnabled = true
                }

                PlayerState.Status.PAUSE -> {
                    binding?.ivPlayPause?.isSelected = false
                }

                // On completion the bar is filled to the end, so it does not stop short of the
                // full duration.
                PlayerState.Status.COMPLETE -> {
                    binding?.ivPlayPause?.isSelected = false
                    (PlaybackManager.instance.getCurrentItem() as? VideoItem)?.let { item ->
                        updateProgress(item.duration, item.duration)
                    }
                }

                // On stop the bar is reset to zero.
                PlayerState.Status.STOP -> {
                    (PlaybackManager.instance.getCurrentItem() as? VideoItem)?.let { item ->
                        updateProgress(0L, item.duration)
                    }
                }

                else -> {}
            }
        }
        // Item changes redraw the rows so the playing markers follow the current item.
        viewModel.itemLiveData.observe(this) {
            adapter.notifyDataSetChanged()
        }
        viewModel.progressLiveData.observe(this) {
            updateProgress(it.progress, it.total)
        }
        // Loading starts only after all observers are registered.
        viewModel.loadVideos()
        // The TV's mute state is read back through a listener that wraps the view model.
        ServiceLocator.getCurrentModule()?.launcherProvider?.getVolumeControl()?.getMute(MuteResultListener(viewModel))
    }

    /**
     * Rows bind VideoItems from the item_mini_play_video layout; the no-arg constructor starts
     * with no data.
     */
    class VideoListAdapter(layoutResId: Int, data: MutableList<VideoItem>?) :
        BaseQuickAdapter<VideoItem, BaseViewHolder>(layoutResId, data) {

        constructor() : this(R.layout.item_mini_play_video, null)

        /**
         * The corner radius is looked up on every bind, with a 10 dp fallback. iv_playing and
         * iv_playing_mask are each shown only on the row whose id matches the current item, and
         * are hidden when nothing is current.
         */
        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            // Corner radius looked up by name, with a dp fallback when the resource is missing.
            val appContext = LGApplication.getInstance()
            val radiusId = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_10", "dimen", null)
            val radius = if (radiusId == 0) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
            } else {
                appContext.resources.getDimension(radiusId)
            }
            Glide.with(context)
                .asBitmap()
                .load(item.thumbnail)
                .error(R.drawable.icon_error_rectangle)
                .placeholder(R.drawable.icon_error_rectangle)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius.toInt())))
                .into(holder.getView<ImageView>(R.id.iv_video_icon))
            holder.setText(R.id.tv_video_name, item.title)
            holder.setText(R.id.tv_video_duration, formatTime(item.duration))
            val currentItem = PlaybackManager.instance.getCurrentItem()
            holder.setVisible(
                R.id.iv_playing,
                currentItem != null && item.id == currentItem.id
            )
            val playingItem = PlaybackManager.instance.getCurrentItem()
            holder.setVisible(
                R.id.iv_playing_mask,
                playingItem != null && item.id == playingItem.id
            )
        }
    }

    companion object {

        /**
         * Keyframes 0, 45, 45, 0 over 200 ms make the view turn out, hold and return; rewind uses
         * the negative angle. A null view is passed straight to ObjectAnimator.
         */
        @JvmStatic
        fun animateRotation(view: View?, isForward: Boolean) {
            if (isForward) {
                ObjectAnimator.ofFloat(view, "Rotation", 0f, 45f, 45f, 0f).apply {
                    duration = 200
                }.start()
            } else {
                ObjectAnimator.ofFloat(view, "Rotation", 0f, -45f, -45f, 0f).apply {
                    duration = 200
                }.start()
            }
        }
    }
}
