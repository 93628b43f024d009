/*
 * Calling run() directly instead of start() runs the action on the caller's thread.
 */
package thread

/**
 * 在新线程中执行给定的回调。
 */
class CallbackThread(val action: Function0<Unit>) : Thread() {
    override fun run() = action()
}
