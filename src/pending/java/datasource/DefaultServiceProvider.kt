package datasource

import media.MediaHandler
import service.ServiceProvider

/**
 * Provides the default [MediaHandler] factory.
 */
class DefaultServiceProvider : ServiceProvider {
    /**
     * Every call builds a fresh MediaHandler.Factory; no instance is shared.
     */
    override fun factory(): MediaHandler.Factory = MediaHandler.Factory()
}
