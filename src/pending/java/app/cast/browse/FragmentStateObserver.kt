/*
 * Routes LiveData updates to one of four screens, choosing the handling by the integer kind given
 * at construction. Kind 0 drives a video mini player and kind 1 a web mini player from
 * CastConnection updates. Kind 2 refreshes a RemoteFragment on ConnectionEvent.ConnectionState
 * changes, and any other kind applies CastListeners.SettingsToggleState to a SettingsFragment.
 * Both mini player paths pass the update to the fragment's controller, then map the connection
 * status (and for some statuses the session's playback state) onto the loading icon, progress view
 * and transport buttons, but only while the fragment is visible. Each path casts both the fragment
 * and the value without checks, so kind must match the observed LiveData and the fragment passed
 * in.
 */
package app.cast.browse

import androidx.lifecycle.Observer
import ads.init.PlayerType
import app.attribution.DeviceEventLogger
import app.billing.CastListeners
import app.cast.devices.ConnectedDeviceHolder
import app.cast.player.CastConnection
import cast.stats.CastStatsHolder
import app.settings.ui.SettingsUiState
import app.support.CountdownTimers
import app.ui4.Logger2
import app.ui4.ToastUtils
import app.ui4.animateFadeDefault
import app.ui4.spinView
import app.update.UpdateHelper
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import device.model.ConnectionEvent
import remote.common.media.web.WebsiteMediaItem
import remote.common.ui.BaseBindingFragment
import state.MutableValueHolder

/**
 * The observer holds a strong reference to the fragment, so the fragment stays reachable for as
 * long as this observer is registered.
 */
class FragmentStateObserver(val fragment: BaseBindingFragment, val kind: Int) : Observer<Any> {

