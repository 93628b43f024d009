package app.callback

import androidx.compose.ui.unit.Density as TextStyleSpec

/**
 * Scope of a press handler that can wait for the press to end.
 */
interface GestureScope : TextStyleSpec {
    /**
     * Suspends until the press ends; true when released, false when cancelled.
     */
    suspend fun tryAwaitRelease(): Boolean
}
