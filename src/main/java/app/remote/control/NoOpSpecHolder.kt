/*
 * Holds one shared NoOpSpecRenderer, created on first access to the object.
 */
package app.remote.control


object NoOpSpecHolder {
    val spec: SpecRenderer =
            NoOpSpecRenderer()
}
