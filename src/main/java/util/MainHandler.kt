package util

import android.os.Handler
import android.os.Looper

/** The main thread's handler, shared by the code that posts work to the main thread. */
object MainHandler {
    val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun postDelayed(delayMs: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMs)
    }
}
