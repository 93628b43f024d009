package com.dalvevan.lg.remote.utils

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.o0ooOOo_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Copy-on-write storage lets readers iterate the logs while other threads append.
 */
object LogcatState {

    val logs = CopyOnWriteArrayList<String>()

    private val logcatThread by lazy {
        HandlerThread("Logcat")
    }

    private val logcatHandler by lazy {
        Handler(logcatThread.looper)
    }

    val logsLiveData = o0ooOOo_2<CopyOnWriteArrayList<String>>()
    val loggingEnabled = o0ooOOo_2<Boolean>()

}
