package app.counter

/**
 * Mutable integer counter.
 */
data class DeltaCounter(var count: Int = 0)
