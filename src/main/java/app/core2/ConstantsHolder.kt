/*
 * Holds one shared float constant, defaultValue, set to 30.
 */
package app.core2

object ConstantsHolder {
        val defaultValue          = 30f
}
