/*
 * A named event parameter whose value may be null.
 */
package app.tester

data class ParamItem(val name: String, val value: Any?)
