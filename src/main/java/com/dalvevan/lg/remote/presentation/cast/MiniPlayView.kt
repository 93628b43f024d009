/*
 * Shows the cast mini player as a bottom sheet for the media item being cast, and places a photo,
 * video or web fragment in the play frame. Items arrive through showItem, which may first run a
 * receiver-install preflight. Next, prepareAndShow reports stats and may show an interstitial, and
 * then showMiniView sizes the sheet, attaches the fragment and fades the sheet in. The view
 * registers itself as a player listener on CastStatsHolder in init, removes itself when detached,
 * and refreshes the current fragment on every player change. dismiss hides the floating and
 * preview views, resets receiver and promo state and fades the sheet out.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.PromoController
import ads.init.PlayerType
import ads.init.InterstitialAdManager
import ads.init.AdPlacement
import ads.ExternalCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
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
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.billing.CastListeners
import cast.stats.CastStats
import cast.stats.CastEventType
import cast.stats.CastStatsHolder
import app.cast.player.CastConnection
import app.cast.player.CastSessionState
import cast.session.LGSession
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.ViewMiniPlayerSheetBinding
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.util.TypedValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cast.devices.ConnectedDeviceHolder
import floating.FloatingReceiverView
import platform.FavoriteDeviceHint
import app.cast.player.CastPlayer
import app.cast2.CastFacade
import app.cast.browse.MiniPlayPlaybackCallback
import preview.CastPreview
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import subscription.SubscribeSource
import time.TimeUtil
import app.ui5.ActivityTracker
import app.ui4.Logger2
import util.MainHandler
import app.ui4.animateFade
import app.ui4.setDebouncedClickListener

/**
 * Player changes reach the active mini-play fragment through the PlayerListener callback. When the
 * context is not a FragmentActivity, fragment display is skipped and back handling is never
 * registered.
 */
class MiniPlayView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), CastPlayer.PlayerListener<LGSession> {
    /**
     * Each fragment is created once and reused for every later item of its type. Because init sets
     * callbacks on all three, all of them are created during construction despite the lazy
     * delegate.
     */
    private val photoFragment: PhotoMiniPlayFragment by lazy { PhotoMiniPlayFragment() }
    private val videoFragment: VideoMiniPlayFragment by lazy { VideoMiniPlayFragment() }
    private val webFragment: WebMiniPlayFragment by lazy { WebMiniPlayFragment() }

    /**
     * Inflated with attachToParent true, so the sheet layout becomes a child of this FrameLayout
     * during construction.
     */
    internal val binding: ViewMiniPlayerSheetBinding =
        ViewMiniPlayerSheetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * BottomSheetBehavior.from throws if clMiniPlayContainer's layout params do not carry a
     * BottomSheetBehavior, so the layout must keep one there.
     */
    internal val bottomSheetBehavior = BottomSheetBehavior.from(binding.clMiniPlayContainer)
    internal val playNameExpanded = binding.tvPlayNameExpanded
    private val playNameCollapsed = binding.tvPlayNameCollapsed
    internal val collapsedLayout = binding.llCollapsed
    private val progressText = binding.tvProgress
    private val miniPlayIcon = binding.ivMiniPlayIcon
    private val iconMask = binding.iconMask
    internal val titleIconView = binding.viewTitleIcon
    private val miniPlayStopCast = binding.ivMiniPlayStopCast
    private val stopCastButton = binding.ivStopCast
    private val pauseIcon = binding.ivMiniPlayPause
    internal val playFrame = binding.flPlay
    internal val progressBar = binding.sbProgress
    internal val whiteBar = binding.ivWhiteBar
    internal val titleCard = binding.miniPlayTitleView

    // 记录基础 peekHeight（不包含 adBarHeight）
    internal val basePeekHeight = bottomSheetBehavior.peekHeight

    // Whether the view applies the system bar insets to the sheet
    var showTapButton: Boolean = true

