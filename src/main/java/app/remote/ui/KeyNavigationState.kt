package app.remote.ui

import app.remote.spec.RemoteController

/**
 * State for the D-Pad touchpad gesture capture. Flags and throttle live in one
 * remembered object so gesture callbacks always read the current values.
 */
internal class KeyNavigationState(val touchpadEnabled: Boolean) {
    /**
     * Reset on each touch-down; set once a key is sent in touchpad mode.
     */
    var moveConsumed = false
    val throttle = MoveThrottle()

    /**
     * Supplies the current [RemoteController]; replaced by the composable that
     * owns this state.
     */
    var actionsState: () -> RemoteController = { error("RemoteController not bound") }
}
