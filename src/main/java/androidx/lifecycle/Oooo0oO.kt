/*
 * Declares an empty singleton object with no members or behavior.
 */
package androidx.lifecycle

object Oooo0oO
