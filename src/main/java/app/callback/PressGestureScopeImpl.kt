/*
 * Tracks one press as released or cancelled and lets suspended callers wait for that outcome,
 * using a mutex as a gate: reset locks it, and release or cancel unlocks it, letting any waiter in
 * tryAwaitRelease through.
 */
package app.callback

import androidx.compose.ui.unit.Density as TextStyleSpec
import kotlinx.coroutines.sync.Mutex

class PressGestureScopeImpl(
    @JvmField val delegate: TextStyleSpec,
) : GestureScope, TextStyleSpec by delegate {
    @JvmField var released: Boolean = false
    @JvmField var cancelled: Boolean = false
    @JvmField val releaseSignal = Mutex()

    // Waits until the press is released or cancelled; returns whether it was released.
    override suspend fun tryAwaitRelease(): Boolean {
        // Locking and then unlocking can only pass once the gate is open, and a press that has
        // already finished skips the wait and returns at once.
        if (!released && !cancelled) {
            releaseSignal.lock()
            releaseSignal.unlock(null)
        }
        return released
    }

    suspend fun reset() {
        releaseSignal.lock()
        released = false
        cancelled = false
    }

    fun release() {
        released = true
        if (releaseSignal.isLocked) releaseSignal.unlock(null)
    }

    fun cancel() {
        cancelled = true
        if (releaseSignal.isLocked) releaseSignal.unlock(null)
    }
}
