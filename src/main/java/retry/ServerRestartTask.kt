package retry

import android.os.Handler
import android.os.Looper
import app.stream.StreamServerManager
import app.ui4.Logger2

/**
 * kind 3 restarts the local media server that failed to start; while it keeps failing it tries
 * again every 10 s.
 */
class ServerRestartTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val manager = target as StreamServerManager
                try {
                    manager.server.start()
                } catch (e: Exception) {
                    Logger2.logError("ServerRestartTask", "local media server restart failed", e)
                    Handler(Looper.getMainLooper()).postDelayed(this, 10000L)
                }
            }
        }
    }
}
