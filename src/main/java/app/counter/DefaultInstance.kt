package app.counter

/**
 * Shared instance without state.
 */
object DefaultInstance
