/*
 * One-argument callback for the connect dialog, chosen by position. Position 0 sends an entered
 * pairing key to the first device in pairing status. Any other position treats its argument as a
 * clicked view and opens a feedback page.
 */
package remote.connect

import android.view.View
import app.device.DeviceEvent
import app.devicecontrol.DeviceControl
import app.feedback.FeedbackUrlBuilder
import app.reconnect.ConnectionManager
import collection.CollectionUtils3
import tvcontrol.InputCommand
import utils.Logger2
import utils.UrlUtils

class PairingPinHandler(val pairingFragment: ConnectDialog, val position: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?) {
        when (position) {
            0 -> {
                val key = value as String
                pairingFragment.getViewModel().javaClass
                val device =
                    CollectionUtils3.getOrNull(0, ConnectionManager.getDevicesByStatus(
                        DeviceEvent.DeviceStatus.PAIRING
                    ))
                if (device != null) {
                    val universalDevice = device.universalDevice
                    // Only the key's length is logged, never the key itself. The tag falls back to
                    // ALL when the device type is unknown.
                    Logger2.d("Connect|" + (universalDevice.deviceType?.name ?: "ALL") + "|pair", "sendPin length=" + key.length)
                    DeviceControl.dispatchAction(universalDevice,InputCommand.CommandType.SEND_PAIR_KEY,key)
                    // After the key is sent, it is also kept in the device's description.
                    device.description = key
                }
            }

            else -> {
                value as View
                UrlUtils.openUrl(
                    pairingFragment.requireContext(),
                    FeedbackUrlBuilder.buildFeedbackUrl()
                )
            }
        }
    }
}
