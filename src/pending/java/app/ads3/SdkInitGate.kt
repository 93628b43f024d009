package app.ads3

import dramerex.o0OOo000_2
import app.viewport.MainHandler
import util.lock.SyncLock

object SdkInitGate {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingRequests = ArrayDeque<() -> Unit>()

    @Volatile
    @JvmField
    var sdkReady = false

    /**
     * Posts the action to the main thread if the SDK is ready. Otherwise it is queued in
     * pendingRequests and not run here.
     */
    @JvmStatic
    fun dispatchWhenSdkReady(action: () -> Unit) {
        var immediateAction: (() -> Unit)? = action

        synchronized(lock) {
            if (!sdkReady) {
                // SyncLock is read under its own lock while this lock is held. Once it reports
                // initialized, sdkReady caches that so later calls skip the check.
                val initialized = synchronized(SyncLock.lock) { SyncLock.initialized }
                if (!initialized) {
                    // Held back until the SDK has finished initializing
                    pendingRequests.addLast(action)
                    immediateAction = null
                } else {
                    sdkReady = true
                }
            } else {
                sdkReady = true
            }
        }

        // Posted after leaving the lock, so the lock is not held while the post happens.
        immediateAction?.let { MainHandler.post(o0OOo000_2(6, it)) }
    }
}
