/*
 * Holds a queue of PooledItem capped at 20 entries; once 20 are held, each further element is
 * dropped without error.
 */
package app.functions

import pooling.PooledItem
import utility.CharTables
import java.util.ArrayDeque

abstract class BoundedDequeHolder(kind: Int) {
    @JvmField
    val queue: Any = if (kind == 1) {
        // only read; the value is unused
        CharTables.TABLE
        ArrayDeque<PooledItem>(MAX_SIZE)
    } else {
        androidx.compose.runtime.derivedStateOf(false)
    }

    /**
     * Only a holder built with kind 1 holds a deque; for any other kind this cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    open fun enqueue(element: PooledItem) {
        (queue as ArrayDeque<PooledItem>).enqueue(element)
    }
}

private inline fun ArrayDeque<PooledItem>.enqueue(element: PooledItem) {
    if (size < MAX_SIZE) {
        offer(element)
    }
}

private const val MAX_SIZE = 20
