/*
 * Routes one LiveData emission to one of two screens, chosen by the type given at construction.
 * Type 0 treats the value as a photo list for PhotoMiniPlayFragment. Any other type treats it as
 * an AppsResult for AppsFragment. The casts are not checked against the fragment, so pairing a
 * type with the wrong fragment or value throws ClassCastException on the first emission.
 */
package app.cast2

import androidx.lifecycle.Observer
import app.analytics.LaunchStats
import collection.KeyValue
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import features.CastFeatureFlags
import logging.Logger2
import remote.common.media.local.image.ImageItem
import remote.common.ui.BaseBindingFragment
import util.BundleUtils

/**
 * Data observer shared by [PhotoMiniPlayFragment] (type 0) and [AppsFragment] (any other type).
 */
class FragmentDataObserver(val fragment: BaseBindingFragment, val type: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val images = t as ArrayList<ImageItem>
                (fragment as PhotoMiniPlayFragment).run {
                    // Both adapters get the same list instance and are fully redrawn, so the
                    // thumbnail strip and the rounded view stay in step.
                    thumbnailAdapter.setItems(images)
                    thumbnailAdapter.notifyDataSetChanged()
                    
                    roundedAdapter.setItems(images)
                    roundedAdapter.notifyDataSetChanged()
                    
                    val item = mediaItem
                    if (item != null) {
                        // The item already selected is redrawn against the new list without moving
                        // the carousel. With no selection nothing is shown, and only a diagnostic
                        // line is logged.
                        showMediaItem(item, updateCarousel = false)
                    } else {
                        Logger2.i(
                            "CastMiniPlayDiag",
                            "registerMediaDataResult skip updateCastPhoto: showMediaItem=null size=${images.size}",
                        )
                    }
                }
            }
            else -> {
                val result = t as AppsViewModel.AppsResult
                (fragment as AppsFragment).run {
                    refreshViews()
                    showApps(result.apps)
                    if (result.source == AppsViewModel.Source.Device) {
                        if (CastFeatureFlags.isActive()) {
                            // This fires on every Device emission while the flag is active. For
                            // example, a result with 12 apps logs channel_count 12.
                            LaunchStats.trackEvent(
                                "channel_list", BundleUtils.bundleOf(
                                    KeyValue("channel_count", result.apps.size),
                                    LaunchStats.deviceSourceEntry(),
                                ),
                            )
                        }
                    }
                    if (result.source == AppsViewModel.Source.Favorite) {
                        if (AppsViewModel.favorites.size >= 10) {
                            LaunchStats.trackEvent(
                                "favourite_channel_10",
                                LaunchStats.deviceSourceBundle(),
                            )
                        }
                    }
                }
            }
        }
    }
}
