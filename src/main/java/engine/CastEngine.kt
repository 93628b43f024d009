package engine

import util.HubThread
import android.os.Handler
import android.os.HandlerThread

/**
 * Minimal piece of the cast engine for the Application's start (owned by the cast work): its worker
 * thread and handler, and the callback, implementation and fetcher the Application plugs in.
 */
class CastEngine {
    interface Callback
    interface Impl
    interface Fetcher
    interface Player {
        fun destroy()
    }

    val workerThread = HubThread("cast_engine")
    var workHandler: Handler? = null
    var callback: Callback? = null
    var impl: Impl? = null
    var fetcher: Fetcher? = null
}
