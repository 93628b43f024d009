package app.dispatch4

import androidx.compose.runtime.DisposableEffectResult as Disposable

/**
 * A [Disposable] whose [dispose] does nothing.
 */
class NoOpDisposable : Disposable {
    /**
     * Calling dispose any number of times has no effect.
     */
    override fun dispose() {}
}
