/*
 * Waits on an array of Oooo0o_2 items and resumes a continuation with their results in array
 * order. notCompletedCount starts at the array size. Each OooO00o_2 node decrements it when its
 * item completes normally. On a failure, a node tries to complete the continuation with an
 * OooOo0O_2. If that succeeds, it disposes every node's handle through the OooO0O0_2 held in its
 * _disposer field.
 */
package oO0OOOOo

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class OooO0OO_2<T>(
    @JvmField val OooO00o: Array<out Oooo0o_2<T>>
) {
    companion object {
        @JvmField
        val OooO0O0: AtomicIntegerFieldUpdater<OooO0OO_2<*>> =
            AtomicIntegerFieldUpdater.newUpdater(OooO0OO_2::class.java, "notCompletedCount\$volatile")

        @JvmField
        val OoooO00 =
            AtomicReferenceFieldUpdater.newUpdater(OooO0OO_2.OooO00o_2::class.java, Any::class.java, "_disposer\$volatile")
    }

    @Volatile
    private var `notCompletedCount$volatile`: Int = OooO00o.size

    inner class OooO00o_2(
        @JvmField val Oooo0oO: OooOO0o_2
    ) : oo000o_2() {
        lateinit var Oooo0oo: OoooOOo_2

        // Accessed only through OoooO00.
        @Volatile
        private var `_disposer$volatile`: Any? = null

        override fun OooO(): Boolean = false

        override fun OooOO0(cause: Throwable?) {
            val continuation = Oooo0oO
            if (cause != null) {
                // The continuation is completed and the handlers disposed only when a non-null
                // token comes back.
                val token = continuation.OooOoo(OooOo0O_2(cause, false), null)
                if (token != null) {
                    continuation.Oooo00o(token)
                    val disposer = OooO0OO_2.OoooO00.get(this) as OooO0O0_2?
                    if (disposer != null) {
                        disposer.OooO00o()
                        return
                    }
                }
            } else {
                // Only the last of N normal completions reaches zero, so results are gathered
                // once. With 3 items, the third decrement returns 0.
                if (OooO0OO_2.OooO0O0.decrementAndGet(this@OooO0OO_2) == 0) {
                    val deferreds = this@OooO0OO_2.OooO00o
                    val results = ArrayList<Any?>(deferreds.size)
                    for (deferred in deferreds) {
                        results.add(deferred.OooO())
                    }
                    continuation.resumeWith(results)
                }
            }
        }
    }

    inner class OooO0O0_2(
        @JvmField val Oooo0O0: Array<OooO00o_2>
    ) : OooO_2 {
        fun OooO00o() {
            for (node in Oooo0O0) {
                node.Oooo0oo.dispose()
            }
        }

        override fun OooO0O0(cause: Throwable?) {
            OooO00o()
        }

        override fun toString(): String = "DisposeHandlersOnCancel[$Oooo0O0]"
    }
}
