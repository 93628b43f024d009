/*
 * Runs a deferred task made through one of two public constructors, each fixing the kind. The
 * device form (kind 0) passes the device, launch result and callback to the controller's online
 * check after launch. The key form (kind 1) sends a key event to the current cast device. The
 * private constructor stores values that run casts back.
 */
package com.dalvevan.lg.remote.receiver.fire

import device.ConnectedDevice
import device.InputCommand
import features.CastFeatureFlags
import app.input.KeyDispatcher
import app.input.RemoteKey
import app.reconnect.ConnectionManager

// Runs one of several tasks, chosen by [kind].
class ReceiverTaskRunnable private constructor(
    val kind: Int,
    val number: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    public constructor(
        receiver: ConnectedDevice,
        launchResult: Int,
        onResult: Function1<Any?, Any?>
    ) : this(0, launchResult, receiver, onResult)

    public constructor(launchResult: Int, launchResult2: String, onResult: RemoteKey) : this(
        1, launchResult, launchResult2, onResult
    )

    override fun run() {
        when (kind) {
            0 -> {
                FireReceiverController.resolveOnlineAfterLaunch(
                    first as ConnectedDevice,
                    number,
                    second as Function1<Any?, Any?>
                )
            }

            else -> {
                val deviceIdentifier = first as String?
                val remoteKey = second as RemoteKey
                // The key is sent only while KeyDispatcher.pressCount still equals the number
                // captured at construction and the current device's id matches the stored one. For
                // example, a task built with 3 does nothing if pressCount has since become 4.
                if (number == KeyDispatcher.pressCount) {
                    val mirrorDevice = CastFeatureFlags.getCurrentDevice()
                    if (mirrorDevice != null && mirrorDevice.deviceId == deviceIdentifier) {
                        ConnectionManager.execute(
                            mirrorDevice.universalDevice,
                            InputCommand.CommandType.KEY_EVENT,
                            remoteKey.keyCode
                        )
                    }
                }
            }
        }
    }
}
