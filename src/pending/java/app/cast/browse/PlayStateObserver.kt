/*
 * Observer reused by two screens through mode. Mode 0 forwards a CastConnection event to a
 * PhotoMiniPlayFragment's controller and starts the photo countdown when playback stops. Any other
 * mode refreshes a ConnectDialog's device list. The fragment is cast without checks, so it must
 * match the mode.
 */
package app.cast.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import app.cast.player.CastConnection
import app.connect.ConnectDialog
import ads.init.PlayerType
import app.support.CountdownTimers

/** Generic observer that dispatches on the fragment type and mode. */
class PlayStateObserver(private val fragment: Fragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                val event = data as CastConnection
                val photoFragment = fragment as PhotoMiniPlayFragment
                // The controller sees the event only while the fragment is visible, but the
                // countdown below starts on PLAY_STOPPED regardless of visibility.
                if (photoFragment.isVisible) {
                    photoFragment.controller?.let { ctrl ->
                        ctrl.invoke(event)
                    }
                }
                if (event.status == CastConnection.ConnectionStatus.PLAY_STOPPED) {
                    CountdownTimers.start(PlayerType.PLAYER_PHOTO)
                }
            }
            else -> {
                // The event data is ignored in this branch; any change triggers a full device-list
                // refresh.
                val connectDialog = fragment as ConnectDialog
                connectDialog.refreshDeviceList()
            }
        }
    }
}
