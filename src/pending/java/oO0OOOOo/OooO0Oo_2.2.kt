/*
 * Keeps an iterator, the last result and a label between resumptions. invokeSuspend stores the
 * result, flags the label and re-enters oO00Oo0o.OooO0O0_2.OooO0OO with this object.
 */
package oO0OOOOo

@oO00OoO.OooO0o0_2(c = "kotlinx.coroutines.AwaitKt", f = "Await.kt", l = [58], m = "joinAll")
class OooO0Oo_2 : oO00OoO.OooO0OO_2 {
    @JvmField
    var Oooo0O0: Iterator<*>? = null
    @JvmField
    var Oooo0OO: Any? = null
    @JvmField
    var Oooo0o0: Int = 0

    // Always fails.
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: oO00Oo.OooO0Oo_2<Any?>?) : super(completion)

    override fun invokeSuspend(result: Any?): Any? {
        Oooo0OO = result
        // Sets the sign bit of the label.
        Oooo0o0 = Oooo0o0 or Int.MIN_VALUE
        return oO00Oo0o.OooO0O0_2.OooO0OO(null, this)
    }
}
