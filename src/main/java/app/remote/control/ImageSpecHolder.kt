/*
 * Holds one shared ImageSpecRenderer, created on first access to the object.
 */
package app.remote.control


object ImageSpecHolder {
    val spec: SpecRenderer =
            ImageSpecRenderer()
}
