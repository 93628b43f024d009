package com.dalvevan.lg.remote.receiver.fire

import app.mirror.MirrorListener

/**
 * Minimal piece of the Fire TV receiver mirror transport for the Application's start (owned by the
 * mirror work; the fuller copy waits in src/pending/java): the state listener the Application sets,
 * registered once with the receiver controller.
 */
object FireReceiverMirrorProvider {
    private var listener: MirrorListener? = null
    private var registered = false

    internal fun ensureListenerRegistered() {
        if (registered) return
        registered = true
        FireReceiverController.mirrorListeners.add { mirroring -> if (mirroring) listener?.onStart() else listener?.onStop() }
    }

    fun setStateListener(listener: MirrorListener?) {
        this.listener = listener
    }
}
