package ads.banner.check

import app.ui4.MainThread

/**
 * Wraps block so it runs through MainThread.runOnMainThread.
 */
object MainThreadPoster {
    fun post(block: () -> Unit) {
        // RokuInstallTask case 1 (merged class): runs the block.
        MainThread.runOnMainThread(Runnable { block() })
    }
}
