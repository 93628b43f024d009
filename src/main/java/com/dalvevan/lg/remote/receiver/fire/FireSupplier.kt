package com.dalvevan.lg.remote.receiver.fire

import app.cast2.CastFacade

/** Minimal piece (the fuller copy waits in src/pending/java): kind 1, the Fire TV receiver's hook when it drops, stops the cast with a disconnect. */
class FireSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 1) CastFacade.castMediaAndDisconnect(true)
        return Unit
    }
}
