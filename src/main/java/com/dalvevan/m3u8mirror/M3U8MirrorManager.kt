package com.dalvevan.m3u8mirror

import util.HubThread
import android.os.Handler
import android.os.HandlerThread

/**
 * Minimal piece of the HLS mirror for the Application's start (owned by the mirror work; the fuller
 * copy waits in src/pending/java): its thread, the server port and the segment folder.
 */
object M3U8MirrorManager {
    val workerThread = HubThread("M3U8MirrorManager")
    private val handlerLazy = lazy { Handler(workerThread.looper) }
    var basePath = ""
    var port = 0

    fun getHandler(): Handler = handlerLazy.value
}
