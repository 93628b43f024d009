/*
 * Carries the activity and target device that a mirror session's start receives.
 */
package app.mirror

import androidx.fragment.app.FragmentActivity
import device.model.DeviceItem

data class MirrorStartContext(
    val activity: FragmentActivity,
    val device: DeviceItem
)
