/*
 * Single-method predicate that passes or rejects a given TimeSource.
 */
package app.compose.adapters

fun interface ItemPredicate {
    fun test(id: TimeSource): Boolean
}
