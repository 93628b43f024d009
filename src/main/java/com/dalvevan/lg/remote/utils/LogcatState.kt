package com.dalvevan.lg.remote.utils

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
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

    val logsLiveData = MutableLiveData<CopyOnWriteArrayList<String>>()
    val loggingEnabled = MutableLiveData<Boolean>()

}
