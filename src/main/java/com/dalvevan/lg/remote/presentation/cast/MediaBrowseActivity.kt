package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdConfig2
import ads.init.AdLayout
import ads.init.ListenerRegistry
import ads.init.PlayerType
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AdPlacement
import app.ads3.BannerSession
import app.cast.browse.BannerAdController
import app.cast.browse.LoadImagesCoroutine
import app.cast.browse.LoadVideosCoroutine
import app.cast.browse.MediaBrowseViewModel
import app.cast.ui.MediaBrowseLoadedContent
import app.cast.ui.MediaBrowseUiState
import app.cast2.ActivitySheetCallback
import app.cast2.BrowsePageChangeListener
import app.cast2.CastAvailabilityChecker
import app.cast2.MediaBrowseObserver
import app.ui.FragmentListAdapter
import callbacks.NativeAdContent
import cast.stats.CastEventType
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.shell.TransparentStatusBarBindingActivity
import kotlinx.coroutines.launch
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/**
 * The in-app media browser that the Cast tab's photo and video entries open (extra "MEDIA_TYPE", a
 * [CastEventType]): the phone's photos or videos in folders, one [GridItemFragment] a folder in the
 * pager under the folder tabs, and the mini player of what plays on the TV. Written from its
 * callers: the folder observer ([MediaBrowseObserver]), the page listener, the item actions, the
 * grid fragments and the merged Compose and dispatch classes that reach it.
 */
class MediaBrowseActivity : TransparentStatusBarBindingActivity<MediaBrowseComposeBinding>() {

    companion object {
        /** A stable pager id for a folder key (the pager keeps a folder's fragment under it). */
        @JvmStatic
        fun keyToId(key: String): Long = key.hashCode().toLong()
    }

    lateinit var mediaType: CastEventType

