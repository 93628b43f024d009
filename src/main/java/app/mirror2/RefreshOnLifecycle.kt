/*
 * On resume, reloads the view model's settings. On pause, increments launchAttempt. Other
 * lifecycle events do nothing.
 */
package app.mirror2

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import app.mirror3.MirrorViewModel

fun refreshOnLifecycle(viewModel: MirrorViewModel, lifecycleState: State<Lifecycle.Event>) {
    when (lifecycleState.value) {
        Lifecycle.Event.ON_RESUME -> viewModel.refreshSettings()
        Lifecycle.Event.ON_PAUSE -> viewModel.launchAttempt++
        else -> {}
    }
}
