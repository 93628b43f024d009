/*
 * Pairs a StateSynchronizer with an atomic slot for the current Entry, which wraps a
 * CoroutineHandle. collectSafely wraps the holder and the block in a MutateBlock and returns
 * whatever CoroutineUtils.scope yields for it.
 */
package app.dispatch4

import app.coroutines.CoroutineHandle
import app.coroutines.CoroutineUtils
import app.lock.StateSynchronizer
import java.util.concurrent.atomic.AtomicReference

class StateHolder {

    @JvmField
    val mutex = StateSynchronizer()

    @JvmField
    val cachedValue = AtomicReference<Entry?>(null)

    class Entry(job: CoroutineHandle) {
        init {
            Priority.Default
        }

        @JvmField
        val job: CoroutineHandle = job
    }

    companion object {
        @JvmStatic
        suspend fun collectSafely(holder: StateHolder, block: Function1<Any?, Any?>): Any? {
            Priority.Default
            return CoroutineUtils.scope(MutateBlock(holder, block, null))
        }
    }
}
