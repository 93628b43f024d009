package shadow

import app.surface.SurfaceStyle

/**
 * Builds the raised look of a neumorphic key from its elevation (written from its callers,
 * app.ui.neumorphic ButtonsKt, which the first commit names and lacks).
 */
object ShadowFactory {
    fun createShadow(elevation: Float): SurfaceStyle = SurfaceStyle(elevation)
}
