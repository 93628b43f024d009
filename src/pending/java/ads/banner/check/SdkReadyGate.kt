/*
 * Posts tasks to the main thread once the ads SDK reports that it is initialized, and adds them to
 * pendingTasks while it is not. The first call that sees AdsInitState initialized caches this in
 * sdkInitialized, so later calls skip the AdsInitState lock.
 */
package ads.banner.check

import app.adsinit.AdsInitState
import app.ui4.MainThread
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask

object SdkReadyGate {
    val pendingTasks: ArrayDeque<() -> Unit> = ArrayDeque()

    @Volatile
    var sdkInitialized = false

    val queueLock = Any()

    fun runWhenReady(task: () -> Unit) {
        var localInitialized: Boolean
        synchronized(queueLock) {
            localInitialized = this.sdkInitialized
            if (!localInitialized) {
                synchronized(AdsInitState.lock) {
                    localInitialized = AdsInitState.isInitialized
                }
                if (localInitialized) {
                    this.sdkInitialized = true
                } else {
                    pendingTasks.addLast(task)
                }
            } else {
                this.sdkInitialized = true
            }
        }

        // Queued tasks return here, and posting happens outside queueLock.
        if (!localInitialized) {
            return
        }

        MainThread.runOnMainThread(
            RokuInstallTask(task, 1)
        )
    }
}
