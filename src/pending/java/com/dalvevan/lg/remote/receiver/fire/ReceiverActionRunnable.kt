/*
 * Performs one deferred action picked by kind. Kind 0 asks the controller to retrigger the mirror
 * start, and 1 stops the web-mirror HTTP server at once. Kind 2 cancels the input facade's queued
 * receiver callback and clears its pending input, 3 posts a new runnable to the main handler, and
 * any other value calls Fm.b().
 */
package com.dalvevan.lg.remote.receiver.fire

import com.dalvevan.webmirror.WebMirrorManager
import com.inmobi.media.Fm
import app.input.InputFacade
import util.MainHandler

// Runs one of several tasks, chosen by [kind].
class ReceiverActionRunnable(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> FireReceiverController.retriggerMirrorStart()
            1 -> {
                WebMirrorManager.stopHttpServerNow()
            }

            2 -> {
                val inputHandler = InputFacade.handler
                inputHandler.removeCallbacks(InputFacade.receiver)
                InputFacade.pendingInput = null
            }

            3 -> MainHandler.post(com.tiktok.appevents.OooO0Oo_2(2))
            else -> {
                Fm.b()
            }
        }
    }
}
