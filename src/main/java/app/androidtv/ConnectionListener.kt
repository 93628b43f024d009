package app.androidtv

import app.device.CommandResult

/**
 * Interface for the listener to the remote connection
 */
interface ConnectionListener {
    fun onConnected()
    fun onConnectionFailed()
    fun onError(error: CommandResult)
    fun onDisconnected()
    fun onPairing()
}
