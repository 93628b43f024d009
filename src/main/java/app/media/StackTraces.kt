/*
 * Holds one shared empty stack trace array, exposed as a static field.
 */
package app.media

object StackTraces {
    @JvmField
    val emptyStackTrace: Array<StackTraceElement> = arrayOf()
}
