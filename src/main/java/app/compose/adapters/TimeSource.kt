/*
 * Read-only contract for objects that expose one Long value, timeMs.
 */
package app.compose.adapters

interface TimeSource {
    val timeMs: Long
}
