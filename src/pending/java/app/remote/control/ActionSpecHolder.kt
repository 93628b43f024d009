package app.remote.control

import app.compose.ExpandState

object ActionSpecHolder {
    /**
     * The delegate is LoadingSpecRenderer, so this spec draws the header bar.
     */
    val spec =
        ExpandState(
            groupId = -408_439_218,
            delegate = LoadingSpecRenderer(),
            serviceReconnectError = false,
        )
}
