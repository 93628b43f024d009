package com.dalvevan.lg.remote.presentation.cast



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ads.init.AdConfig2
import ads.banner.IconButton
import app.callbacks.GridItemComposable
import com.adjust.sdk.OooOOO0_2
import com.dalvevan.lg.remote.databinding.FragmentGridItemBinding
import app.solvaro.SharedValues
import androidx.compose.ui.platform.ViewCompositionStrategy
import oO0OOO0o.OoooOoO_2
import paywall.CastDeviceRegistry
import paywall.PaywallEvent
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem
import remote.common.ui.TabBindingFragment

/**
 * Grid of local media items for one tab. It listens for cast registry events from onViewCreated
 * until onDestroy.
 */
class GridItemFragment<T : LocalMediaItem> : TabBindingFragment<FragmentGridItemBinding>(),
    CastDeviceRegistry.CastDeviceListener {
    companion object {
        private const val ARG_ITEM_LIST_KEY = "ITEM_LIST_KEY"

        // Shared by all grids so that quick taps on different items are ignored too
        @JvmField
        var lastClickTime = 0L
    }

    var onItemClick: ((T) -> Unit)? = null
    val itemList = OoooOoO_2.OooO00o(emptyList<T>())
    val isActive = OoooOoO_2.OooO00o(AdConfig2.isAlbumSecondBannerAllowed())
    val isPlaybackReady = OoooOoO_2.OooO00o(false)
    val resumeCount = OoooOoO_2.OooO00o(0L)
    val isLoaded = OoooOoO_2.OooO00o(false)
    val selectedIndex = OoooOoO_2.OooO00o(0)

    override fun onStatusChanged(
        status: PaywallEvent,
        value: Any
    ) {
        // Every event, whatever its status or value, re-reads the banner allowance.
        isActive.OooOO0(null, AdConfig2.isAlbumSecondBannerAllowed())
    }

    fun incrementResumeCount() {
        resumeCount.OooOO0(null, resumeCount.value + 1L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GridItemComposable(this@GridItemFragment)
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        CastDeviceRegistry.removeListener(this)
    }

    override fun onPause() {
        activity?.let { act ->
            if (act is MediaBrowseActivity) {
                val banner = act.bannerAdController
                // Only the fragment that currently holds the banner clears its showing flag, so
                // pausing another page leaves it alone.
                if (banner.fragment === this) {
                    banner.isShowing = false
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isActive.OooOO0(null, AdConfig2.isAlbumSecondBannerAllowed())
        activity?.let { act ->
            if (act is MediaBrowseActivity) {
                isPlaybackReady.OooOO0(null, act.isPlaybackReady)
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
            // With no arguments the list stays empty, and a key with no stored entry also gives an
            // empty list.
            val key = it.getString(ARG_ITEM_LIST_KEY) ?: ""
            // The cast is unchecked, so a wrong element type fails only where an item is used as
            // T.
            @Suppress("UNCHECKED_CAST")
            val list = (SharedValues.values[key] ?: emptyList<T>()) as List<T>
            itemList.OooOO0(null, list)
        }
        // Paired with removeListener in onDestroy.
        CastDeviceRegistry.addListener(this)
    }

    fun LazyGridScope.ItemContentComposable(list: List<T>) {
        items(list) { item ->
            val cb: () -> Unit = remember(this@GridItemFragment, item) {
                {
                    val now = System.currentTimeMillis()
                    // Taps 500 ms apart are accepted. With a last click at 1000, a tap at 1300 is
                    // ignored and one at 1500 passes. The time is stamped even when onItemClick is
                    // null.
                    if (now - lastClickTime >= 500L) {
                        lastClickTime = now
                        onItemClick?.invoke(item)
                    }
                }
            }
            IconButton(
                cb,
                androidx.compose.ui.Modifier.fillMaxWidth(1.0f).aspectRatio(1.0f),
                item.uri,
                if (item is VideoItem) item.duration else -1L
            )
        }
    }

    fun LazyGridScope.VideoContentComposable(list: List<T>) {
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
                item.uri,
                if (item is VideoItem) item.duration else -1L
            )
        }
    }

    // Marks the banner as hidden once its container leaves the window
    inner class BannerAttachListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            view.post(OooOOO0_2(5, this@GridItemFragment, view))
        }

        override fun onViewDetachedFromWindow(view: View) {
            val fragment = this@GridItemFragment
            val act = fragment.activity as? MediaBrowseActivity
            if (act != null) {
                // This listener must only be attached to a FrameLayout, or this cast throws.
                val layout = view as FrameLayout
                val banner = act.bannerAdController
                // Both fragment and container must match, so detaching an old container does not
                // hide a banner that was moved elsewhere.
                if (banner.fragment === fragment && banner.container === layout) {
                    banner.isShowing = false
                }
            }
        }
    }
}
