package app.ui4

import android.os.Handler
import android.os.Looper

object MainThread {
    val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        // Runs immediately on the main thread. Calls from other threads are posted and run later.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.postDelayed(runnable, 0L)
        }
    }
}
