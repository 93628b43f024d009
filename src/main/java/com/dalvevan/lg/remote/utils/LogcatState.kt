package com.dalvevan.lg.remote.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Copy-on-write storage lets readers iterate the logs while other threads append.
 */
object LogcatState {

    val logs = CopyOnWriteArrayList<String>()

    /** Lines kept at most; the oldest go first. */
    private const val MAX_LINES = 1000

    private val logcatThread by lazy {
        HandlerThread("Logcat")
    }

    private val logcatHandler by lazy {
        Handler(logcatThread.looper)
    }

    val logsLiveData = MutableLiveData<CopyOnWriteArrayList<String>>()
    val loggingEnabled = MutableLiveData<Boolean>()

    private val timeFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    }

    /**
     * Adds one line (time, level, tag, message) while logging runs ([loggingEnabled], the log
     * page's START/STOP button) and posts the list to its observers.
     */
    fun add(level: Char, tag: String, message: String) {
        if (loggingEnabled.value != true) return
        val line = "${timeFormat.get()!!.format(Date())} $level/$tag: $message"
        synchronized(logs) {
            logs.add(line)
            while (logs.size > MAX_LINES) logs.removeAt(0)
        }
        // On the main thread the observers get the list at once; other threads post it there.
        if (Looper.myLooper() == Looper.getMainLooper()) logsLiveData.value = logs else logsLiveData.postValue(logs)
    }

}
