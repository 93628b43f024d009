/*
 * LiveData observer shared by two screens and chosen by mode. Mode 0 treats the data as a list of
 * ImageItem and feeds it to both thumbnail adapters of a PhotoMiniPlayFragment, then redraws the
 * current item. Any other mode refreshes a ConnectDialog's device list. The fragment must match
 * the mode, because each branch casts it without checks.
 */
package app.cast.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import app.connect.ConnectDialog
import app.tasks.ConnectionManager
import app.ui4.Logger2
import remote.common.media.local.image.ImageItem

/** Generic observer that dispatches based on mode and the fragment type. */
class MiniPlayObserver(private val fragment: Fragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // The generic cast is unchecked at run time, so a wrong element type fails only
                // when items are read.
                @Suppress("UNCHECKED_CAST")
                val result = data as ArrayList<ImageItem>
                val photoFragment = fragment as PhotoMiniPlayFragment
                photoFragment.thumbnailAdapter.setList(result)
                // Both adapters receive the same list instance, and notifyDataSetChanged rebinds
                // every row.
                photoFragment.thumbnailAdapter.notifyDataSetChanged()
                photoFragment.roundedThumbnailAdapter.setList(result)
                photoFragment.roundedThumbnailAdapter.notifyDataSetChanged()
                val mediaItem = photoFragment.mediaItem
                if (mediaItem != null) {
                    // Passes false as the second argument, where the page-change callback passes
                    // true.
                    photoFragment.showMediaItem(mediaItem, false)
                } else {
                    Logger2.logDebug("CastMiniPlayDiag", "registerMediaDataResult skip updateCastPhoto: showMediaItem=null size=" + result.size)
                }
            }
            else -> {
                val connectDialog = fragment as ConnectDialog
                // Calls stopSearch only when Wi-Fi is off and a search timer exists; the list is
                // refreshed either way.
                if (!ConnectionManager.wifiEnabled && ConnectionManager.searchTimer != null) {
                    ConnectionManager.stopSearch()
                }
                connectDialog.refreshDeviceList()
            }
        }
    }
}
