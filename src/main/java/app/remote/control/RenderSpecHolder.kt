/*
 * Holds two ModeSpecRenderer instances: firstSpec takes the mode 0 path and secondSpec the other
 * one.
 */
package app.remote.control


object RenderSpecHolder {
    val firstSpec: SpecRenderer =
            ModeSpecRenderer(mode = 0)

    val secondSpec: SpecRenderer =
            ModeSpecRenderer(mode = 1)
}
