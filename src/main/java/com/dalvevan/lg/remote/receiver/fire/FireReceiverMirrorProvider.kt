package com.dalvevan.lg.remote.receiver.fire

import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorErrorType
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorStatusListener
import app.mirror.MirrorStartContext
import app.mirror.MirrorListener
import app.mirror.MirrorFacade
import app.mirror.MirrorStartContext as LaunchRequest
import app.mirror.MirrorProvider
import app.mirror.MirrorStartResult
import util.MainHandler

/**
 * Listeners are stored in one shared object, so the latest setStateListener call replaces any
 * earlier one for every caller.
 */
object FireReceiverMirrorProvider : MirrorProvider {
    private var listener: MirrorListener? = null

    /**
     * Removing before adding means repeated calls leave one registration, so each status event is
     * not delivered more than once.
     */
    internal fun ensureListenerRegistered() {
        FireReceiverController.removeMirrorStatusListener(fireMirrorListener)
        FireReceiverController.addMirrorStatusListener(fireMirrorListener)
    }

    /**
     * Started is returned as soon as the state check is dispatched; the real outcome arrives later
     * through fireMirrorListener.
     */
    override fun start(context: MirrorStartContext): MirrorStartResult {
        val device = FireReceiverController.resolveAmazonDevice(context.device)
        // The merged ActionDispatcher2 (3): the check's result starts the mirror on the main thread.
        FireReceiverController.checkReceiverStateForMirror(device) { ready -> startMirrorOnThread(context, ready) }
        return MirrorStartResult.Started
    }

    override fun isMirroring(): Boolean {
        return FireReceiverController.isMirror()
    }

    fun setStateListener(listener: MirrorListener?) {
        this.listener = listener
    }

    private val fireMirrorListener: MirrorStatusListener = object : MirrorStatusListener {
        override fun onStart(enableHEVC: Boolean) {}
        override fun onError(type: MirrorErrorType, msg: String?) {
            listener?.onError(null)
        }

        override fun onMirroring() {
            // Analytics is reported only once mirroring is live, not in onStart.
            // DeviceAnalytics.reportFireMirrorCast("mirror") (another generation's analytics; pending)
            listener?.onStart()
        }

        override fun onStop() {
            listener?.onStop()
        }
    }

    fun startMirrorOnThread(request: LaunchRequest, flag: Boolean) {
        // The merged FireFlagRunnable (case 0, onBufferStateReceived: this provider's applyMirrorState).
        MainHandler.post { applyMirrorState(request, flag) }
    }

    /**
     * Does nothing unless the mirror facade holds a session (MirrorListenerHolder.instance). With flag false, a pending install
     * retry gives only onStop; otherwise onStop is followed by onError.
     */
    fun applyMirrorState(request: LaunchRequest, flag: Boolean) {
        if (MirrorFacade.activeSession != null) {
            if (flag) {
                FireReceiverController.startMirror(request.activity, false)
            } else if (FireReceiverController.isAwaitingInstallRetry()) {
                listener?.onStop()
            } else {
                listener?.onStop()
                listener?.onError(null)
            }
        }
    }

    override fun stop() {
        FireReceiverController.cancelReceiverOnlineWait()
        FireReceiverController.stopMirror()
    }
}
