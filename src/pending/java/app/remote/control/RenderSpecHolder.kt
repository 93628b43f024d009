package app.remote.control

import app.compose.ExpandState

/**
 * firstSpec wraps mode 0; secondSpec wraps mode 1, which takes the sort-bar branch.
 */
object RenderSpecHolder {
    val firstSpec =
        ExpandState(
            groupId = 1_970_390_820,
            delegate = ModeSpecRenderer(mode = 0),
            serviceReconnectError = false,
        )

    val secondSpec =
        ExpandState(
            groupId = -1_176_454_908,
            delegate = ModeSpecRenderer(mode = 1),
            serviceReconnectError = false,
        )
}
