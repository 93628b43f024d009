package app.remote.control

import app.compose.ExpandState

object NoOpSpecHolder {
    /**
     * Created on first access and shared; its renderer ignores every argument.
     */
    val spec =
        ExpandState(
            groupId = 486_874_218,
            delegate = NoOpSpecRenderer(),
            serviceReconnectError = false,
        )
}
