/*
 * Launches a StartupWork block for the host on its eventBus; start returns without waiting for
 * that work.
 */
package dramerex

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

internal class StartupLauncher(private val host: StartupHost) : Startable {
    override fun start() {
        host.eventBus.launch(EmptyCoroutineContext, block = EventBlock(StartupWork(host, null, 1), null))
    }
}
