/*
 * start builds one PrefetchJob from the context and launches it as a coroutine in the context's
 * own scope. It returns without waiting for the job to finish.
 */
package dramerex

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class PrefetchTask(private val prefetchContext: PrefetchContext) : Startable {

    override fun start() {
        val launchInfo = PrefetchJob(prefetchContext, null, 1)

        val CoroutineScope = prefetchContext.coroutineScope
        CoroutineScope.launch(EmptyCoroutineContext, block = LaunchBlock(launchInfo, null))
    }
}
