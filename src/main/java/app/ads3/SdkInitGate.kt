package app.ads3

import util.MainHandler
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
        // o0OOo000_2 (merged) case 6 runs the function: un-merged here.
        immediateAction?.let { MainHandler.post { it() } }
    }
}
