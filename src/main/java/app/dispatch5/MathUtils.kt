/*
 * Rounds a Float up to the next whole number and returns it as an Int.
 */
package app.dispatch5

object MathUtils {
    @JvmStatic
    fun toCeilInt(f: Float): Int {
        // Ceil first, then round, so 2.3 becomes 3 and -2.7 becomes -2.
        return Math.round(Math.ceil(f.toDouble()).toFloat());
    }
}
