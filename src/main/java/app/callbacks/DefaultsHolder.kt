/*
 * Holds one shared placeholder object, exposed as a static field for Java callers.
 */
package app.callbacks

object DefaultsHolder {
    @JvmField
    val defaults: Any =
        object {}
}
