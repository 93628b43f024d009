/*
 * Holds one shared LoadingSpecRenderer, created on first access to the object.
 */
package app.remote.control


object ActionSpecHolder {
    val spec: SpecRenderer =
            LoadingSpecRenderer()
}
