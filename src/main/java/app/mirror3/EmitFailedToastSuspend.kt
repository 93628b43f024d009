/*
 * Emits the failure message as a toast event, with null sent as an empty string.
 */
package app.mirror3

internal class EmitFailedToastSuspend(
    private val viewModel: MirrorViewModel,
    private val message: String?,
) {
    suspend fun run() {
        viewModel.toastEvents.emit(message ?: "")
    }
}
