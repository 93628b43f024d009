package util

import android.os.HandlerThread

/**
 * The worker thread of a process-wide hub. start() starts it once; a later call, as when the
 * Application's onCreate runs again in the same process (a test runner creates one Application
 * per test), leaves the running thread as it is.
 */
open class HubThread(name: String, priority: Int = android.os.Process.THREAD_PRIORITY_DEFAULT) : HandlerThread(name, priority) {
    override fun start() {
        synchronized(this) {
            if (state == State.NEW) super.start()
        }
    }
}
