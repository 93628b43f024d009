/*
 * The outcome of a mirror attempt: Started, or Failed with an optional message.
 */
package app.mirror

sealed class MirrorResult {
    object Started : MirrorResult()
    data class Failed(val message: String? = null) : MirrorResult()
}
