/*
 * Shows a bottom-sheet mini player for the item that CastManager is currently casting. It switches
 * between a collapsed bar and an expanded area that hosts a photo, video or web fragment. The view
 * registers itself with CastManager in init and rebinds title, thumbnail and controls on each
 * playback result while a current item exists. play() ends duration tracking for the previous
 * media type, starts it for the new one and may pass through CastGate before showItem() adds the
 * matching fragment and reveals the sheet. dismiss() undoes this: it collapses and hides the
 * sheet, releases the players and removes the fragments.
 */
package com.dalvevan.lg.remote.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import cast.CastDurationTracker
import cast.CastManager
import cast.CastMediaType
import cast.CastUpdate

import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewMiniPlayerSheetBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.activity.SubscribeActivity
import com.dalvevan.lg.remote.ui.fragment.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.ui.fragment.VideoMiniPlayFragment
import com.dalvevan.lg.remote.ui.fragment.WebMiniPlayFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

import extensions.ThreadUtils
import extensions.animateVisibility
import extensions.setOnClick
import extensions.toggleVisibility

import format.FormatUtils

import helper.CastGate
import helper.CastScene
import helper.DeviceHelper
import helper.PlayerPlacement

import player.PlayerResources

import playback.PlaybackObservable
import playback.PlaybackResult

import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

import source.SubscribeSource

/**
 * 迷你播放条控件
 */
class MiniPlayView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), PlaybackObservable.Listener<CastUpdate> {

    /**
     * The binding is inflated with attachToParent true, so its root becomes a child of this
     * FrameLayout.
     */
    private val binding = ViewMiniPlayerSheetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * BottomSheetBehavior.from throws unless the container's layout params carry a
     * BottomSheetBehavior.
     */
    private val sheetBehavior = BottomSheetBehavior.from(binding.clMiniPlayContainer)
    private val expandedNameView = binding.tvPlayNameExpanded
    private val collapsedNameView = binding.tvPlayNameCollapsed
    private val collapsedLayout = binding.llCollapsed
    private val progressText = binding.tvProgress
    private val miniPlayIcon = binding.ivMiniPlayIcon
    private val iconMaskView = binding.iconMask
    private val titleIconLayout = binding.viewTitleIcon
    private val pauseButton = binding.ivMiniPlayPause
    private val playContainer = binding.flPlay
    private val progressBar = binding.sbProgress
    private val whiteBar = binding.ivWhiteBar

    private val titleCard = binding.miniPlayTitleView

    /**
     * Captured once from the layout; every later peek height is this base plus an inset or a host
     * offset.
     */
    private val basePeekHeight = sheetBehavior.peekHeight
    /**
     * Holds the host offset last passed to setPeekHeight, not the effective peek height.
     */
    private var currentPeekHeight = 0
    /**
     * Once setPeekHeight has run, applyWindowInsets stops overwriting the peek height with the
     * base-plus-inset value.
     */
    private var peekHeightApplied: Boolean = false
    /**
     * Top system-bar inset from the last insets pass, reused as the expanded title card's top
     * margin.
     */
    private var topMarginPx: Int = 0

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Starts disabled and is enabled only while the sheet is expanded, so Back collapses the sheet
     * instead of reaching the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Kept as single instances so dismiss removes the same fragments showItem added; init reads
     * all three getters, so all three are created while the view is constructed.
     */
    private val photoFragmentDelegate = lazy { PhotoMiniPlayFragment() }
    private val webFragmentDelegate = lazy { WebMiniPlayFragment() }
    private val videoFragmentDelegate = lazy { VideoMiniPlayFragment() }

    private val photoFragment: PhotoMiniPlayFragment get() = photoFragmentDelegate.value
    private val videoFragment: VideoMiniPlayFragment get() = videoFragmentDelegate.value
    private val webFragment: WebMiniPlayFragment get() = webFragmentDelegate.value

