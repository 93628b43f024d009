/*
 * Persists the auto-connect switch in the view model's autoConnectManager, saving the flag through
 * its spUtils, and logs each toggle as "open" or "close" to three loggers.
 */
package app.connect

import android.os.Bundle
import dramerex.AnalyticsEventLogger
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.cast.devices.ConnectedDeviceHolder
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

class AutoConnectSwitchListener(private val fragment: ConnectDialog) : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.getViewModel().autoConnectManager.run {
            val device = ConnectedDeviceHolder.connectedDeviceIfConnected
            allowNonPowerOn = isChecked
            spUtils.putBoolean("AUTO_CONNECT_STATE", isChecked)
            // allowNonPowerOn was just set to isChecked, so a device id is saved only when the
            // switch is turned on while a device is connected. Turning it off, or turning it on
            // with nothing connected, leaves the previously saved device untouched.
            if (device != null && allowNonPowerOn) {
                val name = device.id
                deviceName = name
                spUtils.putString("AUTO_CONNECT_DEVICE", name)
            }
        }
        val status = if (isChecked) "open" else "close"
        val bundle: Bundle = bundleOf("status" to status)
        bundle.run {
            AnalyticsManager.logEvent("click_auto_connect_button", this)
            TesterLogger.logEvent(this, "click_auto_connect_button")
            AnalyticsEventLogger.logBundle("click_auto_connect_button:", this, Logger2, "statstics")
        }
    }
}
