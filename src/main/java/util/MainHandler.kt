package util

import android.os.Handler
import android.os.Looper

/** The main thread's handler, shared by callers that post work back to the UI thread. */
object MainHandler {
    val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
