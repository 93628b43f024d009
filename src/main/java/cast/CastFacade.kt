package cast

import cast.stats.CastStatsContext
import com.dalvevan.lg.remote.app.LGApplication
import engine.CastEngine
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import remote.common.utils.DeviceUtils

/**
 * Minimal piece of the cast facade for the Application's start (owned by the cast work; the
 * fuller facades wait in src/pending/java/app/cast*): its scope, the local media context (server on
 * the first free port from 19985), the engine and its status poller.
 */
object CastFacade : CastEngine.Callback {
    class StatusPoller {
        var engine: CastEngine? = null
        val timer: Lazy<Timer> = lazy { Timer("cast_status_poller", true) }
    }

    private var currentScope = CoroutineScope(SupervisorJob())

    /** The cast scope; the Application cancels it when it ends, and a later start gets a new one. */
    val scope: CoroutineScope
        @Synchronized get() {
            if (!currentScope.isActive) currentScope = CoroutineScope(SupervisorJob())
            return currentScope
        }

    @JvmField
    val mediaContext: Lazy<CastStatsContext> =
        lazy { CastStatsContext(LGApplication.mInstance, DeviceUtils.findAvailablePort(19985)) }

    var engine: CastEngine? = null

    @JvmField
    val statusPoller: Lazy<StatusPoller> = lazy { StatusPoller() }

    private var player: CastEngine.Player? = null

    @JvmStatic
    fun getPlayer(): CastEngine.Player? = player

    /** Stops the current cast; the receivers call it when they drop the connection. */
    @JvmStatic
    fun stopCastWithDisconnect(disconnect: Boolean) {
        player?.destroy()
        player = null
    }
}
