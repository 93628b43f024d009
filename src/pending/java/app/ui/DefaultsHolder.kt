/*
 * Holds one provided local built from DefaultValueFunction with id 0.
 */
package app.ui

import app.functions2.ProvidedLocal

object DefaultsHolder {
    val DEFAULT_INSTANCE = ProvidedLocal(DefaultValueFunction(0))
}
