/*
 * Emits the message on pinEvents when invoked, substituting an empty string for null.
 */
package app.mirror3

class EmitDirectMirrorFailedToastContinuation(
    private val viewModel: MirrorViewModel,
    private val message: String?,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.pinEvents.emit(
            message ?: "",
        )
    }
}
