package app.remote.ui3

import app.device.DeviceEvent
import app.remote2.DeviceState
import app.cast3.UniversalDeviceManager
import app.cast.devices.ConnectedDeviceHolder
import app.remote.control.RemoteKeyHandler
import app.ui.TouchPadView
import app.ui4.Logger2
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

/**
 * Binds a touch pad view to its gesture listener (mode 0), or sends typed text
 * to the connected device (other modes).
 */
class TouchPadInputLambda(private val actions: RemoteKeyHandler, private val mode: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val view = value as TouchPadView
                view.setOnGestureListener(TouchPadGestureListener(actions, view))
            }
            else -> {
                // In this mode the value must be a String, or the cast throws.
                val text = value as String
                var eventCategory: String? = null
                ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let {
                    // Event prefix by the ordinal of the connected device's brand
                    eventCategory = when (it.universalDevice.brand.ordinal) {
                        0 -> "roku"
                        1, 7, 13 -> "samsung"
                        // Ordinal 2 is split by whether the connected Fire TV is still connecting (its DeviceState).
                        2 -> if ((it.universalDevice.rawDevice as? DeviceState)?.connecting == false) "firestick" else "firetv"
                        6 -> "appletv_user"
                        9 -> "vizio_user"
                        10 -> "sony_user"
                        11 -> "googletv"
                        14 -> "hisense_user"
                        else -> null
                    }
                }
                // Analytics run only when a prefix matched. Example: ordinal 0 logs
                // "roku_click_keyboard_ok".
                eventCategory?.let { category ->
                    val eventName = "${category}_click_keyboard_ok"
                    AnalyticsManager.logEvent(eventName, null)
                    TesterLogger.log(null, eventName)
                    Logger2.log("statstics", "$eventName:null")
                }
                // The text is sent whether or not a prefix matched. With no connected device, it
                // is dropped.
                ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let {
                    UniversalDeviceManager.sendRemoteAction(it.universalDevice, DeviceEvent.CommandType.SEND_TEXT, text)
                }
            }
        }
    }
}
