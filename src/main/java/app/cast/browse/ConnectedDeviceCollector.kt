/*
 * Suspends while the primary-brand flow is collected, recomputing the fragment's volume-control
 * visibility on each emitted device; the device itself is ignored.
 */
package app.cast.browse

import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import app.cast.devices.ConnectedDeviceHolder
import kotlinx.coroutines.flow.collect

suspend fun collectConnectedDevice(fragment: VideoMiniPlayFragment) {
    ConnectedDeviceHolder.primaryBrandFlow.collect { device ->
        fragment.updateVolumeControlVisibility()
    }
}
