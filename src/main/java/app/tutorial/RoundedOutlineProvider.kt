/*
 * Supplies a rounded-rectangle outline covering the whole view, its corner radius scaled by screen
 * density.
 */
package app.tutorial

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** Rounds the view's outline with an 8dp corner radius. */
class RoundedOutlineProvider(
    @JvmField val imageView: ImageView
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Radius is in pixels, so density 2.0 gives 16.
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            imageView.resources.displayMetrics.density * 8.0f
        )
    }
}
