/*
 * One observer type whose mode picks what a change does. Mode 0 refreshes cast options, 1 and 2
 * push playback progress into a mini-player, 3 refreshes a connect dialog's device list, and any
 * other mode shows a payment-failure toast. The fragment is cast to the type each mode expects, so
 * a mismatched mode and fragment throws ClassCastException.
 */
package app.cast2

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import app.connect.ConnectDialog

internal class CastObserver(
    private val fragment: Fragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (mode == 0) {
            (fragment as CastFragment).updateCastOptions()
        } else if (mode == 1) {
            // Mode 1 expects a Long position. The duration comes from the current cast item, and
            // nothing is updated if that item is not a VideoItem.
            val newPosition = value as Long
            val miniPlayFragment = fragment as VideoMiniPlayFragment
            miniPlayFragment.viewModel
            val videoItem = CastStatsHolder.instance().currentItem as? VideoItem ?: return
            miniPlayFragment.updateProgress(newPosition, videoItem.duration)
        } else if (mode == 2) {
            @Suppress("UNCHECKED_CAST")
            val pair = value as Pair<Long, Long>
            val miniPlayFragment = fragment as WebMiniPlayFragment
            miniPlayFragment.viewModel
            val webItem = CastStatsHolder.instance().currentItem as? WebsiteMediaItem ?: return
            miniPlayFragment.updateProgress(pair.first, pair.second, webItem.isLive)
        } else if (mode == 3) {
            (fragment as ConnectDialog).refreshDeviceList()
        } else {
            Toast.makeText(
                (fragment as SettingsFragment).requireContext(),
                R.string.payment_failure,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
