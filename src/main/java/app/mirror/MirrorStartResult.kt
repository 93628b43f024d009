/*
 * Outcome of starting mirroring: either started, or failed with an optional message.
 */
package app.mirror

sealed class MirrorStartResult {
    object Started : MirrorStartResult()
    data class Failed(val message: String? = null) : MirrorStartResult()
}
