package dramerex

import kotlin.coroutines.cancellation.CancellationException

internal interface SafeRunner {
    // Runs the block; any exception is reported and turned into a null result.
    fun runSafely(name: String?, block: () -> Any?): Any? {
        try {
            return block()
        } catch (error: Exception) {
            (this as ErrorReporter).reportError(name, error)
            return null
        }
    }

    // Suspending variant of runSafely.
    suspend fun runSuspendCatching(name: String, block: suspend () -> Any?): Any? = try {
        // CancellationException is rethrown, so cancellation still propagates.
        val v = block()
        v
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        (this as ErrorReporter).reportError(name, error)
        null
    }

}
