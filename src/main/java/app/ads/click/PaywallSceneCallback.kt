/*
 * Suspending callback that ignores its coroutine scope argument and just runs the given action.
 */
package app.ads.click

import kotlinx.coroutines.CoroutineScope as ComposeEvent

class PaywallSceneCallback(
    private val action: () -> Unit
) : suspend (ComposeEvent) -> Unit {

    override suspend fun invoke(event: ComposeEvent) {

        action()

    }

}