    /**
     * t is typed Any, so each branch casts it to the type its kind expects; a mismatched value
     * throws ClassCastException on the first update.
     */
    override fun onChanged(t: Any) {
        when(kind){
            0->{
                val state = t  as CastConnection
                val state2 = state.status
                // The status name is logged for every update, whether or not the fragment is
                // visible.
                Logger2.logDebug("PlayState:", state2.name)
                val videoMiniPlayFragment = fragment as VideoMiniPlayFragment
                val binding = videoMiniPlayFragment.binding
                // When the fragment is hidden, the controller callback and all view changes are
                // skipped, but the timer cancel below still runs.
                if (videoMiniPlayFragment.isVisible) {
                    videoMiniPlayFragment.controller?.invoke(state)
                    // Branches follow the declaration order of CastConnection.ConnectionStatus
                    when (state2.ordinal) {
                        // Status 14 replaces the spinner with the progress view and resets its
                        // progress to 0.0.
                        14 -> {
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.mlv?.let { animateFadeDefault(it, show = true) }
                            binding?.mlv?.setProgress(0.0)
                        }
                        // Statuses 13 and 2 hide the progress view and show the spinning loading
                        // icon instead.
                        13,2 -> {
                            binding?.mlv?.let { animateFadeDefault(it, show = false) }
                            binding?.ivLoading?.let { animateFadeDefault(it, show = true) }
                            binding?.ivLoading?.spinView()
                        }
                        // Statuses 12 and 4 clear both indicators and give the controls a stopped
                        // look: play/pause is unselected and the seek buttons are disabled. A
                        // toast appears only when the status is PLAY_ERROR.
                        12,4 -> {
                            binding?.mlv?.let { animateFadeDefault(it, show = false) }
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setSelected(false)
                            binding?.ivRewind?.setEnabled(false)
                            binding?.ivFastForward?.setEnabled(false)
                            if (state2 == CastConnection.ConnectionStatus.PLAY_ERROR) {
                                if (videoMiniPlayFragment.isVisible) {
                                    ToastUtils.showToast(fragment.getString(R.string.video_cast_error))
                                }
                            }
                        }
                        // Status 9 defers to the session's playback state. A null session yields a
                        // null ordinal, which matches no branch, so the views are left unchanged.
                        9 -> {
                            val playbackState = state.session?.playbackState
                            when (playbackState?.ordinal) {
                                // Playback ordinal 1 enables every control, marks play/pause
                                // selected and allows seeking on the seek bar.
                                1 -> {
                                    binding?.mlv?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setEnabled(true)
                                    binding?.ivPlayPause?.setSelected(true)
                                    binding?.ivRewind?.setEnabled(true)
                                    binding?.ivFastForward?.setEnabled(true)
                                    binding?.seekBar?.setEnableSeek(true)
                                }
                                // Playback ordinals 2 and 3 show the spinning loading icon and
                                // leave the controls as they were.
                                2,3 -> {
                                    binding?.mlv?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = true) }
                                    binding?.ivLoading?.spinView()
                                }
                                // Playback ordinal 4 disables seeking and the seek buttons and
                                // unselects play/pause. The enabled flag of play/pause is left as
                                // it was.
                                4 -> {
                                    binding?.mlv?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setSelected(false)
                                    binding?.ivRewind?.setEnabled(false)
                                    binding?.ivFastForward?.setEnabled(false)
                                    binding?.seekBar?.setEnableSeek(false)
                                }
                                // Playback ordinal 5 keeps play/pause enabled but unselected and
                                // disables the seek buttons. Unlike ordinal 4, it leaves the seek
                                // bar untouched.
                                5 -> {
                                    binding?.mlv?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setEnabled(true)
                                    binding?.ivPlayPause?.setSelected(false)
                                    binding?.ivRewind?.setEnabled(false)
                                    binding?.ivFastForward?.setEnabled(false)
                                }
                                else -> {}
                            }
                        }
                        // Status 17 disables all three buttons and leaves the selected flag of
                        // play/pause unchanged.
                        17 -> {
                            binding?.mlv?.let { animateFadeDefault(it, show = false) }
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setEnabled(false)
                            binding?.ivRewind?.setEnabled(false)
                            binding?.ivFastForward?.setEnabled(false)
                        }
                        // Status 3 only enables play/pause and asks the fragment to refresh its
                        // volume control.
                        3 -> {
                            binding?.mlv?.let { animateFadeDefault(it, show = false) }
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setEnabled(true)
                            videoMiniPlayFragment.updateVolumeControlVisibility()
                        }
                        else -> {}
                    }
                }
                // This check sits outside the visibility block, so the video countdown timer is
                // cancelled even when the mini player is hidden.
                if (state2 == CastConnection.ConnectionStatus.PLAY_STOPPED) {
                    CountdownTimers.cancelTimer(PlayerType.PLAYER_VIDEO)
                }
                return
            }
            1->{
                val state = t  as CastConnection
                val webMiniPlayFragment = fragment as WebMiniPlayFragment
                // Unlike the video path, the web path does not log the status and has no progress
                // view. Status 14 is grouped with the loading statuses here.
                if (webMiniPlayFragment.isVisible) {

                    val state2 = state.status
                    webMiniPlayFragment.controller?.invoke(state)
                    when (state2.ordinal) {
                        12,4 -> {
                            val binding = webMiniPlayFragment.binding
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setSelected(false)
                            binding?.ivRewind?.setEnabled(false)
                            binding?.ivFastForward?.setEnabled(false)
                        }
                        13,14,2 -> {
                            val binding = webMiniPlayFragment.binding
                            binding?.ivLoading?.let { animateFadeDefault(it, show = true) }
                            binding?.ivLoading?.spinView()
                        }
                        // Statuses 8 and 9 both read the playback state. As in the video path, a
                        // null session leaves the views unchanged.
                        9,8 -> {
                            val playbackState = state.session?.playbackState
                            val binding = webMiniPlayFragment.binding
                            when (playbackState?.ordinal) {
                                1 -> {
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setEnabled(true)
                                    binding?.ivPlayPause?.setSelected(true)
                                    binding?.seekBar?.setEnableSeek(true)
                                    // Rewind and fast forward stay disabled for live web items
                                    var fff = true
                                     // Only a WebsiteMediaItem is tested. Any other current item,
                                     // including null, leaves fff true, so both seek buttons end
                                     // up enabled.
                                     val activeLive = CastStatsHolder.getTracker().currentItem()
                                    if (activeLive is WebsiteMediaItem && activeLive.isLive) {
                                        fff = false
                                    }
                                    binding?.ivRewind?.setEnabled(fff)
                                    binding?.ivFastForward?.setEnabled(fff)
                                }
                                2,3 -> {
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = true) }
                                    binding?.ivLoading?.spinView()
                                }
                                // As in the video path, ordinal 4 leaves the enabled flag of
                                // play/pause as it was.
                                4 -> {
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setSelected(false)
                                    binding?.ivRewind?.setEnabled(false)
                                    binding?.ivFastForward?.setEnabled(false)
                                    binding?.seekBar?.setEnableSeek(false)
                                }
                                5 -> {
                                    binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                                    binding?.ivPlayPause?.setEnabled(true)
                                    binding?.ivPlayPause?.setSelected(false)
                                    binding?.ivRewind?.setEnabled(false)
                                    binding?.ivFastForward?.setEnabled(false)
                                }
                                else -> {}
                            }
                        }
                        17 -> {
                            val binding = webMiniPlayFragment.binding
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setEnabled(false)
                            binding?.ivRewind?.setEnabled(false)
                            binding?.ivFastForward?.setEnabled(false)
                        }
                        3 -> {
                            val binding = webMiniPlayFragment.binding
                            binding?.ivLoading?.let { animateFadeDefault(it, show = false) }
                            binding?.ivPlayPause?.setEnabled(true)
                        }
                        else -> {}
                    }
                }
                // This reads state.status directly because state2 is scoped to the visible block.
                // The web timer is cancelled even when the fragment is hidden.
                if (state.status == CastConnection.ConnectionStatus.PLAY_STOPPED) {
                    CountdownTimers.cancelTimer(PlayerType.PLAYER_WEB)
                }
                return
            }
            2 -> {
                // Kind 2 carries a connection state rather than a CastConnection, and the fragment
                // must be a RemoteFragment.
                val connectionState = t as ConnectionEvent.ConnectionState
                val remoteFragment = fragment as RemoteFragment
                // The connection UI is refreshed on every state change, before any other check
                // runs.
                remoteFragment.refreshConnectionUi()
                // Only CONNECTED, with the holder also reporting a connection, goes further. Every
                // other state ends after the refresh.
                if (connectionState == ConnectionEvent.ConnectionState.CONNECTED && ConnectedDeviceHolder.isConnected()) {
                    val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                    if (connectedDevice != null) {
                        // A null id, or one equal to homeDeviceId, skips the report.
                        if (connectedDevice.id != null && connectedDevice.id != DeviceEventLogger.homeDeviceId) {
                            // Example: with a new device id and a home device source that differs
                            // from lastHomeDeviceSource, reportHomeShown runs. If the two sources
                            // are equal, the report runs only when the holder no longer reports a
                            // connection at this point.
                            if (DeviceEventLogger.getHomeDeviceSource() != DeviceEventLogger.lastHomeDeviceSource || !ConnectedDeviceHolder.isConnected()) {
                                DeviceEventLogger.reportHomeShown()
                            }
                        }
                    }
                    return
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, and the value must be a
                // SettingsToggleState.
                val it = t as CastListeners.SettingsToggleState
                // Only ordinals 0 and 1 act. Any other toggle state is ignored.
                when (it.ordinal) {
                    0 -> {
                        // The uiState is cast to MutableValueHolder so it can be written, which
                        // requires the fragment to expose a mutable holder.
                        val uiState = (fragment as SettingsFragment).uiState as MutableValueHolder<SettingsUiState>
                        // copy keeps every other SettingsUiState field and replaces the whole
                        // value, so readers of the holder see a new object with only
                        // showUpdateOption changed.
                        uiState.value = uiState.value.copy(showUpdateOption = true)
                        return
                    }
                    1 -> {
                        val uiState = (fragment as SettingsFragment).uiState as MutableValueHolder<SettingsUiState>
                        // The update option is hidden before the dialog opens. The dialog receives
                        // CastListeners.currentState(), and requireContext needs the fragment to
                        // still be attached.
                        uiState.value = uiState.value.copy(showUpdateOption = false)
                        UpdateHelper.showUpdateDialog(fragment.requireContext(), CastListeners.currentState())
                        return
                    }
                }
            }
        }
    }
}
