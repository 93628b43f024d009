package com.dalvevan.lg.remote.receiver.fire

/** Minimal piece (the fuller copy waits in src/pending/java): kind 7 is the hook that does nothing, set when the Application ends. */
class FireValueSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
