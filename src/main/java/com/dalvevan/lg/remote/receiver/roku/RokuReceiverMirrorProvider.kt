package com.dalvevan.lg.remote.receiver.roku

import app.mirror.MirrorListener

/**
 * Minimal piece of the Roku receiver mirror transport for the Application's start (owned by the
 * mirror work; the fuller copy waits in src/pending/java): the state listener the Application sets.
 */
object RokuReceiverMirrorProvider {
    private var listener: MirrorListener? = null

    fun setStateListener(listener: MirrorListener?) {
        this.listener = listener
    }
}
