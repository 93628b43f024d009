/*
 * Callbacks for a mirroring session starting, stopping or failing with an optional code.
 */
package app.mirror

interface MirrorListener {
    fun onStart()
    fun onStop()
    fun onError(error: Int?)
}
