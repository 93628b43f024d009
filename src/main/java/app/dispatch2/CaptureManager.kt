package app.dispatch2

import util.HubThread
import android.content.Context
import android.os.Handler
import android.os.HandlerThread

/**
 * Minimal piece of the screen-capture manager for the Application's start (owned by the mirror
 * work; the fuller copy waits in src/pending/java): the context and the capture thread.
 */
object CaptureManager {
    var context: Context? = null
    val workerThread = HubThread("CaptureManager")
    var workHandler: Handler? = null
}
