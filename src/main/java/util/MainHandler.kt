package util

import app.ui4.MainThread

/** The main thread's handler, shared by the code that posts work to the main thread. */
object MainHandler {
    val handler = MainThread.mainHandler

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun postDelayed(delayMs: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMs)
    }
}
