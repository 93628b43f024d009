/*
 * Routes an observed LiveData value to one of three fragments, chosen by the type given at
 * construction. Type 0 refreshes a VideoMiniPlayFragment's video list and replays its current
 * item, 1 sets a WebMiniPlayFragment's muted flag, and any other type dismisses a
 * SettingsFragment's loading dialog. Both the value and the target must match the type, or
 * onChanged throws ClassCastException.
 */
package app.cast.browse

import androidx.lifecycle.Observer
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import remote.common.media.local.video.VideoItem
import remote.common.ui.BaseBindingFragment

class BindingFragmentObserver(
    val target: BaseBindingFragment<*>,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Unchecked cast: the observed LiveData must carry an ArrayList of VideoItem, as
                // VideoMiniPlayViewModel.videoListLive does.
                val items = value as ArrayList<VideoItem>
                val fragment = target as VideoMiniPlayFragment
                val adapter = fragment.adapter
                adapter.setList(items)
                val currentItem = fragment.mediaItem
                if (currentItem != null) {
                    fragment.playMediaItem(currentItem, false)
                }
            }
            1 -> {
                val isMuted = value as Boolean
                val fragment = target as WebMiniPlayFragment
                fragment.muted = isMuted
            }
            else -> {
                val progress = value as Long
                val fragment = target as SettingsFragment
                val loadingDialog = fragment.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.dismissSafely()
                }
            }
        }
    }
}
