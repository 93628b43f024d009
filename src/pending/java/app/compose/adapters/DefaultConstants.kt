/*
 * Holds a zero DEFAULT_FLAGS constant and calls ValueFactory.create(0, 0, 5) once, when the object
 * is first initialized.
 */
package app.compose.adapters

import app.values.ValueFactory

object DefaultConstants {

    @JvmField
    val DEFAULT_FLAGS = 0

    init {
        ValueFactory.create(0, 0, 5)
    }
}
