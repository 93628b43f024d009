/*
 * Observer shared by three screens and chosen by position. The connect dialog reacts to a Boolean
 * by stopping a running search when Wi-Fi is off and then refreshing its list. The remote screen
 * reacts to device status changes. The settings screen reacts to a Boolean by refreshing its UI
 * and closing its loading dialog once a purchase is recorded.
 */
package remote.connect

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.DeviceAnalytics
import app.device.DeviceEvent
import app.reconnect.ConnectionManager
import cast.CastFeatureFlags
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import paywall.CastDeviceRegistry

class RemoteStateObserver(val fragment: Fragment, val position: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (position) {
            0 -> {
                (o as Boolean)
                val connectDialog = fragment as ConnectDialog
                connectDialog.getViewModel().javaClass
                // A non-null searchTimer is taken to mean a search is in progress; while Wi-Fi is
                // on, the search keeps running.
                if (!ConnectionManager.getWifiEnabled() && ConnectionManager.searchTimer != null) {
                    connectDialog.getViewModel().javaClass
                    ConnectionManager.stopSearch()
                }
                connectDialog.updateDeviceList()
            }

            1 -> {
                (o as DeviceEvent.DeviceStatus)
                (fragment as RemoteFragment).updateConnectionLabel()
                // The home-shown report fires only for a CONNECTED status, only for a connected
                // device whose id differs from DeviceAnalytics.currentDeviceId, and only when the
                // current source is not the home device source.
                if (o == DeviceEvent.DeviceStatus.CONNECTED && CastFeatureFlags.isConnected()) {
                    val device = CastFeatureFlags.currentDevice()
                    val deviceId = device?.deviceId
                    if(deviceId != null){
                        if (deviceId != DeviceAnalytics.currentDeviceId) {
                            if (DeviceAnalytics.getCurrentSource() != DeviceAnalytics.homeDeviceSource || !CastFeatureFlags.isConnected()) {
                                DeviceAnalytics.reportHomeShown()
                            }
                        }
                    }
                }
            }

            else -> {
                (o as Boolean)
                val settingsFragment = fragment as SettingsFragment
                settingsFragment.updateUiState()
                settingsFragment.getViewModel().javaClass
                if (CastDeviceRegistry.isPurchased()) {
                    settingsFragment.loadingDialog?.dismissSafely()
                }
            }
        }
    }
}
