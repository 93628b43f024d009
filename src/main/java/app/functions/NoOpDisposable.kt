package app.functions

/**
 * Dispose result that does nothing.
 */
class NoOpDisposable : androidx.compose.runtime.DisposableEffectResult {
    /**
     * Holds nothing, so calling this repeatedly or never changes nothing.
     */
    override fun dispose() {
        // No-op
    }
}
