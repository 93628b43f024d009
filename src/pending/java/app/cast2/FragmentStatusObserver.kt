/*
 * Reacts to status changes for the same two screens, picked by type. Type 0 forwards cast events
 * to the photo mini player. Any other type turns device connection changes into loading or
 * clearing the app list.
 */
package app.cast2

import androidx.lifecycle.Observer
import ads.init.PlayerType
import app.solvaro.TimerRegistry
import app.device.DeviceEvent
import brand.Brand
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.channel.ChannelConfig
import features.CastFeatureFlags
import playback.CastEvent
import remote.common.ui.BaseBindingFragment
import support.DeviceSupport

/**
 * Status observer shared by [PhotoMiniPlayFragment] (type 0) and [AppsFragment] (any other type).
 */
class FragmentStatusObserver(val fragment: BaseBindingFragment, val type: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (type) {
            0 -> {
                (fragment as PhotoMiniPlayFragment).run {
                    val event = t as CastEvent<*>
                    // Events reach the controller only while the fragment is visible; events that
                    // arrive while it is hidden are dropped, not queued.
                    if (isVisible && miniPlayController != null) {
                        miniPlayController?.invoke(event)
                    }
                    // The photo timer stops on PLAY_STOPPED even when the fragment is hidden.
                    if (event.type == CastEvent.CastEventType.PLAY_STOPPED) {
                        TimerRegistry.stopTimer(PlayerType.PLAYER_PHOTO)
                    }
                }
            }
            else -> {
                val status = t as DeviceEvent.DeviceStatus
                (fragment as AppsFragment).run {
                    if (status == DeviceEvent.DeviceStatus.CONNECTED) {
                        val connectedDevice = CastFeatureFlags.currentDevice()
                        // Apps are only loaded for supported devices when the channel list is enabled
                        val canLoadApps = connectedDevice != null &&
                            connectedDevice.universalDevice.brand != Brand.SAMSUNG_LEGACY &&
                            !DeviceSupport.isRestricted(connectedDevice) &&
                            ChannelConfig.isEnabled()
                        // When loading is refused, the view is refreshed here and again below.
                        if (canLoadApps) viewModel.loadApps() else refreshViews()
                    } else if (status == DeviceEvent.DeviceStatus.DISCONNECTED) {
                        // A disconnect empties the shown list directly. Statuses other than
                        // CONNECTED and DISCONNECTED only refresh the views.
                        showApps(emptyList())
                    }
                    // This runs after every status, including after loadApps starts.
                    refreshViews()
                }
            }
        }
    }
}
