package ads.banner.check

import app.ui4.MainThread
import com.dalvevan.lg.remote.receiver.roku.RokuInstallTask

/**
 * Wraps block so it runs through MainThread.runOnMainThread.
 */
object MainThreadPoster {
    fun post(block: () -> Unit) {
        MainThread.runOnMainThread(RokuInstallTask(block, 1))
    }
}
