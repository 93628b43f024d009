/*
 * Turns touchpad gestures into LG mouse commands for the current cast device. onDown enables touch
 * on the view from the controller's "touchpad" feature flag. onTap and onMove check that flag
 * again before sending, so gestures are dropped while it is off. onMove sends the (dx, dy) pair,
 * while a tap sends a fixed value and logs an analytics event for the two LG brands.
 */
package app.remote.ui

import android.view.HapticFeedbackConstants
import app.analytics.LaunchStats
import app.brand.Brand
import app.cast.CastFeatureFlags
import app.device.InputCommand
import app.devicecontrol.DeviceControl
import app.remote.spec.RemoteController
import touchpad.TouchPadView

class TouchpadListener(
    private val remote: RemoteController,
    private val touchPad: TouchPadView,
) : TouchPadView.GestureListener {
    override fun onTap() {
        // The view's haptic click fires before the feature check, so it happens even when the
        // touchpad is off.
        touchPad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        remote.canSendKey()
        if (!remote.isFeatureEnabled("touchpad")) return
        remote.dispatchHaptic()
        // Each lookup of the current device can return null, and in that case the step logs or
        // sends nothing.
        CastFeatureFlags.currentDevice()?.let { current ->
            val brand = current.device.brand
            if (brand == Brand.LG_WEBOS || brand == Brand.LG_BriveRen) {
                LaunchStats.logEvent("click_lg_air_mouse", LaunchStats.defaultParams())
            }
        }
        CastFeatureFlags.currentDevice()?.let { current ->
            DeviceControl.sendCommand(current.device, InputCommand.MouseCommand.LG_MOUSE, 66)
        }
    }

    override fun onMove(dx: Int, dy: Int) {
        if (!remote.isFeatureEnabled("touchpad")) return
        CastFeatureFlags.currentDevice()?.let { current ->
            DeviceControl.sendCommand(current.device, InputCommand.MouseCommand.LG_MOUSE, Pair(dx, dy))
        }
    }

    override fun onDown() {
        touchPad.touchEnabled = remote.isFeatureEnabled("touchpad")
    }
}
