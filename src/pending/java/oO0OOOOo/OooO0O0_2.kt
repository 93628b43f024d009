/*
 * Singleton whose only behaviour is printing itself as Active.
 */
package oO0OOOOo

object OooO0O0_2 : o0OO00O_2 {
    override fun toString(): String = "Active"
}
