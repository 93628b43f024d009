package app.ui

import app.functions2.ComputedLocal

/**
 * Yields null when the context chain contains no Activity.
 */
object ActivityFinderHolder {
    // Resolves the Activity behind the current context
    val ACTIVITY_FINDER = ComputedLocal(DispatchFunction(0))
}
