package cast

import kotlinx.coroutines.CoroutineScope

/**
 * Minimal piece (owned by the cast work): the start-up job the Application launches on the cast
 * scope (kind 2): it starts the engine's status poller on the engine set by the Application.
 */
class CastStartupTask(val kind: Int, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            CastFacade.statusPoller.value.engine = CastFacade.engine
        }
    }
}
