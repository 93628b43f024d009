package app.callback

import textstyle.TextStyleSpec

/**
 * Scope of a press handler that can wait for the press to end.
 */
interface GestureScope : TextStyleSpec {
    /**
     * Suspends until the press ends; true when released, false when cancelled.
     */
    suspend fun tryAwaitRelease(): Boolean
}
