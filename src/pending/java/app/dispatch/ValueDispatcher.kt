/*
 * Function0 whose result depends on kind: 0 asks AdContext for a secondary value, and any other
 * kind advances the session sequence and returns the new value as a string.
 */
package app.dispatch

import app.session.SessionSequence

class ValueDispatcher : Function0<Any> {
    @JvmField
    val kind: Int

    @JvmField
    val arg: Any?

    constructor(kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
    }

    override fun invoke(): Any {
        when (this.kind) {
            0 -> return AdContext.resolveSecondaryValue(this.arg as AdContext)
            else -> return (this.arg as SessionSequence).next().toString()
        }
    }
}
