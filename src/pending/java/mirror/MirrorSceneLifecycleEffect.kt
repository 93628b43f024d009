/*
 * On ON_RESUME this effect refreshes the mirror settings, and on ON_PAUSE it increments
 * retryCount, which lets the analytics effect report again on the next resume.
 */
package mirror

import androidx.lifecycle.Lifecycle
import app.mirror3.MirrorViewModel
import state.LifecycleEventState

// 生命周期事件处理：ON_RESUME 时刷新镜像设置，ON_PAUSE 时计数加一
class MirrorSceneLifecycleEffect(
    val sceneState: MirrorViewModel,
    val lifecycleEvent: LifecycleEventState<Lifecycle.Event>
) : () -> Unit {
    override fun invoke() {
        when (lifecycleEvent.value) {
            Lifecycle.Event.ON_RESUME -> sceneState.refreshMirrorSettings()
            // retryCount must already be non-null here, or the !! throws.
            Lifecycle.Event.ON_PAUSE -> sceneState.retryCount = (sceneState.retryCount!!) + 1
            else -> {}
        }
    }
}
