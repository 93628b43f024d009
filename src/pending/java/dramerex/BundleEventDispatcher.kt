/*
 * Fans each received Bundle out to every entry of the inherited map, with one coroutine launched
 * per entry in the inherited scope.
 */
package dramerex

import android.os.Bundle
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BundleEventDispatcher(scope: CoroutineScope, map: Map<String, EventHandler?>, config: EventConfig) : EventDispatcherBase(scope, map, config), BundleListener {
    override suspend fun onBundle(bundle: Bundle) {
        for ((eventName, key) in map) {
            val bundleEvent = BundleEvent(eventName, key, null, bundle)
            // launch returns at once, so onBundle does not wait for any handler to finish.
            scope.launch(EmptyCoroutineContext, block = EventBlock(bundleEvent, null))
        }
    }
}
