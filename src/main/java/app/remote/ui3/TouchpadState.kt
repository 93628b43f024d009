/*
 * Shared touchpad gesture state; actionDispatcher throws IllegalStateException until a handler is
 * attached.
 */
package app.remote.ui3

import app.remote.control.RemoteKeyHandler

class TouchpadState(val repeatEnabled: Boolean) {
    var keySent: Boolean = false
    val moveThrottle: MoveThrottle = MoveThrottle()
    var actionDispatcher: Function0<RemoteKeyHandler> = { throw IllegalStateException("RemoteActions not attached") }
}
