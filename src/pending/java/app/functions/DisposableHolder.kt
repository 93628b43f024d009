/*
 * Disposes the held resource according to kind: 0 releases an ArrayFactory, 1 cancels a
 * RemoteCallback, and any other kind clears a ListenerAdapter.Holder's listener.
 */
package app.functions

import app.compose.adapters.ListenerAdapter
import app.functions2.Disposable
import app.remote.lambda.RemoteCallback

class DisposableHolder(@JvmField val kind: Int, @JvmField val resource: Any?) : Disposable {
    override fun dispose() {
        when (this.kind) {
            0 -> (this.resource as ArrayFactory).release()
            1 -> (this.resource as RemoteCallback).cancel()
            else -> (this.resource as ListenerAdapter.Holder).listener = null
        }
    }
}
