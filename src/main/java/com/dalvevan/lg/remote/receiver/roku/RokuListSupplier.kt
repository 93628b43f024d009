package com.dalvevan.lg.remote.receiver.roku

/** Minimal piece (the fuller copy waits in src/pending/java): kind 2 is the hook that does nothing, set when the Application ends. */
class RokuListSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
