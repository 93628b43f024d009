/*
 * Polls on FireReceiverController.handler until the receiver is usable on fireDevice. A run stops
 * if pendingAfterInstall has been cleared. It reposts without counting an attempt while
 * installCheckKey is set. Otherwise it counts an attempt and runs a TaskDispatcher check on
 * ReceiverInstallHelper.executor. The check's result comes back through the handler and either
 * reposts the poll or cancels it and invokes pendingAfterInstall. Reposts use the controller's
 * installPollRunnable field, not this; if that field is null, nothing is reposted.
 */
package com.dalvevan.lg.remote.receiver.fire

import common.Logger2
import app.dispatch2.TaskDispatcher
import app.firetv.DeviceState
import app.firetv.ReceiverInstallHelper
import kotlin.jvm.internal.Ref

class InstallPollRunnable(
    private val attempts: Ref.IntRef,
    private val fireDevice: DeviceState
) : Runnable {
    private fun runTimeout() {
        // The timeout callback is invoked first, and the retry callbacks are cleared only after
        // it.
        val pendingInstallTimeout = FireReceiverController.pendingInstallTimeout
        pendingInstallTimeout?.invoke()
        FireReceiverController.clearInstallRetryCallbacks()
    }
    override fun run() {
        if (FireReceiverController.pendingAfterInstall == null) {
            FireReceiverController.cancelInstallPoll()
            return
        }
        if (FireReceiverController.installCheckKey != null) {
            // an install check is still pending; poll again later
            FireReceiverController.installPollRunnable?.let {
                FireReceiverController.handler.postDelayed(
                    it,
                    FireReceiverController.INSTALL_POLL_INTERVAL_MS
                )
            }
            return
        }
        // With a limit of 5, counted runs 1 to 5 each start a check, and the sixth posts the
        // timeout.
        attempts.element = attempts.element + 1
        if (attempts.element > FireReceiverController.INSTALL_POLL_MAX_ATTEMPTS) {
            Logger2.info("FireReceiverController", "install poll timeout")
            // The timeout is posted to the handler rather than run inline.
            FireReceiverController.handler.post { runTimeout() }
            return
        }
        ReceiverInstallHelper.executor.execute(
            TaskDispatcher(fireDevice, { installed: Boolean, rawVersion: String ->
                FireReceiverController.handler.post {
                    // The poll finishes if the receiver reports installed or the runtime is
                    // already ready; rawVersion is only logged.
                    if (!installed && !FireReceiverController.isReceiverRuntimeReady()) {
                        Logger2.log(
                            "FireReceiverController",
                            "install poll: not ready raw=$rawVersion attempt=${attempts.element}",
                            null
                        )
                        FireReceiverController.installPollRunnable?.let {
                            FireReceiverController.handler.postDelayed(
                                it,
                                FireReceiverController.INSTALL_POLL_INTERVAL_MS
                            )
                        }
                        return@post
                    }
                    Logger2.log(
                        "FireReceiverController",
                        "install poll: receiver ready installed=$installed raw=$rawVersion",
                        null
                    )
                    // The poll is cancelled before pendingAfterInstall is invoked; if that
                    // callback is already null, nothing more happens.
                    FireReceiverController.cancelInstallPoll()
                    FireReceiverController.pendingAfterInstall?.invoke()
                }
            }, 1, FireReceiverController.fmrMiniVision)
        )
    }
}
