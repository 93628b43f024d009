/*
 * Emits Unit on launchEvents when invoked, signalling with no payload.
 */
package app.mirror3

class PairingRequiredContinuation(
    private val viewModel: MirrorViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.launchEvents.emit(Unit)
    }
}
