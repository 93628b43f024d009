package app.dispatch4

import runtime.Disposable

/**
 * A [Disposable] whose [dispose] does nothing.
 */
class NoOpDisposable : Disposable {
    /**
     * Calling dispose any number of times has no effect.
     */
    override fun dispose() {}
}
