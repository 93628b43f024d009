package com.dalvevan.googlecast_sender

import util.HubThread
import android.os.Handler
import android.os.HandlerThread

/**
 * Minimal piece of the Google Cast mirror sender for the Application's start (owned by the mirror
 * work; the fuller copy waits in src/pending/java): its thread and handler.
 */
object GoogleCastSenderManager {
    val workerThread = HubThread("GoogleCastSenderManager")
    lateinit var handler: Handler
}
