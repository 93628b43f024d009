/*
 * Runs one deferred task picked by kind. Kind 0 reports a mirror start timeout to the controller,
 * kind 1 hands any pending input to the UI handler, and other kinds refresh the token cache.
 */
package com.dalvevan.lg.remote.receiver.fire

import callbacks.PendingInputCallback
import com.adjust.sdk.OooO0o0_2
import com.common.impl.amazon.https.TokenCache
import app.input.InputFacade

// Runs one of several tasks, chosen by [kind].
class ReceiverMainRunnable(val kind: Int): Runnable  {
    override fun run() {
        when (kind) {
            0 -> {
                FireReceiverController.onMirrorStartTimeout()
            }

            1 -> {
                val handlerThread = PendingInputCallback
                val input = InputFacade.pendingInput
                // Pending input is cleared and the queued receiver callback removed before
                // posting, so a second run of this branch finds null and does nothing.
                if (input != null) {
                    InputFacade.pendingInput = null
                    InputFacade.handler.removeCallbacks(InputFacade.receiver)
                    InputFacade.uiHandler.post(OooO0o0_2(5, input, handlerThread))
                }
            }

            else -> {
                TokenCache.refresh()
            }
        }
    }
}
