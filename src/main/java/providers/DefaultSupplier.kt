package providers

import app.cast2.CastFacade

/** The Roku receiver's hook when it drops (kind 3): stops the cast with a disconnect, as the Fire TV receiver's does. */
class DefaultSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 3) CastFacade.castMediaAndDisconnect(true)
        return Unit
    }
}
