package com.dalvevan.lg.remote.receiver.fire

import app.mirror.MirrorListener
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorErrorType
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorStatusListener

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
        FireReceiverController.addMirrorStatusListener(object : MirrorStatusListener {
            override fun onStart(enableHEVC: Boolean) {}
            override fun onError(type: MirrorErrorType, msg: String?) { listener?.onError(null) }
            override fun onMirroring() { listener?.onStart() }
            override fun onStop() { listener?.onStop() }
        })
    }

    fun setStateListener(listener: MirrorListener?) {
        this.listener = listener
    }
}
