package fireinstall

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.CopyOnWriteArrayList
import util.HubThread

/**
 * Installs the app's receiver on a Fire TV: the Application starts its thread and hands it the
 * client key; listeners hear of the token a Fire TV grants.
 */
object FireAppInstaller {
    fun interface TokenListener {
        fun onToken(deviceId: String, token: String)
    }

    private var thread: HandlerThread = HubThread("FireAppInstaller")

    /**
     * The installer's thread; the Application quits it when it ends, and a later start gets a new
     * one, already started, so that its looper is there to quit even when its end is asked first.
     */
    val workerThread: HandlerThread
        get() = synchronized(this) {
            if (thread.state == Thread.State.TERMINATED) thread = HubThread("FireAppInstaller").also { it.start() }
            thread
        }
    lateinit var workHandler: Handler
    var clientKey: String = ""
    val listeners = CopyOnWriteArrayList<TokenListener>()
}
