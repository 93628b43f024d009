/*
 * Declares a single-method listener that receives each ConnectionEvent.
 */
package app.connection.observer

import device.model.ConnectionEvent

fun interface ConnectionCallback {

    fun onEvent(
        event: ConnectionEvent,
    )
}
