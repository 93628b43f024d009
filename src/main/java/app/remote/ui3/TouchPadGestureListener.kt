/*
 * Turns touch pad gestures into device actions, each checked against the handler's "touchpad"
 * feature toggle. Moves send pointer coordinates and clicks send a fixed mouse action to the
 * connected device, skipping the send when none is connected; a press sets the view's long-press
 * flag to the toggle's value.
 */
package app.remote.ui3

import android.view.HapticFeedbackConstants
import remote.market.analytics.AnalyticsManager
import app.connect.device.DeviceBrand
import app.device.DeviceEvent
import app.cast.devices.ConnectedDeviceHolder
import app.remote.control.RemoteKeyHandler
import app.cast3.UniversalDeviceManager
import app.ui.TouchPadView

class TouchPadGestureListener(
    val actions: RemoteKeyHandler,
    val view: TouchPadView
) : TouchPadView.OnGestureListener {
    override fun onMove(x: Int, y: Int) {
        if (!actions.featureToggle("touchpad")) return
        ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let { target ->
            UniversalDeviceManager.sendRemoteAction(
                target.universalDevice,
                DeviceEvent.MouseType.LG_MOUSE,
                Pair(x, y)
            )
        }
    }

    override fun onClick() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val shouldDispatch = actions
        // Feedback and state tracking run before the toggle check, so they happen even with the
        // touch pad off.
        shouldDispatch.trackConnectionState()
        if (!shouldDispatch.featureToggle("touchpad")) return
        shouldDispatch.onInteraction()
        ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let { target ->
            val brand = target.universalDevice.brand
            // Only these two brands log the air mouse event; the click is sent to any brand.
            if (brand == DeviceBrand.LG_WEBOS || brand == DeviceBrand.LG_BriveRen) {
                AnalyticsManager.logEvent("click_lg_air_mouse", null)
            }
        }
        ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.let { target ->
            UniversalDeviceManager.sendRemoteAction(target.universalDevice, DeviceEvent.MouseType.LG_MOUSE, 66)
        }
    }

    override fun onPress() {
        view.isLongPress = actions.featureToggle("touchpad")
    }
}
