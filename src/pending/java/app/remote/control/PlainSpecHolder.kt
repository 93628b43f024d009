package app.remote.control

import app.compose.ExpandState

object PlainSpecHolder {
    /**
     * Created on first access and shared; draws the title bar in the muted scheme.
     */
    val spec =
        ExpandState(
            groupId = -1_915_627_674,
            delegate = PlainSpecRenderer(),
            serviceReconnectError = false,
        )
}
