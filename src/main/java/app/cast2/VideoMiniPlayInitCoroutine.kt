/*
 * Refreshes the mini player fragment on every value from connectionStateFlow, whatever the value
 * is. collectUpdates suspends while it collects, so it must be called from a coroutine.
 */
package app.cast2

import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import app.cast.devices.ConnectedDeviceHolder as CastFeatureFlags
import kotlinx.coroutines.flow.FlowCollector

class VideoMiniPlayInitCoroutine(private val fragment: VideoMiniPlayFragment) {
    suspend fun collectUpdates() {
        CastFeatureFlags.connectionStateFlow.collect(VideoMiniPlayCollector(fragment))
    }

    class VideoMiniPlayCollector(private val fragment: VideoMiniPlayFragment): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            fragment.refreshMiniPlay()
        }
    }
}
