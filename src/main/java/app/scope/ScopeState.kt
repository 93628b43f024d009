package app.scope

import app.remote.lambda.ArrayFactory
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Per-scope bookkeeping: resources stored with or without a key, a lock object, and a volatile
 * closed flag readable without locking.
 */
class ScopeState {

    /**
     * Lock object of this state.
     */
    @JvmField
    val lock = ArrayFactory()

    /**
     * Closeable resources stored under a key.
     */
    @JvmField
    val closeablesByKey = LinkedHashMap<Any?, Any>()

    /**
     * Closeable resources stored without a key.
     */
    @JvmField
    val closeables = LinkedHashSet<Any>()

    /**
     * Whether this state has been closed.
     */
    @Volatile
    @JvmField
    var closed = false

    companion object {

        /**
         * Closes a [closeable] if it is not null, rethrowing any failure as a [RuntimeException].
         */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            // Null is skipped silently; any close failure is wrapped, so callers need not declare
            // checked exceptions.
            if (closeable != null) {
                try {
                    closeable.close()
                    return
                } catch (exception: Exception) {
                    throw RuntimeException(exception)
                }
            }
        }
    }

}
