/*
 * Shows one folder's local media as a grid of square thumbnails in a fragment whose view is a
 * Compose tree, with an optional full-width banner slot after the first two rows. The item list
 * arrives as a key in the arguments that is looked up in SharedValues, while the hosting
 * MediaBrowseActivity supplies playback readiness, media type and the banner controller. Several
 * StateFlows hold the state the grid reads, so lifecycle callbacks and registry events only set
 * values and Compose redraws. The slot hands itself to the activity when attached, and it clears
 * the controller's shown flag when it detaches or the fragment pauses.
 */
package com.dalvevan.lg.remote.presentation.cast



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.banner.IconButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cast.stats.CastEventType
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import kotlinx.coroutines.flow.MutableStateFlow
import com.dalvevan.lg.remote.databinding.FragmentGridItemBinding
import app.solvaro.SharedValues
import androidx.compose.ui.platform.ViewCompositionStrategy
import paywall.CastDeviceRegistry
import paywall.PaywallEvent
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem
import remote.common.ui.TabBindingFragment

class GridItemFragment<T : LocalMediaItem> : TabBindingFragment<FragmentGridItemBinding>(),
    CastDeviceRegistry.CastDeviceListener {
    companion object {
        /**
         * Bundle key whose string value is the key to look up in SharedValues.
         */
        private const val ARG_ITEM_LIST_KEY = "ITEM_LIST_KEY"

        // Shared by all grids so that quick taps on different items are ignored too
        @JvmField
        var lastClickTime = 0L
    }

    /**
     * Set by the host; while it is null, taps are still debounced but do nothing.
     */
    var onItemClick: ((T) -> Unit)? = null
    val itemList = MutableStateFlow(emptyList<T>())
    /**
     * Whether the album banner may show; it is re-read on resume and on every registry event.
     */
    val isActive = MutableStateFlow(AdConfig2.isAlbumSecondBannerAllowed())
    val isPlaybackReady = MutableStateFlow(false)
    /**
     * Bumped only on visible resumes; the banner slot reads it, so each bump recomposes that slot.
     */
    val resumeCount = MutableStateFlow(0L)
    /**
     * While isLoaded is true, selectedIndex is used as a bottom inset in pixels and converted to
     * dp in GridContent.
     */
    val isLoaded = MutableStateFlow(false)
    val selectedIndex = MutableStateFlow(0)

    override fun onEvent(
        status: PaywallEvent,
        value: Any
    ) {
        // Status and value are ignored: any registry event re-reads the banner permission.
        isActive.value = AdConfig2.isAlbumSecondBannerAllowed()
    }

    fun incrementResumeCount() {
        resumeCount.value = resumeCount.value + 1L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle frees the composition when the fragment's
            // view is destroyed, rather than on window detach.
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GridContent()
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onViewCreated, but removal waits for the fragment itself to be
        // destroyed, not just its view.
        CastDeviceRegistry.removeListener(this)
    }

    override fun onPause() {
        activity?.let { act ->
            if (act is MediaBrowseActivity) {
                val banner = act.bannerAdController
                // Only the fragment that currently owns the controller's banner clears the shown
                // flag, so pausing another grid leaves it alone.
                if (banner.fragment === this) {
                    banner.bannerShown = false
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isActive.value = AdConfig2.isAlbumSecondBannerAllowed()
        activity?.let { act ->
            if (act is MediaBrowseActivity) {
                isPlaybackReady.value = act.isPlaybackReady
            }
        }
        activity?.let { act ->
            if (act is MediaBrowseActivity && isResumed && isVisible) {
                incrementResumeCount()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key becomes an empty key; if SharedValues holds nothing under the key, the
            // grid shows no items.
            val key = it.getString(ARG_ITEM_LIST_KEY) ?: ""
            @Suppress("UNCHECKED_CAST")
            val list = (SharedValues.values[key] ?: emptyList<T>()) as List<T>
            itemList.value = list
        }
        CastDeviceRegistry.addListener(this)
    }

    /**
     * The grid of this folder's items: the first two rows, the album banner slot when it may
     * show, then the rest. Un-merged from app.callbacks.GridItemComposable case 3 (merged).
     */
    @Composable
    fun GridContent() {
        val context = LocalContext.current
        // On a phone 3 columns give 6 leading items, and on a tablet 4 columns give 8. With 20
        // items on a phone, the grid shows 6 items, the slot, then the other 14.
        val columns = if (PremiumGate.isTablet(context)) 4 else 3
        val items = itemList.collectAsState()
        val ready = isPlaybackReady.collectAsState()
        val enabled = isActive.collectAsState()
        val mediaBrowseActivity = activity as? MediaBrowseActivity
        // A missing activity, or one with no media type, gives no player type.
        val playerType = when (mediaBrowseActivity?.mediaType) {
            CastEventType.PHOTO -> PlayerType.ALBUM_PHOTO
            CastEventType.VIDEO -> PlayerType.ALBUM_VIDEO
            else -> null
        }
        // 0 means show the slot. That needs a known media type, the album banner allowed, playback
        // ready and the registry allowing that player type; any failed check gives 1, and the slot
        // is left out.
        val contentFlag = if (playerType != null && enabled.value && ready.value &&
            ListenerRegistry.isTypeAllowed(playerType)) 0 else 1
        val selection = resumeCount.collectAsState()
        val paddingEnabled = isLoaded.collectAsState()
        val inset = selectedIndex.collectAsState()
        // selectedIndex is a pixel count: 150 on a density-3 screen becomes 50dp of bottom
        // padding.
        val insetDp = with(LocalDensity.current) { inset.value.toDp() }
        val slotHeight = dimensionResource(R.dimen.banner_ad_slot_height)
        val spacing = 11.dp
        // the first two rows go before the optional full-width slot, the rest after it
        val leadingCount = columns * 2
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = spacing, end = spacing, bottom = if (!paddingEnabled.value) 0.dp else insetDp),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            ItemContentComposable(items.value.take(leadingCount))
            if (contentFlag == 0) {
                // maxLineSpan makes the slot fill a whole row, whatever the column count.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // Read so that each resume count redraws the slot.
                    selection.value
                    // Each new container gets the attach listener that hands it to the activity;
                    // heightIn reserves at least the slot height even before a banner fills it.
                    AndroidView(
                        factory = { FrameLayout(it).apply { addOnAttachStateChangeListener(BannerAttachListener()) } },
                        modifier = Modifier.fillMaxWidth(1.0f).heightIn(min = slotHeight),
                    )
                }
            }
            VideoContentComposable(items.value.drop(leadingCount))
        }
    }

    fun LazyGridScope.ItemContentComposable(list: List<T>) {
        // remember keyed on the fragment and the item keeps one tap lambda per item across
        // recompositions.
        items(list) { item ->
            val cb: () -> Unit = remember(this@GridItemFragment, item) {
                {
                    val now = System.currentTimeMillis()
                    // A tap within 500 ms of the last accepted tap on any grid is dropped, and the
                    // time is not updated. Taps at 1000, 1300 and 1500 ms open only the first and
                    // the third.
                    if (now - lastClickTime >= 500L) {
                        lastClickTime = now
                        onItemClick?.invoke(item)
                    }
                }
            }
            // Passes the video duration for a VideoItem and -1 for any other item.
            IconButton(
                cb,
                androidx.compose.ui.Modifier.fillMaxWidth(1.0f).aspectRatio(1.0f),
                item.localUri,
                if (item is VideoItem) item.duration else -1L
            )
        }
    }

    fun LazyGridScope.VideoContentComposable(list: List<T>) {
        // Same debounced tap handling and thumbnails as ItemContentComposable, for the items after
        // the banner slot.
        items(list) { item ->
            val cb: () -> Unit = remember(this@GridItemFragment, item) {
                {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime >= 500L) {
                        lastClickTime = now
                        onItemClick?.invoke(item)
                    }
                }
            }
            IconButton(
                cb,
                androidx.compose.ui.Modifier.fillMaxWidth(1.0f).aspectRatio(1.0f),
                item.localUri,
                if (item is VideoItem) item.duration else -1L
            )
        }
    }

    // Marks the banner as hidden once its container leaves the window
    inner class BannerAttachListener : View.OnAttachStateChangeListener {
        /**
         * Posting defers the handoff until after the attach pass, so the activity receives a
         * container that is already in the window.
         */
        override fun onViewAttachedToWindow(view: View) {
            // com.adjust.sdk.OooOOO0_2 case 5 (merged): the browser puts its banner into this slot.
            view.post {
                (activity as? MediaBrowseActivity)?.onItemViewReady(this@GridItemFragment, view as FrameLayout)
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
            val fragment = this@GridItemFragment
            val act = fragment.activity as? MediaBrowseActivity
            if (act != null) {
                val layout = view as FrameLayout
                val banner = act.bannerAdController
                // Both the owning fragment and the exact container must match, so an old slot
                // detaching after the banner has moved to a new one does not mark it hidden.
                if (banner.fragment === fragment && banner.adContainer === layout) {
                    banner.bannerShown = false
                }
            }
        }
    }
}