    // DispatchThunk case 13 (merged): the activity's MediaBrowseViewModel under the default key.
    val viewModel: MediaBrowseViewModel by lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[MediaBrowseViewModel::class.java]
    }

    val uiState = mutableStateOf(MediaBrowseUiState())
    // The native ad the album slot shows, once loaded.
    val nativeAdState = mutableStateOf<NativeAdContent?>(null)
    // Bumped on each resume so the banner slot reloads.
    val sessionCounter = mutableLongStateOf(0L)

    val imageFragments = LinkedHashMap<String, GridItemFragment<ImageItem>>()
    val videoFragments = LinkedHashMap<String, GridItemFragment<VideoItem>>()
    internal var imagePagerAdapter: FragmentListAdapter? = null
    internal var videoPagerAdapter: FragmentListAdapter? = null
    var currentPage = 0

    // ActionDispatcher case 9 (merged): the banner that moves between the grids' slots.
    val bannerAdController by lazy { BannerAdController(this) }

    // Whether a cast session is up; the grids read it for their banner slot.
    var isPlaybackReady = false

    // Any single granted permission is enough to list media, so a partial grant counts; a refusal
    // shows the no-permission view.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) {
            uiState.value = uiState.value.copy(showNoStoragePermission = false)
            loadMedia()
        } else {
            uiState.value = uiState.value.copy(showNoStoragePermission = !hasMediaPermission())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or foreign extra browses photos.
        mediaType = intent.getSerializableExtra("MEDIA_TYPE") as? CastEventType ?: CastEventType.PHOTO
        uiState.value = uiState.value.copy(mediaType = mediaType)

        binding.viewPager.addOnPageChangeListener(BrowsePageChangeListener(this))
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // CastComposeLambda case 4 (merged): the screen with its view pager.
            val onBack = remember(this) { { onBackPressedDispatcher.onBackPressed() } }
            val onAddMedia = remember(this) { { launchRequestPermission() } }
            val onSelectPage = remember(this) { { page: Int -> selectMediaPage(page) } }
            MediaBrowseLoadedContent(
                uiState.value,
                binding.viewPager,
                nativeAdState.value,
                AdConfig2.photoAd.value as BannerSession,
                sessionCounter.longValue,
                onBack,
                onAddMedia,
                onSelectPage,
            )
        }

        viewModel.groupedMedia.observe(this, MediaBrowseObserver(0, this))
        viewModel.isConnected.observe(this) { connected ->
            isPlaybackReady = connected
            currentFragment()?.isPlaybackReady?.value = connected
        }
        binding.miniPlay.setCollapsedPlayerHeightListener { updateMiniPlayLayout() }
        binding.miniPlay.setMiniPlayCallback(ActivitySheetCallback(this))
        updateAdState()

        if (hasMediaPermission()) loadMedia() else launchRequestPermission()
    }

    override fun onResume() {
        super.onResume()
        sessionCounter.longValue += 1L
        updateAdState()
        updateMiniPlayLayout()
    }

    /** The permissions this browser asks for, by system version (as the Cast tab asks). */
    private fun mediaPermissions(): Array<String> {
        val own = if (mediaType == CastEventType.VIDEO) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_IMAGES
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(own, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> arrayOf(own)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun hasMediaPermission(): Boolean = mediaPermissions().any {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for media access (again): on the first start, and from the add-media actions. */
    fun launchRequestPermission() {
        permissionLauncher.launch(mediaPermissions())
    }

    /** Loads this browser's media into the view model; nothing once the activity is destroyed. */
    fun loadMedia() {
        if (isDestroyed) return
        lifecycleScope.launch {
            when (mediaType) {
                CastEventType.PHOTO -> LoadImagesCoroutine(viewModel)()
                CastEventType.VIDEO -> LoadVideosCoroutine(viewModel)()
                else -> Unit
            }
        }
    }

    fun selectMediaPage(page: Int) {
        binding.viewPager.currentItem = page
    }

    /** The grid of the shown folder, of this browser's type. */
    fun currentFragment(): GridItemFragment<*>? = when (mediaType) {
        CastEventType.PHOTO -> imageFragments.values.toList().getOrNull(binding.viewPager.currentItem)
        CastEventType.VIDEO -> videoFragments.values.toList().getOrNull(binding.viewPager.currentItem)
        else -> null
    }

    /** True only while a TV that can take the cast is connected (else its notice shows). */
    fun isCastAvailable(): Boolean = CastAvailabilityChecker.isCastAvailable(this)

    fun updateEmptyState(empty: Boolean) {
        binding.viewPager.visibility = if (empty) View.GONE else View.VISIBLE
        updateAdState()
    }

    /** The album's ad slot: the native ad while allowed, else the album banner. */
    fun updateAdState() {
        val playerType = if (mediaType == CastEventType.PHOTO) PlayerType.ALBUM_PHOTO else PlayerType.ALBUM_VIDEO
        val nativeAllowed = if (mediaType == CastEventType.PHOTO) AdConfig2.isPhotoAlbumNativeAllowed() else AdConfig2.isVideoAlbumNativeAllowed()
        val bannerEnabled = if (mediaType == CastEventType.PHOTO) AdConfig2.photoAlbumBannerEnabled else AdConfig2.videoAlbumBannerEnabled
        val allowed = ListenerRegistry.isTypeAllowed(playerType) && !uiState.value.isEmpty
        uiState.value = uiState.value.copy(
            showNativeAd = allowed && nativeAllowed && nativeAdState.value != null,
            showBannerAd = allowed && !nativeAllowed && AdConfig2.isAdsAllowed() && bannerEnabled,
            bannerStyleEnabled = bannerEnabled,
        )
    }

    /** The grids' bottom inset follows the collapsed mini player; their pad shows while media plays. */
    fun updateMiniPlayLayout() {
        val height = binding.miniPlay.getCollapsedPlayerHeightPx()
        val hasMedia = CastStatsHolder.instance().currentItem != null
        for (fragment in imageFragments.values + videoFragments.values) {
            fragment.selectedIndex.value = height
            fragment.isLoaded.value = hasMedia
        }
    }

    // The mini player's sheet state (ActivitySheetCallback): whether it lies collapsed.
    val sheetCollapsed = mutableStateOf(true)

    fun setSheetCollapsed(collapsed: Boolean) {
        sheetCollapsed.value = collapsed
    }

    fun miniPlayer(): MiniPlayView = binding.miniPlay

    /** The mini player's host hidden: its fragment deactivates. */
    fun hideMiniPlayOverlay() {
        binding.miniPlay.hostVisible = false
    }

    /** The mini player's host shown again: its fragment re-checks whether it is active. */
    fun showMiniPlayOverlay() {
        binding.miniPlay.hostVisible = true
    }

    /** The album's ad type of this browser; none for other media. */
    fun currentPlayerType(): PlayerType? = when (mediaType) {
        CastEventType.PHOTO -> PlayerType.ALBUM_PHOTO
        CastEventType.VIDEO -> PlayerType.ALBUM_VIDEO
        else -> null
    }

    fun setMiniPlayVisible(visible: Boolean) {
        binding.miniPlay.hostVisible = visible
        uiState.value = uiState.value.copy(miniPlayCollapsed = !visible)
        updateMiniPlayLayout()
    }

    /** Puts the album's second banner into [container], the slot a grid just attached. */
    fun onItemViewReady(fragment: GridItemFragment<*>, container: FrameLayout) {
        if (isDestroyed) return
        val banner = bannerAdController
        val view = banner.bannerAd ?: BannerAdView(this, null).also {
            it.destroyAdWhenDetachedFromWindow = false
            banner.bannerAd = it
        }
        if (banner.adContainer !== container) {
            banner.removeBanner()
            container.addView(view)
            view.visibility = View.VISIBLE
            banner.adContainer = container
            banner.fragment = fragment
        }
        if (!banner.bannerShown) {
            banner.bannerShown = true
            val playerType = if (mediaType == CastEventType.PHOTO) PlayerType.ALBUM_PHOTO else PlayerType.ALBUM_VIDEO
            view.loadBanner(
                activity = this,
                adController = AdConfig2.photoAd.value as BannerSession,
                adUnitId = "casting_gallery_banner",
                requestId = "ad_impression_revenue_banner",
                adFormat = AdPlacement.AdFormat.OTHER,
                adLayout = AdLayout.ALBUM_GRID,
                allowedPlayers = playerType,
            )
        }
    }
}
