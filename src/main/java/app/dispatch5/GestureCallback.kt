/*
 * Callback contract for gesture events: press, move and drag with a Long value, release, stop and
 * cancel.
 */
package app.dispatch5

interface GestureCallback {
    fun onStop()
    fun onCancel()
    fun onPress()
    fun onMove(t: Long)
    fun onDrag(t: Long)
    fun onRelease()
}
