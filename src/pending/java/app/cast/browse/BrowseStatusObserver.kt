/*
 * Observes two kinds of LiveData, selected by type. Type 0 feeds the website list into
 * WebBrowseActivity's source button and mini player. Any other type reacts to device connection
 * changes in AppsFragment. On CONNECTED it loads apps only when the connected device passes the
 * brand, block and AppsViewModel checks, and otherwise just syncs the screen. On DISCONNECTED it
 * clears the app list. The screen state is synced after every connection event.
 */
package app.cast.browse

import androidx.lifecycle.Observer
import app.connect.device.DeviceBrand
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel
import app.compose.functions.ComposerHelper
import device.model.ConnectionEvent
import app.cast.devices.ConnectedDeviceHolder
import remote.common.media.web.WebsiteMediaItem

class BrowseStatusObserver(
    val type: Int,
    val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val websites = value as List<*>
                val activity = target as WebBrowseActivity
                // 0 is View.VISIBLE, so the controls update only while the homepage is invisible
                // or gone.
                if (activity.binding.homepage.visibility != 0) {
                    activity.binding.ivWebSource.isEnabled = websites.isNotEmpty()
                    activity.binding.miniPlay.setTapVisible(websites.isNotEmpty())
                    // An empty list gives an empty float-button text. A first element that is not
                    // a WebsiteMediaItem makes the cast throw.
                    val content = (websites.firstOrNull() as WebsiteMediaItem?)?.title ?: ""
                    activity.binding.miniPlay.setFloatButtonContent(content)
                }
            }
            else -> {
                val event = value as ConnectionEvent.ConnectionState
                val fragment = target as AppsFragment
                if (event == ConnectionEvent.ConnectionState.CONNECTED) {
                    fragment.viewModel
                    val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                    var allowed = false
                    if (device != null) {
                        val universalDevice = device.universalDevice
                        if (universalDevice.brand != DeviceBrand.SAMSUNG_LEGACY &&
                            !ComposerHelper.isBlocked(device)
                        ) {
                            allowed = AppsViewModel.isAllowed()
                        }
                    }
                    if (allowed) {
                        fragment.viewModel.loadApps()
                    } else {
                        fragment.syncScreenState()
                    }
                } else if (event == ConnectionEvent.ConnectionState.DISCONNECTED) {
                    fragment.updateAppList(emptyList())
                }
                fragment.syncScreenState()
            }
        }
    }
}