    init {
        // showTabBar defaults to true; when false, no insets listener is installed and the peek
        // height stays at the base until setPeekHeight is called.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiniPlayView)
        val showTabBar = typedArray.getBoolean(R.styleable.MiniPlayView_showTabBar, true)
        typedArray.recycle()
        // The sheet, the float button and the dim mask start hidden; showItem reveals the sheet.
        binding.clMiniPlayContainer.isVisible = false
        binding.flTap.isVisible = false
        binding.mask.isVisible = false

        if (showTabBar) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                applyWindowInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
        }
        (context as? FragmentActivity)?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)
        }
        // The mask is visible only while the sheet is expanded, so tapping outside collapses it.
        binding.mask.setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        photoFragment.expandCallback = {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        photoFragment.collapseCallback = {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        videoFragment.expandCallback = {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        videoFragment.collapseCallback = {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // The web fragment gets only a collapse hook; expanding is left to the view's own
        // controls.
        webFragment.collapseCallback = {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // ivMiniPlayStopCast dismisses the whole player, while ivStopCast below only collapses the
        // sheet.
        binding.ivMiniPlayStopCast.setOnClickListener {
            dismiss()
        }
        binding.ivStopCast.setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        pauseButton.setOnClickListener {
            CastManager.getInstance().togglePlayPause()
        }
        collapsedLayout.setOnClick {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        miniPlayIcon.setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // onSlide can report a negative offset when the sheet is dragged below its peek,
                // so it is clamped to keep alphas in 0..1; at 0.3 the expanded title is 0.3 opaque
                // and the collapsed bar 0.7.
                val offset = slideOffset.coerceIn(0f, 1f)
                expandedNameView.alpha = offset
                collapsedLayout.alpha = 1f - offset
                playContainer.alpha = offset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging and settling count as not expanded too, so the mask and Back handling
                // are off for them.
                val expanded = newState == BottomSheetBehavior.STATE_EXPANDED
                backPressedCallback.isEnabled = expanded
                binding.mask.isVisible = expanded
            }
        })
        binding.ivTapClose.setOnClick { dismiss() }
        // Consumes every touch on the sheet so it doesn't fall through to views behind it.
        binding.clMiniPlayContainer.setOnTouchListener { _, _ ->
            true
        }

        // If a cast is already running when the view is created, the sheet is restored collapsed
        // before the listener is registered.
        val item = CastManager.getInstance().currentMediaItem()
        if (item != null) {
            play(item, false)
        }
        CastManager.getInstance().addListener(this)
    }

    fun dismiss() {
        // The host callback runs before the sheet starts collapsing and hiding.
        dismissCallback?.invoke()
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.clMiniPlayContainer.toggleVisibility(false, listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The peek height is reapplied once the hide animation ends, so setPeekHeight
                // recomputes the float button margin from the container's visibility at that
                // point.
                ThreadUtils.runOnUiThread { setPeekHeight(currentPeekHeight) }
            }
        })
        // All three player placements are released, whichever one was showing.
        PlayerResources.release(PlayerPlacement.PLAYER_PHOTO)
        PlayerResources.release(PlayerPlacement.PLAYER_VIDEO)
        PlayerResources.release(PlayerPlacement.PLAYER_WEB)
        val activity = context as? FragmentActivity
        // Without a FragmentActivity the players are still released, but the fragments are not
        // removed.
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.beginTransaction().run {
            remove(photoFragment)
            remove(videoFragment)
            remove(webFragment)
            commit()
        }
    }

    /**
     * The CastUpdate payload is ignored; the current item is read again on the UI thread before
     * any view is touched.
     */
    override fun onResult(result: PlaybackResult<CastUpdate>) {
        ThreadUtils.runOnUiThread {
            val mediaItem = CastManager.getInstance().currentMediaItem() ?: return@runOnUiThread
            bindMediaItem(mediaItem)
        }
    }

    /**
     * Builds "position/total" text: live web items get a full bar and the live label. Other web
     * items use the duration argument, while VideoItem uses its own duration and ignores the
     * argument. For example, position 30000 with duration 120000 gives a bar at 0.25; anything
     * else shows "--".
     */
    fun updateProgress(position: Long, duration: Long) {
        val progress = StringBuffer().append(FormatUtils.formatDuration(position)).append("/")
        val currentMediaItem = CastManager.getInstance().currentMediaItem()
        if (currentMediaItem is WebsiteMediaItem) {
            if (currentMediaItem.isLive) {
                progressBar.setProgress(1f)
                progress.append(context.getString(R.string.web_live))
            } else {
                if (duration > 0L) {
                    progressBar.setProgress(position.toFloat() / duration)
                    progress.append(FormatUtils.formatDuration(duration))
                } else {
                    progressBar.setProgress(0F)
                    progress.append("--")
                }
            }
        } else if (currentMediaItem is VideoItem) {
            if (currentMediaItem.duration > 0) {
                progressBar.setProgress(position.toFloat() / currentMediaItem.duration)
                progress.append(FormatUtils.formatDuration(currentMediaItem.duration))
            } else {
                progressBar.setProgress(0F)
                progress.append("--")
            }
        } else {
            progressBar.setProgress(0F)
            progress.append("--")
        }
        progressText.text = progress.toString()
    }

    /**
     * On a media-type change, tracking for the old type is finished and a start time is set for
     * the new one. A gate scene is chosen only for unsubscribed users, and for web only when the
     * item differs by equals. For example, going from a VideoItem to an ImageItem finishes VIDEO,
     * stamps photoStartTime and, if unsubscribed, gates with CastPhoto.
     */
    fun play(playMediaItem: MediaItem, expanded: Boolean) {
        val currentMediaItem = CastManager.getInstance().currentMediaItem()
        if (currentMediaItem is ImageItem && playMediaItem !is ImageItem) {
            CastDurationTracker.finish(CastMediaType.PHOTO)
        } else if (currentMediaItem is VideoItem && playMediaItem !is VideoItem) {
            CastDurationTracker.finish(CastMediaType.VIDEO)
        } else if (currentMediaItem is WebsiteMediaItem && playMediaItem !is WebsiteMediaItem) {
            CastDurationTracker.finish(CastMediaType.WEB)
        }
        val properties: CastScene? = if (playMediaItem is ImageItem && currentMediaItem !is ImageItem) {
            CastDurationTracker.photoStartTime = System.currentTimeMillis()
            if (!SubscribeManager.isSubscribed()) {
                CastScene.CastPhoto
            } else null
        } else if (playMediaItem is VideoItem && currentMediaItem !is VideoItem) {
            CastDurationTracker.videoStartTime = System.currentTimeMillis()
            SubscribeActivity.launch(
                context as FragmentActivity, SubscribeSource.CastVideo
            )
            if (!SubscribeManager.isSubscribed()) {
                CastScene.CastVideo
            } else null
        } else if (playMediaItem is WebsiteMediaItem) {
            if (currentMediaItem !is WebsiteMediaItem) {
                CastDurationTracker.webStartTime = System.currentTimeMillis()
            }
            if (currentMediaItem != playMediaItem) {
                if (!SubscribeManager.isSubscribed()) {
                    CastScene.CastWeb
                } else null
            } else null
        } else null
        // With a scene, showItem runs only from CastGate's callback, so its timing depends on the
        // gate; without one it runs at once.
        if (properties != null) {
            CastGate.check(context as FragmentActivity, properties) {
                showItem(playMediaItem, expanded)
            }
            return
        }
        showItem(playMediaItem, expanded)
    }

    fun animateTap(visible: Boolean) {
        binding.flTap.toggleVisibility(visible)
    }

    /**
     * Web items get a computed sheet height: a 16:9 video width inset by 38 dp per side, plus
     * controls, spacing and a tablet/foldable extra. With a 1080 px screen and 38 dp at 100 px,
     * (1080-200)/16*9 = 495, and integer division truncates before multiplying. Other items fill
     * the parent.
     */
    fun showItem(mediaItem: MediaItem, expanded: Boolean) {
        val params = binding.clMiniPlayContainer.layoutParams
        params.height = when (mediaItem) {
            is WebsiteMediaItem -> {
                val appContext = LGApplication.getAppContext()
                val metrics = DisplayMetrics()
                val windowManager =
                    appContext.applicationContext.getSystemService("window") as WindowManager
                windowManager.defaultDisplay.getRealMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val horizontalPadding = dimensionPx(38) * 2
                val videoHeight = (screenWidth - horizontalPadding) / 16 * 9
                val bottomControl = dimensionPx(55)
                val betweenSpace = dimensionPx(145)
                val statsHeight = if (DeviceHelper.isTablet()
                        || DeviceHelper.isFolding()
                    ) dimensionPx(100) else 0
                videoHeight + bottomControl + betweenSpace + statsHeight
            }

            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        val ownerActivity = context as? FragmentActivity
        val fragmentManager = ownerActivity?.supportFragmentManager
        if (fragmentManager != null) {
            when (mediaItem) {
                is ImageItem -> {
                    if (!photoFragment.isVisible && !fragmentManager.Oooo00o) {
                        fragmentManager.beginTransaction().run {
                            add(playContainer.id, photoFragment)
                            commit()
                        }
                    }
                    // The item is assigned after commit(), which runs asynchronously, so on a
                    // first show isAdded is usually false and the controller refresh is skipped.
                    photoFragment.mediaItem = mediaItem as LocalMediaItem
                    if (photoFragment.isAdded) {
                        photoFragment.controller().onSetStateChange()
                    }
                }
                is VideoItem -> {
                    if (!videoFragment.isVisible && !fragmentManager.Oooo00o) {
                        fragmentManager.beginTransaction().run {
                            add(playContainer.id, videoFragment)
                            commit()
                        }
                    }
                    videoFragment.mediaItem = mediaItem
                    if (videoFragment.isAdded) {
                        videoFragment.controller().onSetStateChange()
                    }
                }
                is WebsiteMediaItem -> {
                    if (!webFragment.isVisible && !fragmentManager.Oooo00o) {
                        fragmentManager.beginTransaction().run {
                            add(playContainer.id, webFragment)
                            commit()
                        }
                    }
                    webFragment.mediaItem = mediaItem
                    if (webFragment.isAdded) {
                        webFragment.onSetStateChange(mediaItem)
                    } else {
                        // When the web fragment isn't added yet, the onPropertyChange flag is set
                        // on it instead of calling onSetStateChange.
                        webFragment.onPropertyChange = true
                    }
                }
                else -> {}
            }
        }
        bindMediaItem(mediaItem)
        // The alphas jump to the end values of the requested state, matching what onSlide would
        // produce at offset 1 or 0.
        expandedNameView.alpha = if (expanded) 1F else 0F
        collapsedLayout.alpha = if (expanded) 0F else 1F
        playContainer.alpha = if (expanded) 1F else 0F
        progressText.visibility = if (mediaItem is ImageItem) View.GONE else View.VISIBLE
        // On first show the sheet fades in over 100 ms, then takes its state and reapplies the
        // peek height so the float button margin drops to 15 dp. If the sheet is already visible,
        // only the state changes.
        if (!binding.clMiniPlayContainer.isVisible) {
            binding.clMiniPlayContainer.animateVisibility(
                true,
                100L,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        sheetBehavior.state =
                            if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                        ThreadUtils.runOnUiThread { setPeekHeight(currentPeekHeight) }
                    }
                }
            )
        } else {
            sheetBehavior.state =
                if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The peek height becomes the base plus the bottom inset only until setPeekHeight has run. The
     * stop-cast button sits 20 dp above the bottom inset. The title card gets the top inset only
     * when expanded with a non-web item, and is not reset otherwise.
     */
    fun applyWindowInsets(insets: Insets) {
        val bottomInset = insets.bottom
        if (!peekHeightApplied) {
            sheetBehavior.setPeekHeight(basePeekHeight + bottomInset)
        }
        topMarginPx = insets.top
        val lp = binding.ivStopCast.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = bottomInset + dimensionPx(20)
        binding.ivStopCast.layoutParams = lp
        val mediaItem = CastManager.getInstance().currentMediaItem()
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
            && mediaItem !is WebsiteMediaItem
        ) {
            titleCard.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = topMarginPx
                layoutParams = params
            }
        }
    }

    /**
     * Callers must pass a LocalMediaItem or a WebsiteMediaItem, because the thumbnail cast fails
     * for any other type. Images hide the pause button and icon mask, and the progress bar always
     * resets to 0.
     */
    fun bindMediaItem(mediaItem: MediaItem) {
        expandedNameView.text = mediaItem.title
        collapsedNameView.text = mediaItem.title
        val isImage = mediaItem is ImageItem
        pauseButton.visibility = if (isImage) View.GONE else View.VISIBLE
        iconMaskView.visibility = if (isImage) View.GONE else View.VISIBLE
        progressBar.setProgress(0F)
        val url = if (mediaItem is LocalMediaItem) {
            mediaItem.thumbnail()
        } else {
            (mediaItem as WebsiteMediaItem).thumbnailUrl
        }
        // Glide loads the thumbnail into miniPlayIcon, and icon_error_square is supplied to the
        // request.
        Glide.with(context).OooOO0().Oooo000(url)
            .OooO0o0(o00o00O0.OooOO0o_2.OooO0OO)
            .OooOOOO(R.drawable.icon_error_square)
            .OooO0oO(R.drawable.icon_error_square).into(miniPlayIcon)
    }

    /**
     * Returns the raw BottomSheetBehavior state constant.
     */
    fun getMiniPlayViewState(): Int = sheetBehavior.state

    /**
     * Returns only the host offset; the effective peek height is basePeekHeight plus this value.
     */
    fun getPeekHeight(): Int = currentPeekHeight

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    fun setFloatButtonContent(content: String) {
        binding.tvTapContent.text = content
    }

    fun setFloatButtonOnClickListener(listener: View.OnClickListener) {
        binding.flTap.setOnClickListener(listener)
    }

    /**
     * Adds a callback rather than replacing one; each call registers another alongside the
     * internal callback.
     */
    fun setMiniPlayCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        sheetBehavior.addBottomSheetCallback(callback)
    }

    /**
     * For example, a base of 60 px and a peekHeight of 56 give a 116 px peek. The float button
     * margin is 15 dp while the sheet is visible, otherwise 56 px + 15 dp. After this call, insets
     * no longer change the peek height.
     */
    fun setPeekHeight(peekHeight: Int) {
        currentPeekHeight = peekHeight
        val finalPeekHeight = basePeekHeight + peekHeight
        sheetBehavior.setPeekHeight(finalPeekHeight)
        val params = binding.flTap.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin =
            if (binding.clMiniPlayContainer.isVisible) dimensionPx(15) else peekHeight + dimensionPx(15)
        binding.flTap.layoutParams = params
        peekHeightApplied = true
    }

    /**
     * Reads the `dp_<value>` dimension resource, or converts [value] from dp when it is not defined.
     */
    private fun dimensionPx(value: Int): Int {
        val appContext = LGApplication.getAppContext()
        val identifier = appContext.resources.getIdentifier(
            appContext.packageName + ":dimen/dp_" + value, "dimen", null
        )
        // getIdentifier returns 0 when no such dimen exists; the fallback then uses the system
        // display metrics and truncates, so 20 dp at density 2.75 gives 55 px.
        return (if (identifier == 0) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics
            )
        } else {
            appContext.resources.getDimension(identifier)
        }).toInt()
    }
}
