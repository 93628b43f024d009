/*
 * Declares a single-method contract that maps one Float to another.
 */
package app.callback

interface FloatMapper {
    fun mapValue(value: Float): Float
}