    /**
     * Assigning any value, even the current one, runs refreshFragment again.
     */
    var hostVisible: Boolean = true
        set(value) {
            field = value
            refreshFragment()
        }

    // true until an item is shown, and again after dismiss()
    private var firstLayout = true

    // 标记 peekHeight 是否已被调整（用于避免反复修改）
    private var peekHeightOverridden: Boolean = false

    // Top margin of the title card in expanded state, taken from the status bar inset
    internal var topMarginPx = 0

    /**
     * Holds the fragment last passed to showMiniPlayFragment. It is null until the first item is
     * shown, and dismiss does not clear it, so refreshFragment keeps updating it afterwards.
     */
    private var currentFragment: BaseMiniPlayFragment<*>? = null
    /**
     * Single slot filled by setDismissCallback. dismiss invokes it before the sheet collapses and
     * fades out.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Called whenever the collapsed height may have changed: on sheet state changes, on title-card
     * layout, at fade start and end, and at the end of showMiniView. JvmField exposes it to Java
     * as a plain field.
     */
    @JvmField internal var collapsedHeightListener: (() -> Unit)? = null
    /**
     * Extra collapsed height last passed to setPeekHeight and returned by getPeekHeight. It starts
     * as the layout's peek height, not zero.
     */
    private var peekHeight = bottomSheetBehavior.peekHeight
    /**
     * Starts disabled, and onStateChanged enables it only while the sheet is expanded. Back
     * therefore collapses an expanded sheet, and in every other state the press goes to the
     * activity.
     */
    internal val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MiniPlayView).apply {
            // Reads index 0 of the MiniPlayView styleable and defaults to true, so insets handling
            // stays on when the attribute is absent.
            showTapButton = getBoolean(0, true)
            // Recycling the TypedArray is required once its values have been read.
            recycle()
        }
        // The sheet, the floating tap button and the mask all start hidden. showMiniView fades the
        // sheet in, and setFloatButtonVisible fades the tap button.
        binding.clMiniPlayContainer.visibility = View.GONE
        binding.flTap.visibility = View.GONE
        binding.mask.visibility = View.GONE
        if (showTapButton) {
            // The listener returns the insets it received, so they keep dispatching to the child
            // views.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                applyInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
                insets
            }
        }
        (getContext() as? FragmentActivity)?.let {
            // Because the activity is passed as lifecycle owner, the callback is removed
            // automatically when that activity is destroyed.
            it.onBackPressedDispatcher.addCallback(it, backPressCallback)
        }
        binding.mask.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // The photo and video fragments can each request a collapse. When their cast finishes,
        // each reports the end event for its own type and then dismisses the sheet.
        photoFragment.onCollapseRequest = {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        photoFragment.onCastFinished = {
            CastStats.reportCastEnd(CastEventType.PHOTO)
            dismiss()
        }
        videoFragment.onCollapseRequest = {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        videoFragment.onCastFinished = {
            CastStats.reportCastEnd(CastEventType.VIDEO)
            dismiss()
        }
        // Only a finish handler is wired for the web fragment here.
        webFragment.onCastFinished = {
            CastStats.reportCastEnd(CastEventType.WEB)
            dismiss()
        }

        // The sheet's stop buttons stop the cast on the TV (CastFacade's media-only stop) before hiding.
        miniPlayStopCast.setOnClickListener {
            CastFacade.castMediaAndDisconnect(false)
            dismiss()
        }
        stopCastButton.setOnClickListener {
            CastFacade.castMediaAndDisconnect(false)
            dismiss()
        }
        pauseIcon.setOnClickListener {
            // togglePlayPause: pause while playing, otherwise resume
            val player = CastStatsHolder.instance()
            player.withCurrentPlayer { state, key ->
                if (state.playbackState == CastSessionState.PlaybackState.PLAYING) player.castImpl.pause(key) else player.castImpl.resume(key)
            }
        }

        // tapping the collapsed player expands it
        collapsedLayout.setDebouncedClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // mini play view icon click to expand player
        miniPlayIcon.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                backPressCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                // Every state change, including dragging and settling, tells the listener that the
                // collapsed height may have changed.
                collapsedHeightListener?.invoke()
            }

            // slideOffset goes from 0 when collapsed to 1 when expanded. At 0.25 the expanded
            // title and play frame have alpha 0.25 and the collapsed row has 0.75. showMiniView
            // sets the same values for the two end states.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                playNameExpanded.alpha = slideOffset
                collapsedLayout.alpha = 1f - slideOffset
                playFrame.alpha = slideOffset
            }
        })

        // Any relayout of the title card also notifies the height listener, because the card's
        // size can change the collapsed height.
        titleCard.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            collapsedHeightListener?.invoke()
        }
        binding.ivTapClose.setDebouncedClickListener {
            setFloatButtonVisible(false)
        }
        // the sheet consumes touches so they do not reach the content below
        binding.clMiniPlayContainer.setOnTouchListener { _, _ -> true }

        // If a cast is already active when the view is built, the current item is restored in
        // collapsed form, since false is passed as isExpanded.
        CastStatsHolder.instance().currentItem?.let {
            if (isSessionActive()) {
                showItem(it, false)
            }
        }

        // The contains check keeps this view from being registered twice, which would deliver each
        // player change twice.
        val listeners = CastStatsHolder.instance().listeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    override fun onPlayerChanged(connection: CastConnection<LGSession>) {
        // updateUi is run through MainHandler.post rather than on the thread that delivered the
        // event.
        MainHandler.post {
            refreshFragment()
        }
    }

    /**
     * Pairs with the registration in init, so a detached view stops receiving player changes.
     */
    override fun onDetachedFromWindow() {
        // 注销监听
        val listeners = CastStatsHolder.instance().listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
        super.onDetachedFromWindow()
        refreshFragment()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (isAttachedToWindow) {
            // Window and view visibility changes both post a MiniPlayLayoutTask for this view,
            // which runs after the current frame. Nothing is posted while the view is detached.
            post(app.cast.browse.MiniPlayLayoutTask(this, 0))
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isAttachedToWindow) {
            post(app.cast.browse.MiniPlayLayoutTask(this, 0))
        }
    }

    /**
     * 用于外部手动同步 UI
     */
    fun refreshFragment() {
        // Does nothing until showMiniPlayFragment has set a fragment.
        currentFragment?.updateUi()
    }

    fun setFloatButtonVisible(show: Boolean) {
        binding.flTap.animateFade(show)
    }

    /**
     * 设置高度变化监听器
     */
    fun setCollapsedPlayerHeightListener(listener: (() -> Unit)?) {
        // The new listener is called once right away, so it can read the current collapsed height
        // without waiting for a change.
        collapsedHeightListener = listener
        listener?.invoke()
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    fun setFloatButtonContent(content: String) {
        binding.tvTapContent.text = content
    }

    fun setFloatButtonOnClickListener(listener: View.OnClickListener) {
        binding.flTap.setOnClickListener(listener)
    }

    fun setMiniPlayCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        // Each call adds another callback next to the one registered in init; nothing is replaced
        // or removed.
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    /**
     * 获取当前展开状态
     */
    fun getMiniPlayViewState(): Int {
        return bottomSheetBehavior.state
    }

    /**
     * 获取折叠状态下播放器的高度，未显示或未折叠时为 0
     */
    fun getCollapsedPlayerHeightPx(): Int {
        // Returns the behavior's full peek height, which includes any inset or setPeekHeight
        // extra. In the expanded, dragging, settling and hidden states the result is 0.
        if (isShowing() && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            return bottomSheetBehavior.peekHeight
        }
        return 0
    }

    /**
     * 获取折叠高度
     */
    fun getPeekHeight(): Int {
        // Returns the extra height stored by setPeekHeight, not the behavior's total peek height.
        return peekHeight
    }

    /**
     * 动态调整 peekHeight（仅影响折叠高度，不影响展开高度）
     *
     * @param value 额外的折叠高度
     */
    fun setPeekHeight(value: Int) {
        peekHeight = value
        // Always measured from the base. With a base of 120 and a value of 50 the sheet peeks at
        // 170 px, and a later call with 0 returns it to 120.
        bottomSheetBehavior.peekHeight = basePeekHeight + value

        // 调整 flTap 的 bottomMargin
        val topMarginPx = if (binding.clMiniPlayContainer.isVisible) { dpToPx(15) } else { value + dpToPx(15) }
        // The local topMarginPx hides the field of the same name and sets the tap button's bottom
        // margin. With the sheet visible the margin is 15 dp; otherwise it is value plus 15 dp, so
        // a value of 40 px gives 40 px plus 15 dp.
        binding.flTap.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = topMarginPx
        }
        // Once this is set, applyInsets no longer writes the peek height, so later system bar
        // insets stop changing the collapsed height.
        peekHeightOverridden = true
    }

    /**
     * Called from the insets listener when showTapButton is true. Callers may also call it
     * directly.
     */
    fun applyInsets(insets: Insets) {
        val bottom = insets.bottom
        if (!peekHeightOverridden) {
            // For example, a base of 120 with a bottom inset of 48 gives a peek height of 168.
            bottomSheetBehavior.peekHeight = basePeekHeight + bottom
        }
        // Stored on every call, but applied to the title card right away only when the sheet is
        // expanded with a non-web item.
        topMarginPx = insets.top
        stopCastButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = bottom + dpToPx(20)
        }
        val item = CastStatsHolder.instance().currentItem
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && item !is WebsiteMediaItem) {
            titleCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topMarginPx
            }
        }
    }

    fun dismiss() {
        firstLayout = true
        refreshFragment()
        val item = CastStatsHolder.instance().currentItem
        "dismiss playingId=${item?.id}".let {
            Logger2.logDebug("CastMiniPlayDiag", it)
        }

        // 移除注入的 Preview
        CastPreview.view?.let { preview ->
            (preview.parent as? ViewGroup)?.removeView(preview)
            CastPreview.view = null
        }

        // FloatingReceiverView.hide runs on the resumed activity's UI thread if there is one, and
        // otherwise through a post on the floating view. If neither exists, nothing is hidden.
        val activity = ActivityTracker.getResumedActivity() as? FragmentActivity
        if (activity != null) {
            activity.runOnUiThread { FloatingReceiverView.hide() }
        } else {
            FloatingReceiverView.view?.post { FloatingReceiverView.hide() }
        }

        // Receiver cleanup runs only when no session is active. With an active session, dismiss
        // only hides the sheet.
        if (!isSessionActive()) {
            if (CastStatsHolder.instance().currentItem != null && !isSessionActive()) {
                CastListeners.setProcessing(false)
            }
            val device = ConnectedDeviceHolder.currentDevice()
            if (device != null) {
                // ordinal 1: Roku receiver, ordinal 2: Fire TV receiver
                when (FavoriteDeviceHint.platformOf(device).ordinal) {
                    1 -> RokuReceiverController.resetInstallUiState()
                    2 -> FireReceiverController.resetInstallUiState()
                }
            }
        }
        // The dismiss callback runs before the collapse and the fade, while the sheet is still
        // visible.
        dismissCallback?.invoke()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // When the fade ends, refreshFragment is posted and the height listener is notified, so
        // both see the state after the fade.
        binding.clMiniPlayContainer.animateFade(false, listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                MainHandler.post {
                    refreshFragment()
                }
                collapsedHeightListener?.invoke()
            }
        })
        // Promo state is reset for all three player types, whatever was showing.
        PromoController.resetState(PlayerType.PLAYER_PHOTO)
        PromoController.resetState(PlayerType.PLAYER_VIDEO)
        PromoController.resetState(PlayerType.PLAYER_WEB)
    }

    fun isShowing(): Boolean {
        // Three conditions must all hold: this view is visible, the sheet container is visible,
        // and the sheet is not hidden. A collapsed sheet still counts as showing.
        return this.isVisible
                && binding.clMiniPlayContainer.isVisible
                && bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The text is always current, a slash, then the total. A non-live web item at 65000 of 130000
     * sets the bar to 0.5. Video items take the total from their own duration and ignore the
     * duration argument.
     */
    fun updateProgress(current: Long, duration: Long) {

        val durationText = StringBuffer()
            .append(TimeUtil.formatTime(current))
            .append("/")

        // This placeholder is shown after the slash whenever no positive total is known.
        var durationStr = "--"

        val item = CastStatsHolder.instance().currentItem
        // Live web items fill the bar and show the live label instead of a total.
        if (item is WebsiteMediaItem) {
            if (item.isLive) {
                progressBar.progress = 1f
                durationStr = context.getString(R.string.web_live)
            } else {
                if (duration > 0) {
                    progressBar.progress = current / duration.toFloat()
                    durationStr = TimeUtil.formatTime(duration)
                } else {
                    progressBar.progress = 0f
                }
            }
        } else {
            // Items that are not video, such as photos, fail this cast and get a progress of 0.
            val playMediaItem = item as? VideoItem
            if (playMediaItem != null && playMediaItem.duration > 0) {
                progressBar.progress = current / playMediaItem.duration.toFloat()
                durationStr = TimeUtil.formatTime(playMediaItem.duration)
            } else {
                progressBar.progress = 0f
            }
        }
        progressText.text = durationText.append(durationStr).toString()
    }

    /**
     * Returns early when the host activity is finishing or destroyed, because Glide refuses to
     * start a load for a destroyed activity.
     */
    fun updateMediaInfo(playMediaItem: MediaItem) {
        val activity = context as? FragmentActivity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }

        playNameExpanded.text = playMediaItem.title
        playNameCollapsed.text = playMediaItem.title

        // Images have no paused state, so the pause icon and its mask are hidden for them.
        val visibility = if (playMediaItem !is ImageItem) View.VISIBLE else View.GONE
        pauseIcon.visibility = visibility
        iconMask.visibility = visibility

        // 无论类型如何，都重置进度为0
        progressBar.progress = 0f

        // Local items use their own URI as the thumbnail, and web items use their cover URL.
        val imgUri = if (playMediaItem is LocalMediaItem)
            playMediaItem.localUri
        else
            (playMediaItem as WebsiteMediaItem).coverUrl

        // DATA caches the source bytes on disk. The error square serves as both the placeholder
        // and the failure image.
        Glide.with(getContext()).asDrawable().load(imgUri)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.icon_error_square).error(R.drawable.icon_error_square)
            .into(miniPlayIcon)
    }

    /**
     * Called by prepareAndShow after its stats and ad step. It sets the sheet height, attaches the
     * fragment for the item's type, fills in media info and moves the sheet to the requested
     * state.
     */
    fun showMiniView(item: MediaItem, isExpanded: Boolean) {
        firstLayout = false

        // Diagnostics: capture host activity and lifecycle flags
        val act = context as? FragmentActivity
        val host = act?.javaClass?.simpleName
        val media = item.javaClass.simpleName
        val mediaId = item.id
        val fm = act?.supportFragmentManager
        val isStateSaved = fm?.isStateSaved
        val isDestroyed = act?.isDestroyed
        val listSize = CastStatsHolder.instance().mediaItems.size
        val pid = CastStatsHolder.instance().currentItem?.id
        val alpha = playFrame.alpha
        val state = bottomSheetBehavior.state
        Logger2.logDebug(
            "CastMiniPlayDiag",
            "showMiniView host=${host} media=${media} id=${mediaId} isExpanded=${isExpanded} isStateSaved=${isStateSaved} isDestroyed=${isDestroyed} playListSize=${listSize} playingId=${pid} flPlayAlpha=${alpha} sheetState=${state}"
        )

        val params = binding.clMiniPlayContainer.layoutParams
        // MATCH_PARENT is kept for every non-web item.
        var height = ViewGroup.LayoutParams.MATCH_PARENT
        if (item is WebsiteMediaItem) {
            val metrics = DisplayMetrics()
            val windowManager = LGApplication.appContext().applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealMetrics includes the system bar areas, so widthPixels is the full display
            // width.
            windowManager.defaultDisplay.getRealMetrics(metrics)
            // Web height is a 16:9 frame as wide as the screen minus 38 dp on each side, plus 55
            // dp and 145 dp. With a width of 1080 and 38 dp at 100 px, (1080 - 200) / 16 * 9 =
            // 495, and the division happens before the multiplication.
            height = (metrics.widthPixels - dpToPx(38) * 2) / 16 * 9
            height += dpToPx(55)
            height += dpToPx(145)
            // When either of these two ExternalCompat device checks matches, 100 dp more is added.
            if (ExternalCompat.isWebGgGlyDevice() || ExternalCompat.isHuaFlyingDevice()) {
                height += dpToPx(100)
            }
        }
        params.height = height
        val act2 = context as? FragmentActivity
        // Without a FragmentActivity no fragment is shown, but media info and sheet state are
        // still updated below.
        if (act2 == null) {
            Logger2.logDebug("CastMiniPlayDiag", "updateMiniView skip: context is not FragmentActivity")
        } else if (item is ImageItem) {
            act2.supportFragmentManager.let {
                showMiniPlayFragment(it, photoFragment)
                // Because the replace transaction is posted, mediaItem is set before the fragment
                // attaches. A fragment that is already added is refreshed directly instead.
                photoFragment.mediaItem = item
                Logger2.logDebug("CastMiniPlayDiag", "PhotoMiniPlayFragment.showMedia id=${item.id} isAdded=${photoFragment.isAdded} view=${photoFragment.view != null}")
                if (photoFragment.isAdded) photoFragment.controller().refresh()
            }
        } else if (item is VideoItem) {
            act2.supportFragmentManager.let {
                showMiniPlayFragment(it, videoFragment)
                videoFragment.mediaItem = item
                Logger2.logDebug("CastMiniPlayDiag", "VideoMiniPlayFragment.showMedia id=${item.id} isAdded=${videoFragment.isAdded} view=${videoFragment.view != null}")
                if (videoFragment.isAdded) videoFragment.controller().refresh()
            }
        } else if (item is WebsiteMediaItem) {
            act2.supportFragmentManager.let {
                showMiniPlayFragment(it, webFragment)
                webFragment.mediaItem = item
                // When the fragment is not yet added, only pendingPlay is set and loadMediaItem is
                // not called here.
                if (webFragment.isAdded) {
                    webFragment.loadMediaItem(item)
                } else {
                    webFragment.pendingPlay = true
                }
            }
        }

        updateMediaInfo(item)
        // These alphas equal onSlide's values at offset 1 or 0, so the starting look matches a
        // finished drag.
        playNameExpanded.alpha = if (isExpanded) 1f else 0f
        collapsedLayout.alpha = if (isExpanded) 0f else 1f
        playFrame.alpha = if (isExpanded) 1f else 0f
        progressText.visibility = if (item is ImageItem) View.GONE else View.VISIBLE

        // If the sheet is already visible, the state changes at once. Otherwise the sheet fades in
        // over 100 ms and its state is set only when the fade ends, with the height listener
        // notified at both start and end.
        if (binding.clMiniPlayContainer.isVisible) {
            bottomSheetBehavior.state = if (isExpanded)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        } else {
            binding.clMiniPlayContainer.animateFade(true, 100L, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bottomSheetBehavior.state =
                        if (isExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                    MainHandler.post {
                        refreshFragment()
                    }
                    collapsedHeightListener?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    collapsedHeightListener?.invoke()
                }
            })
        }
        // The listener is also notified here synchronously, before any fade has finished.
        collapsedHeightListener?.invoke()
    }

    fun showMiniPlayFragment(
        fm: FragmentManager,
        target: BaseMiniPlayFragment<*>
    ) {
        // On a switch, the old fragment's float-button hook is cleared so it can no longer toggle
        // the tap button, and the old fragment then updates its UI.
        val previous = currentFragment
        if (previous !== target) {
            previous?.let {
                it.onFloatButtonVisibilityChange = {}
                it.updateUi()
            }
            currentFragment = target
        }
        // The hook is reassigned even when the target is already current.
        target.onFloatButtonVisibilityChange = {
            setFloatButtonVisible(it)
        }
        target.updateUi()
        val existing = fm.findFragmentById(playFrame.id)
        Logger2.logDebug(
            "CastMiniPlayDiag",
            "showMiniPlayFragment fragment=${target.javaClass.simpleName} isDestroyed=${fm.isDestroyed} isStateSaved=${fm.isStateSaved} existing=${existing?.javaClass?.simpleName} existingSameInstance=${existing === target} target.isAdded=${target.isAdded} target.view=${target.view != null}"
        )

        // At this point currentFragment and its hook are already updated, even though no
        // transaction will be committed.
        if (fm.isDestroyed) {
            Logger2.logDebug("CastMiniPlayDiag", "showMiniPlayFragment abort: FragmentManager destroyed")
            return
        }

        // If the same instance is already added and attached, skip replacing
        if (existing === target && target.isAdded && target.view != null) {
            Logger2.logDebug("CastMiniPlayDiag", "showMiniPlayFragment skip replace: same instance already in FM")
            return
        }
        // The replace is posted to playFrame and committed with commitAllowingStateLoss, so it
        // still goes through after the state is saved, though it may then be lost on restore.
        playFrame.post {
            fm.beginTransaction().replace(playFrame.id, target).commitAllowingStateLoss()
        }

    }

    /**
     * 根据连接的设备先检查接收端，再显示对应的播放器
     */
    fun showItem(playMediaItem: MediaItem, isExpanded: Boolean) {
        // With no connected device there is nothing to preflight, so the item goes straight to
        // prepareAndShow.
        val deviceItem = ConnectedDeviceHolder.currentDevice() ?: run {
            prepareAndShow(playMediaItem, isExpanded)
            return
        }

        // ordinal 2: Fire TV receiver, ordinal 1: Roku receiver
        when (FavoriteDeviceHint.platformOf(deviceItem).ordinal) {
            // With an active session the install preflight is skipped. Otherwise the preflight
            // runs on the main handler, and its result is passed to a MiniPlayPlaybackCallback
            // built with this view and the item.
            2 -> {
                if (isSessionActive()) {
                    prepareAndShow(playMediaItem, isExpanded)
                } else {
                    // Kept as a function reference and invoked later inside the posted block.
                    val launch = FireReceiverController::preflightReceiverInstall
                    // The preflight needs a FragmentActivity; without one the item is shown
                    // directly.
                    val activity = context as? FragmentActivity ?: run {
                        prepareAndShow(playMediaItem, isExpanded)
                        return
                    }
                    MainHandler.post {
                        // The preflight's result goes through MiniPlayPlaybackCallback → MiniPlayPreflightTask (plays only on a pass).
                        launch(deviceItem, activity) {
                            MiniPlayPlaybackCallback(activity, this, deviceItem, playMediaItem, isExpanded).invoke(it)
                        }
                    }
                }
            }

            // Same flow as the other branch, but using RokuReceiverController's preflight. Other
            // platform values fall to the else branch and are shown directly.
            1 -> {
                if (isSessionActive()) {
                    prepareAndShow(playMediaItem, isExpanded)
                } else {
                    val launch = RokuReceiverController::preflightReceiverInstall
                    val activity = context as? FragmentActivity ?: run {
                        prepareAndShow(playMediaItem, isExpanded)
                        return
                    }
                    MainHandler.post {
                        // The preflight's result goes through MiniPlayPlaybackCallback → MiniPlayPreflightTask (plays only on a pass).
                        launch(deviceItem, activity) {
                            MiniPlayPlaybackCallback(activity, this, deviceItem, playMediaItem, isExpanded).invoke(it)
                        }
                    }
                }
            }

            else -> prepareAndShow(playMediaItem, isExpanded)
        }
    }

    /**
     * 记录投屏统计，必要时先展示广告，然后显示播放器
     */
    fun prepareAndShow(item: MediaItem, isExpanded: Boolean) {
        val playing = CastStatsHolder.instance().currentItem
        val wasPhoto = playing is ImageItem
        // A stat end is reported only when the media type changes, so a new item of the same type
        // as the one playing keeps that stat open.
        if (wasPhoto && item !is ImageItem) {
            CastStats.reportCastEnd(CastEventType.PHOTO)
        } else if (playing is VideoItem && item !is VideoItem) {
            CastStats.reportCastEnd(CastEventType.VIDEO)
        } else if (playing is WebsiteMediaItem && item !is WebsiteMediaItem) {
            CastStats.reportCastEnd(CastEventType.WEB)
        }
        var placement: AdPlacement? = null
        // Start times are recorded only when the type changes. For example, a photo after a video
        // records photoStartTime and, for non-premium users, selects MirrorImageCast.
        if (item is ImageItem && !wasPhoto) {
            CastStats.photoStartTime = System.currentTimeMillis()
            if (!CastListeners.isPremium()) {
                placement = AdPlacement.MirrorImageCast
            }
        } else if (item is VideoItem && playing !is VideoItem) {
            CastStats.videoStartTime = System.currentTimeMillis()
            // launchIfEligible is called on every switch into video, before any ad is shown.
            SubscribeActivity.launchIfEligible(context as FragmentActivity, SubscribeSource.CastVideo)
            if (!CastListeners.isPremium()) {
                placement = AdPlacement.MirrorMovieCast
            }
        } else if (item is WebsiteMediaItem) {
            if (playing !is WebsiteMediaItem) {
                CastStats.webStartTime = System.currentTimeMillis()
            }
            // A web item gets a placement whenever it differs from the playing item under equals,
            // even if that item is also a web item.
            if (playing != item) {
                if (!CastListeners.isPremium()) {
                    placement = AdPlacement.MirrorConnectFailed
                }
            }
        }
        // With a placement, the sheet is shown from the ad manager's completion lambda; without
        // one, it is shown at once.
        if (placement != null) {
            InterstitialAdManager.showAd(context as FragmentActivity, placement) {
                showMiniView(item, isExpanded)
            }
            return
        }
        showMiniView(item, isExpanded)
    }

    // Resolves the app's dp_<n> dimension resource, falling back to converting n when it is missing
    private fun dpToPx(dp: Int): Int {
        val context = LGApplication.appContext()
        // getIdentifier returns 0 when there is no dp_<n> dimen, and n is then converted with the
        // display density. toInt truncates, so 38 dp at density 2.625 gives 99.
        val identifier = context.resources.getIdentifier(context.packageName + ":dimen/dp_" + dp, "dimen", null)
        return (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        else context.resources.getDimension(identifier)).toInt()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use MiniPlayView.isSessionActive() directly. init, dismiss
         * and showItem all rely on it.
         */
        @JvmStatic
        fun isSessionActive(): Boolean {
            // The state is null when there is no current player, and a null state counts as
            // inactive.
            val state = CastStatsHolder.instance().getCurrentPlayer()?.playbackState
            // every playback state except the first one (ordinal 0) counts as active
            return when (state?.ordinal) {
                1, 2, 3, 4, 5 -> true
                else -> false
            }
        }
    }
}
