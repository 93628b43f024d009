/*
 * Callbacks for the mirroring lifecycle: start with an HEVC flag, stop, active mirroring, and
 * typed errors.
 */
package com.dalvevan.lg.remote.receiver.fire.mirror

interface MirrorStatusListener {
    fun onStart(enableHEVC: Boolean)
    fun onStop()
    fun onMirroring()
    fun onError(type: MirrorErrorType, msg: String?)
}
