package app.remote.control

import app.compose.ExpandState

object ListSpecHolder {
    /**
     * Created on first access and shared; draws the footer bar through ListSpecRenderer.
     */
    val spec =
        ExpandState(
            groupId = -697_836_380,
            delegate = ListSpecRenderer(),
            serviceReconnectError = false,
        )
}
