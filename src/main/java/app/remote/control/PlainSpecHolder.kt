/*
 * Holds one shared PlainSpecRenderer, created on first access to the object.
 */
package app.remote.control


object PlainSpecHolder {
    val spec: SpecRenderer =
            PlainSpecRenderer()
}
