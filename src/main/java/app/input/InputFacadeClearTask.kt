/*
 * Runnable that abandons a waiting input-list request by posting an empty list to the listener on
 * the main handler.
 */
package app.input

class InputFacadeClearTask : Runnable {
    override fun run() {
        val pending = InputFacade.pendingListener ?: return
        InputFacade.pendingListener = null
        InputFacade.handler.removeCallbacks(InputFacade.receiver)
        InputFacade.mainHandler.post { pending(emptyList()) }
    }
}
