package app.callbacks

import androidx.compose.runtime.OooOO0_2
import app.flow.SharedEventSource
import snapshot.IntCell

class ViewModelState(
    val source: SharedEventSource,
) {
    /**
     * Starts at 0, meaning no interaction is active.
     */
    val stateFlow: IntCell = OooOO0_2.OooO00o(0)
}
