/*
 * One Observer serves two screens, chosen by kind. With kind 0 it takes a folder-to-media map for
 * a MediaBrowseActivity and rebuilds that screen: the titles and empty flag in uiState, one
 * GridItemFragment per folder on the photo or video tab, the pager adapter and the selected page.
 * It also sets click handlers that load a folder into the cast queue and show the item in the mini
 * player. Any other kind only tells an AppsFragment to refresh its display mode.
 */
package app.cast2

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.attribution.AppStats
import app.solvaro.SharedValues as ItemListCache
import app.ui.FragmentListAdapter as TouchpadPagerAdapter
import cast.stats.CastEventType as MediaType
import cast.stats.CastStatsHolder
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/** Observer shared by two screens; [kind] selects how [target] is updated. */
class MediaBrowseObserver(val kind: Int, val target: Any) : Observer<Any?> {
    /**
     * The type of value depends on kind: a LinkedHashMap for 0 and a Boolean otherwise. A
     * mismatched value fails the cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val groupedItems = value as LinkedHashMap<String, List<LocalMediaItem>>
                val act = target as MediaBrowseActivity

                // Keys of the incoming map in its insertion order; they give the page titles and
                // the new page order.
                val oldFolderKeys = groupedItems.keys.toList()
                // folder key of the page shown before this update, used to keep the selection
                val selectedFolderKey = when (act.mediaType) {
                    // This is read before the fragment maps are replaced below, so it names the
                    // folder that was on screen: index 1 of [A, B, C] gives B.
                    MediaType.PHOTO -> act.imageFragments.keys.toList()
                        .getOrNull(act.binding.viewPager.currentItem)
                    MediaType.VIDEO -> act.videoFragments.keys.toList()
                        .getOrNull(act.binding.viewPager.currentItem)
                    else -> null
                }

                act.uiState.value = act.uiState.value.copy(
                    pageTitles = oldFolderKeys,
                    isEmpty = oldFolderKeys.isEmpty()
                )
                act.updateEmptyState(oldFolderKeys.isEmpty())

                // With no folders, the mini player host is hidden, and the pager and fragment maps
                // keep their previous contents.
                if (oldFolderKeys.isEmpty()) {
                    act.binding.miniPlay.hostVisible = false
                    val state = act.uiState.value
                    var isGetMoreMediaVisible: Boolean = false
                    // On Android 14+ flag access limited to user-selected media, unless full read
                    // access for the current tab is granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        isGetMoreMediaVisible = ContextCompat.checkSelfPermission(
                            act, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                        ) == PackageManager.PERMISSION_GRANTED
                        // For a media type other than photo or video, onChanged returns here and
                        // showAddMedia keeps its previous value.
                        val permission = when (act.mediaType) {
                            MediaType.PHOTO -> "android.permission.READ_MEDIA_IMAGES"
                            MediaType.VIDEO -> "android.permission.READ_MEDIA_VIDEO"
                            else -> return
                        }
                        // Full access for the tab wins. With both the user-selected and the images
                        // permission granted the flag is false; with only user-selected access it
                        // is true; below Android 14 it stays false.
                        if (ContextCompat.checkSelfPermission(
                                act,
                                permission
                            ) == PackageManager.PERMISSION_GRANTED
                        ) isGetMoreMediaVisible = false
                    }
                    act.uiState.value = state.copy(
                        showAddMedia = isGetMoreMediaVisible
                    )
                } else {
                    when (act.mediaType) {
                        MediaType.PHOTO -> {
                            // The map is built fresh so folders missing from the update drop out,
                            // while fragments of folders that remain are reused from
                            // imageFragments.
                            val newImageFragments =
                                LinkedHashMap<String, GridItemFragment<ImageItem>>()

                            for (oldFolderKey in oldFolderKeys) {
                                val itemListKey =
                                    "image-" + MediaBrowseActivity.keyToId(oldFolderKey)
                                val images = groupedItems[oldFolderKey] ?: emptyList()
                                // Every item in a photo folder must be an ImageItem, or the cast
                                // throws.
                                val items = images.map { it as ImageItem }

                                val frag = act.imageFragments[oldFolderKey]
                                    ?: GridItemFragment<ImageItem>().apply {
                                        arguments = Bundle().apply {
                                            putString("ITEM_LIST_KEY", itemListKey)
                                        }
                                    }
                                // The list is written both to the shared cache, under the key
                                // carried in the fragment's arguments, and directly into itemList,
                                // for reused and new fragments alike.
                                ItemListCache.values[itemListKey] = items
                                frag.itemList.value = items
                                newImageFragments[oldFolderKey] = frag
                            }

                            // The map is replaced in place rather than reassigned, so the activity
                            // keeps the same map object with the incoming key order.
                            act.imageFragments.clear()
                            act.imageFragments.putAll(newImageFragments)
                            val fragmentList = act.imageFragments.values.toMutableList<Fragment>()
                            val fragmentIds =
                                ArrayList(act.imageFragments.keys.map { MediaBrowseActivity.keyToId(it) })
                            // The adapter is created and attached to the pager once; later updates
                            // only swap its fragments and ids.
                            if (act.imagePagerAdapter == null) {
                                act.imagePagerAdapter = TouchpadPagerAdapter(
                                    act.supportFragmentManager,
                                    fragmentList,
                                    fragmentIds
                                )
                                act.binding.viewPager.adapter = act.imagePagerAdapter
                            } else {
                                act.imagePagerAdapter?.setItems(fragmentList, fragmentIds)
                            }
                        }

                        // Same steps as the photo branch, using VideoItem, the video- prefix,
                        // videoFragments and videoPagerAdapter.
                        MediaType.VIDEO -> {
                            val newVideoFragments =
                                LinkedHashMap<String, GridItemFragment<VideoItem>>()

                            for (oldFolderKey in oldFolderKeys) {
                                val itemListKey =
                                    "video-" + MediaBrowseActivity.keyToId(oldFolderKey)
                                val videos = groupedItems[oldFolderKey] ?: emptyList()
                                val items = videos.map { it as VideoItem }

                                val frag = act.videoFragments[oldFolderKey]
                                    ?: GridItemFragment<VideoItem>().apply {
                                        arguments = Bundle().apply {
                                            putString("ITEM_LIST_KEY", itemListKey)
                                        }
                                    }

                                ItemListCache.values[itemListKey] = items
                                frag.itemList.value = items
                                newVideoFragments[oldFolderKey] = frag
                            }

                            act.videoFragments.clear()
                            act.videoFragments.putAll(newVideoFragments)
                            val fragmentList = act.videoFragments.values.toMutableList<Fragment>()
                            val fragmentIds =
                                ArrayList(act.videoFragments.keys.map { MediaBrowseActivity.keyToId(it) })
                            if (act.videoPagerAdapter == null) {
                                act.videoPagerAdapter = TouchpadPagerAdapter(
                                    act.supportFragmentManager,
                                    fragmentList,
                                    fragmentIds
                                )
                                act.binding.viewPager.adapter = act.videoPagerAdapter
                            } else {
                                act.videoPagerAdapter?.setItems(fragmentList, fragmentIds)
                            }
                        }

                        else -> {}
                    }

                    val newFolderKeys = oldFolderKeys

                    // Keeps the same folder selected if it is still present, else clamps the old
                    // index; lastIndex is at least 0 because this branch has folders. With B
                    // selected in [A, B, C], new keys [A, C, B] give page 2. New keys [A, C] with
                    // currentPage 1 give coerceIn(0, 1) = 1, and currentPage 5 with two folders
                    // gives 1.
                    val newCurrentPage = selectedFolderKey?.let { oldFolderKey ->
                        newFolderKeys.indexOf(oldFolderKey).takeIf { it >= 0 }
                    } ?: act.currentPage.coerceIn(0, newFolderKeys.lastIndex)
                    act.currentPage = newCurrentPage

                    // The pager and uiState get the same index, and both are set only after the
                    // adapter holds the new pages.
                    act.binding.viewPager.currentItem = act.currentPage
                    act.uiState.value = act.uiState.value.copy(selectedPage = act.currentPage)
                    // Handlers are reassigned on every update, so each click uses the groupedItems
                    // of the latest update and its own entry's folder key.
                    for (imageFragment in act.imageFragments) {
                        // app.cast.dispatch.CastActionFunction case 1 (merged): a tapped photo
                        // makes its folder the play queue and shows it in the mini player.
                        imageFragment.value.onItemClick = { imageItem ->
                            if (act.isCastAvailable()) {
                                // A folder missing from groupedItems yields an empty queue.
                                val key = imageFragment.key
                                val albumItems = groupedItems[key]
                                val castList: Collection<LocalMediaItem> = albumItems ?: emptyList()
                                val queue = CastStatsHolder.instance()
                                val items = queue.mediaItems
                                // The shared queue is emptied and refilled, so afterwards it holds
                                // only the tapped folder's items.
                                items.clear()
                                items.addAll(castList)
                                val current = CastStatsHolder.instance().currentItem
                                // A null current item counts as not an image.
                                val isImage = current is ImageItem
                                // The album-select event fires only when the current item is an
                                // image of another album; a non-image current item tracks
                                // start_cast_photo instead.
                                if (isImage) {
                                    val currentAlbum = (current as ImageItem).album
                                    if (imageItem.album != currentAlbum) {
                                        AnalyticsManager.logEvent("casting_photo_album_select", null)
                                        TestEventLogger.log(null, "casting_photo_album_select")
                                        Logger.log("statstics", "casting_photo_album_select:null")
                                    }
                                }
                                if (!isImage) {
                                    AppStats.logStatistic(
                                        "start_cast_photo",
                                        bundleOf("cast_status" to "success", AppStats.getDeviceSourceWithFire())
                                    )
                                }
                                // The item is shown in the mini player whether or not an event was
                                // logged.
                                act.binding.miniPlay.showItem(imageItem, true)
                                act.setMiniPlayVisible(true)
                            }
                        }
                    }

                    // Videos get the same behaviour through VideoItemSelectAction, which captures
                    // this update's map and entry.
                    for (videoFragment in act.videoFragments) {
                        videoFragment.value.onItemClick =
                            VideoItemSelectAction(act, groupedItems, videoFragment)
                    }

                    // This runs after the pager has settled on its page, so the fragment now shown
                    // is the one whose resume count is bumped.
                    act.updateMiniPlayLayout()
                    val fragment = act.currentFragment()
                    fragment?.incrementResumeCount()
                }
            }

            else -> {
                // Every kind other than 0 requires target to be an AppsFragment, which refreshes
                // its display mode on each change.
                value as Boolean
                (target as AppsFragment).refreshDisplayMode()
            }
        }
    }
}
