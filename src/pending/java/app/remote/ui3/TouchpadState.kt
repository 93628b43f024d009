package app.remote.ui3

import app.remote.control.RemoteKeyHandler
import app.remote.ui2.ServiceFactory

/**
 * One instance holds gesture state. onPress resets keySent but never moveThrottle.
 */
class TouchpadState(val repeatEnabled: Boolean) {
    var keySent: Boolean = false
    val moveThrottle: MoveThrottle = MoveThrottle()
    var actionDispatcher: Function0<RemoteKeyHandler> = ServiceFactory(4)
}
