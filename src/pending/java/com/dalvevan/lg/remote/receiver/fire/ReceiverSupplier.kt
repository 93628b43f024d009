/*
 * Supplies a deferred result picked by kind. Kind 0 asks the controller to show install tips if
 * they are pending, kind 1 sends the stored remote key through the stored controller, and other
 * kinds notify an optional dismiss listener and then hide the state sink.
 */
package com.dalvevan.lg.remote.receiver.fire

import device.ConnectedDevice
import dialog.DismissListener
import app.input.RemoteKey
import app.remote.spec.RemoteController
import state.StateSink

// Supplies one of several results, chosen by [kind].
class ReceiverSupplier(val kind: Int, val first: Any?, val second: Any?) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return FireReceiverController.showInstallTipsIfPending(
                    first as kotlin.jvm.internal.OooOo00_2, second as ConnectedDevice
                )
            }

            1 -> {
                (first as RemoteController).sendKey(second as RemoteKey)
                return Unit
            }

            else -> {
                // The dismiss listener may be null, and the sink is hidden either way.
                val onDismissCallback = first as DismissListener?
                if (onDismissCallback != null) {
                    onDismissCallback.onDismiss()
                }
                (second as StateSink).setVisible(false)
                return Unit
            }
        }
    }
}
