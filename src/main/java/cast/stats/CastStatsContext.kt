package cast.stats

import app.stream.StreamServerManager
import com.dalvevan.lg.remote.app.LGApplication

/**
 * The local media source: the application and the port of the local media server, which is
 * built on first read (ProviderFactory builds this with the configured port).
 */
class CastStatsContext(
    val application: LGApplication,
    resId: Int,
) {
    /**
     * The string is looked up on first read, not when the object is built.
     */
    val text by lazy { application.getString(resId) }

    val context: LGApplication get() = application

    val localMediaSource: Lazy<StreamServerManager> = lazy { StreamServerManager(application, resId) }

    val serverManager: Lazy<StreamServerManager> get() = localMediaSource
}
