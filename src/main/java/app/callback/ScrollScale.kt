/*
 * Converts a scroll delta for a given source, and a velocity, into new values.
 */
package app.callback

interface ScrollScale {
    fun scrollDelta(source: Int, sx: Long): Long

    fun applyVelocity(value: Long): Long
}
