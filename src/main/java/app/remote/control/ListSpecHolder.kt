/*
 * Holds one shared ListSpecRenderer, created on first access to the object.
 */
package app.remote.control


object ListSpecHolder {
    val spec: SpecRenderer =
            ListSpecRenderer()
}
