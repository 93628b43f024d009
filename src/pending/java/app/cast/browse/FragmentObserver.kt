/*
 * Routes LiveData updates to one of five fragment types chosen by actionId, with the observed
 * value's type depending on the id. Ids 0 and 3 refresh the cast or remote view, 1 and 2 pass
 * progress values to a mini player, and any other id opens a loading dialog from SettingsFragment.
 * A receiver of the wrong fragment type throws on the first update.
 */
package app.cast.browse

import androidx.lifecycle.Observer
import cast.stats.CastStatsHolder
import app.remote.ui.TaskDispatcher
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.LoadingDialog
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.ui.BaseBindingFragment

class FragmentObserver(
    val receiver: BaseBindingFragment,
    val actionId: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (actionId) {
            0 -> (receiver as CastFragment).refreshView()
            1 -> {
                // The value must be a non-null Long; the update is dropped when the tracker's
                // current item is not a VideoItem.
                value as Long
                val fragment = receiver as VideoMiniPlayFragment
                fragment.viewModel
                (CastStatsHolder.tracker.currentItem() as? VideoItem)?.let {
                    fragment.updateProgress(value, it.duration)
                }
            }

            2 -> {
                // Expects a pair of numbers, both widened to Long, e.g. (12, 300) becomes
                // updateProgress(12, 300, isLive); a non-WebsiteMediaItem drops it.
                value as Pair<*, *>
                val fragment = receiver as WebMiniPlayFragment
                fragment.viewModel
                (CastStatsHolder.tracker.currentItem() as? WebsiteMediaItem)?.let {
                    fragment.updateProgress(
                        (value.first as Number).toLong(),
                        (value.second as Number).toLong(),
                        it.isLive
                    )
                }
            }

            3 -> (receiver as RemoteFragment).refreshView()
            else -> {
                val fragment = receiver as SettingsFragment
                val dialog = LoadingDialog()
                dialog.callback = TaskDispatcher(19, fragment)
                // The new dialog is stored on the fragment before the tag check, so the field is
                // replaced even when no transaction follows.
                fragment.loadingDialog = dialog
                val parentFragmentManager = fragment.parentFragmentManager
                val tag = dialog.dialogTag
                // Show the dialog only if one with the same tag is not already added.
                if (parentFragmentManager.OooOoo0(tag) == null) {
                    val transaction = androidx.fragment.app.OooO00o_2(parentFragmentManager)
                    transaction.OooO0Oo(0, dialog, tag, 1)
                    transaction.OooO0oo(true)
                }
            }
        }
    }
}
