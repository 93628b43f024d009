package com.dalvevan.lg.remote.receiver.fire

import app.input.InputFacade

/**
 * Minimal piece (the fuller copy waits in src/pending/java): kind 2, posted when the Application
 * ends, drops the input facade's pending input-list request.
 */
class ReceiverActionRunnable(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            InputFacade.handler.removeCallbacks(InputFacade.receiver)
            InputFacade.pendingListener = null
        }
    }
}
