/*
 * Holds one float constant, 30f, as a compile-time value.
 */
package OooOoo0

object Oooo000_2 {
    const val OooO00o = 30f
}
