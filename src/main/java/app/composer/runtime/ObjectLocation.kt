/*
 * Immutable value pairing a group number with an optional data offset; equality compares both.
 */
package app.composer.runtime

data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?
)
