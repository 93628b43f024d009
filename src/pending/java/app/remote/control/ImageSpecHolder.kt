package app.remote.control

import app.compose.ExpandState

object ImageSpecHolder {
    /**
     * Shared single instance; ImageSpecRenderer draws the filter bar in the dark scheme.
     */
    val spec =
        ExpandState(
            groupId = 1_166_380_238,
            delegate = ImageSpecRenderer(),
            serviceReconnectError = false,
        )
}
