package app.relocation

import androidx.compose.ui.geometry.Rect

/**
 * Asks the registered nodes to bring a rectangle into view.
 */
public interface BringIntoViewAction {

    /**
     * Brings [rect] into view.
     *
     * @param rect The bounds to be brought into view.
     */
    public suspend fun bringIntoView(rect: Rect?)
}
