/*
 * Handles the auto-connect switch. It stores the new state in AutoConnectManager and its
 * preferences, records the current device's id when the switch is turned on, and sends the change
 * to three event loggers.
 */
package remote.connect

import android.widget.CompoundButton
import app.autoconnect.AutoConnectManager
import cast.CastFeatureFlags
import extensions.BundleUtils
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import stats.EventLogHelper
import utils.Logger2

class AutoConnectSwitchListener(val connectDialog: ConnectDialog) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        connectDialog.getViewModel().javaClass
        val currentDevice = CastFeatureFlags.currentDevice()
        // The flag is set here, before the device check below reads it back, so the id is saved
        // only when the switch is on. Turning the switch off leaves any saved id unchanged.
        AutoConnectManager.autoConnectEnabled = isChecked
        AutoConnectManager.spUtils.putBoolean("AUTO_CONNECT_STATE", isChecked)
        // Remember the device to reconnect to automatically
        if (currentDevice != null && AutoConnectManager.autoConnectEnabled) {
            val deviceId = currentDevice.deviceId
            AutoConnectManager.autoConnectDeviceId = deviceId
            AutoConnectManager.spUtils.putString("AUTO_CONNECT_DEVICE", deviceId)
        }
        // Every logger receives the same bundle, whose status is either open or close.
        val status = if (isChecked) "open" else "close"
        val bundle = BundleUtils.bundleOf("status" to status)
        AnalyticsManager.logEvent("click_auto_connect_button", bundle)
        TestEventLogger.logEvent(bundle, "click_auto_connect_button")
        EventLogHelper.logBundle("click_auto_connect_button:", bundle, Logger2, "statstics")
    }
}
