/*
 * Three no-argument notifications for when mirroring starts, stops or fails.
 */
package app.mirror

interface MirrorCallback {
    fun onStart()
    fun onStop()
    fun onError()
}
