/*
 * One process-wide HashMap from string keys to values of any type.
 */
package app.solvaro

object SharedValues {
    @JvmField
    val values = HashMap<String, Any>()
}
