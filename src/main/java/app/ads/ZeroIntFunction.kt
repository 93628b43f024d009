/*
 * Casts the argument to Number, throwing otherwise, and always returns zero.
 */
package app.ads

object ZeroIntFunction : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        (p1 as Number).toInt()
        return 0
    }
}
