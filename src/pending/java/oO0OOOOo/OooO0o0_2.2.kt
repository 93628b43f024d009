/*
 * Active OooO00o_2 that records a thread and unparks it on OooOo0O, unless the call already runs
 * on that thread.
 */
package oO0OOOOo

import java.util.concurrent.locks.LockSupport

class OooO0o0_2<T>(
    parentContext: oO00Oo.OooO0oO_2,
    @JvmField val Oooo0o: Thread,
    @JvmField val Oooo0oO: Ooooo00_2?
) : oO0OOOOo.OooO00o_2<T>(parentContext, true) {
    override fun OooOo0O(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != Oooo0o)
            LockSupport.unpark(Oooo0o)
    }
}
