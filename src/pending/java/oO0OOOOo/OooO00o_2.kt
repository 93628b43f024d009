/*
 * Base class that is both an o00oO0o_2 and a continuation. Its context is parentContext plus the
 * object itself, and getContext and getCoroutineContext both return it. o00Ooo starts block
 * according to the start mode's ordinal. Every outcome returns through resumeWith, which wraps a
 * failure in OooOo0O_2 and passes the result through Ooooo00. OooooOo later sends failed states to
 * o00O0O and other states to o00Oo0; both do nothing unless a subclass overrides them.
 */
package oO0OOOOo

import dramerex.o00ooOoo_2
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.DispatchException

abstract class OooO00o_2<T>(
    parentContext: oO00Oo.OooO0oO_2,
    active: Boolean
) : o00oO0o_2(active), oO00Oo.OooO0Oo_2<T>, Oooo000_2 {
    @JvmField
    val Oooo0o0: oO00Oo.OooO0oO_2

    init {
        OoooOOO(parentContext.get(o00Ooo_2.OooO00o_2.Oooo0O0))
        Oooo0o0 = parentContext.plus(this)
    }

    final override fun Oooo0OO(): String =
        (javaClass.simpleName + " was cancelled")

    @Suppress("UNCHECKED_CAST")
    final override fun OooooOo(state: Any?) {
        if (state is OooOo0O_2) {
            // The handled flag is true only when the state's atomic field reads 1.
            o00O0O(state.OooO00o, OooOo0O_2.OooO0O0.get(state) == 1)
            return
        }
        o00Oo0(state as T)
    }

    final override fun getContext(): oO00Oo.OooO0oO_2 = Oooo0o0

    final override fun getCoroutineContext(): oO00Oo.OooO0oO_2 = Oooo0o0

    final override fun o000oOoO(e: CompletionHandlerException) {
        OooOooO_2.OooO00o(Oooo0o0, e)
    }

    open fun o00O0O(cause: Throwable, handled: Boolean) {}

    open fun o00Oo0(value: T) {}

    fun o00Ooo(
        start: Oooo00o_2,
        receiver: OooO00o_2<T>,
        block: kotlin.jvm.functions.Function2<OooO00o_2<T>, oO00Oo.OooO0Oo_2<T>, Any?>
    ) {
        when (start.ordinal) {
            // Mode 0 starts the intercepted continuation through util.accumulate.OooO0oO_2. If
            // that throws, the cause is unwrapped from DispatchException, reported through
            // resumeWith as a failure and then rethrown.
            0 -> try {
                val intercepted = o00ooOoo_2.OooOOOo(o00ooOoo_2.OooOOO0(receiver, this, block))
                util.accumulate.OooO0oO_2.OooO00o(Unit, intercepted)
            } catch (e: Throwable) {
                var cause = e
                if (cause is DispatchException) {
                    cause = cause.Oooo0O0
                }
                resumeWith(oO00OOoo.OooOOOO_2.OooO00o(cause))
                throw cause
            }
            // Nothing is started in this mode.
            1 -> {}
            2 -> o00ooOoo_2.OooOOOo(o00ooOoo_2.OooOOO0(receiver, this, block))
                .resumeWith(Unit)
            // Mode 3 runs block immediately on this thread. It installs a value for the context
            // and restores the old value in finally. A suspended result is left for later; any
            // other result, or a throw, completes this object.
            3 -> {
                val result = try {
                    val context = Oooo0o0
                    val oldValue = oO00o0o0.OooOoO0_2.OooO0OO(context, null)
                    try {
                        if (block !is oO00OoO.OooO00o_2) {
                            o00ooOoo_2.OooOo00(block, receiver, this)
                        } else {
                            block.invoke(receiver, this)
                        }
                    } finally {
                        oO00o0o0.OooOoO0_2.OooO00o(context, oldValue)
                    }
                } catch (e: Throwable) {
                    resumeWith(oO00OOoo.OooOOOO_2.OooO00o(if (e is DispatchException) e.Oooo0O0 else e))
                    return
                }
                if (result !== oO00OoO0.OooO00o_2.COROUTINE_SUSPENDED) {
                    resumeWith(result)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun resumeWith(result: Any?) {
        val exception = oO00OOoo.OooOOO_2.OooO00o(result)
        val state = Ooooo00(if (exception != null) OooOo0O_2(exception, false) else result)
        if (state === OooO0oO_2.OooO0O0) {
            return
        }
        OooOo0o(state)
    }
}
