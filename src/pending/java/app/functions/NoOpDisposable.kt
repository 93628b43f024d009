package app.functions

/**
 * Dispose result that does nothing.
 */
class NoOpDisposable : OooooOo.Oooo0_2 {
    /**
     * Holds nothing, so calling this repeatedly or never changes nothing.
     */
    override fun dispose() {
        // No-op
    }
}
