/*
 * One step of waiting for the receiver on castDevice to come online. It reposts itself on
 * FireReceiverController.handler until the wait ends. Each run stops if the wait callback is gone,
 * ends with false once deadlineMs has passed, and ends with true when tryMarkReceiverReadyStrict
 * succeeds. Otherwise it either starts a launch through RemoteController.connect or, once
 * LAUNCH_MAX_ATTEMPTS is used up, simply polls again after ONLINE_POLL_INTERVAL_MS. The shared Ref
 * objects carry launch state across runs and into the connect callback.
 */
package com.dalvevan.lg.remote.receiver.fire

import common.Logger2
import device.ConnectedDevice
import kotlin.jvm.internal.Ref
import app.remote2.RemoteController

class EnsureOnlinePollRunnable(
    private val deadlineMs: Long,
    private val castDevice: ConnectedDevice,
    private val launchInFlight: Ref.BooleanRef,
    private val launchAttempts: Ref.IntRef
) : Runnable {
    override fun run() {
        // A null wait callback means the wait is over, so the chain stops without reposting.
        if (FireReceiverController.receiverOnlineWaitCallback == null) return
        // The deadline is an absolute wall-clock time. It is checked before readiness, so a
        // receiver that is ready only at or after the deadline still ends the wait with false.
        if (System.currentTimeMillis() >= deadlineMs) {
            Logger2.log(
                "FireReceiverController",
                "receiver online wait timeout ip=${castDevice.ip}",
                null
            )
            FireReceiverController.finishReceiverOnlineWait(false)
            return
        }
        if (FireReceiverController.tryMarkReceiverReadyStrict(castDevice.ip)) {
            Logger2.log(
                "FireReceiverController",
                "ensureReceiverOnlineWithWait: online ip=${castDevice.ip}",
                null
            )
            FireReceiverController.finishReceiverOnlineWait(true)
            return
        }
        // While a launch is in flight this run does not repost; the connect callback reposts
        // instead.
        if (launchInFlight.element) return // the launch callback re-schedules the poll
        // With a limit of 3, attempts 1 to 3 each start a launch, and every later run only polls
        // until the deadline.
        if (launchAttempts.element >= FireReceiverController.LAUNCH_MAX_ATTEMPTS) {
            // Exhausted launch budget but still within deadline — just keep polling passively.
            FireReceiverController.receiverOnlineWaitRunnable = this
            // On both repost paths this runnable is first stored in receiverOnlineWaitRunnable.
            FireReceiverController.handler.postDelayed(
                this,
                FireReceiverController.ONLINE_POLL_INTERVAL_MS
            )
            return
        }
        // The flag and the count are updated before connect is called, so the log shows the
        // attempt in progress, for example attempt=1/3.
        launchInFlight.element = true
        launchAttempts.element++
        Logger2.log(
            "FireReceiverController",
            "ensureReceiverOnlineWithWait: launch receiver attempt=${launchAttempts.element}/${FireReceiverController.LAUNCH_MAX_ATTEMPTS} ip=${castDevice.ip}",
            null
        )
        RemoteController.connect(
            castDevice.id,
            castDevice.ip,
            "com.dalvevan.amazon.fire.mirror.receiver"
        ) { launched ->
            FireReceiverController.handler.post {
                // The flag is cleared first, so later runs can launch again even if the wait has
                // already ended.
                launchInFlight.element = false
                // The wait may have been finished or cancelled while connect was running.
                if (FireReceiverController.receiverOnlineWaitCallback == null) return@post
                if (FireReceiverController.tryMarkReceiverReadyStrict(castDevice.ip)) {
                    Logger2.log(
                        "FireReceiverController",
                        "ensureReceiverOnlineWithWait: online after launch ip=${castDevice.ip}",
                        null
                    )
                    FireReceiverController.finishReceiverOnlineWait(true)
                    return@post
                }
                // A failed launch is only logged. The attempt still counts toward the limit, and
                // polling continues.
                if (!launched) {
                    Logger2.log(
                        "FireReceiverController",
                        "ensureReceiverOnlineWithWait: launch failed attempt=${launchAttempts.element} ip=${castDevice.ip}",
                        null
                    )
                }
                FireReceiverController.receiverOnlineWaitRunnable = this@EnsureOnlinePollRunnable
                FireReceiverController.handler.postDelayed(
                    this@EnsureOnlinePollRunnable,
                    FireReceiverController.ONLINE_POLL_INTERVAL_MS
                )
            }
        }
    }

}
