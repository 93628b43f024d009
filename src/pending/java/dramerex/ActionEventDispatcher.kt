/*
 * Sends three kinds of default callback to every registered subscriber. Each callback walks the
 * subscribers map held by BaseEventDispatcher. It wraps each id and subscriber pair in a task of
 * the matching type and launches that task as its own coroutine in the shared dispatcher scope.
 */
package dramerex

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionEventDispatcher(
    dispatcherScope: CoroutineScope,
    subscribers: Map<String, EventSubscriber>,
    info: DispatcherInfo
) : BaseEventDispatcher(dispatcherScope, subscribers, info), ActionEventListener {

    override suspend fun onInitDefault() {
        // Returns once every coroutine is launched and does not wait for any of them. Subscribers
        // then run concurrently in no set order, and an empty map launches nothing.
        subscribers.forEach { (id, sub) ->
            val event = InitDefaultTask(id, sub, null)
            val dispatcherScope = this.dispatcherScope
            dispatcherScope.launch(EmptyCoroutineContext, block = LaunchBlock(event, null))
        }
    }

    override suspend fun onEventDefault() {
        subscribers.forEach { (id, sub) ->
            val event = EventDefaultTask(id, sub, null)
            val dispatcherScope = this.dispatcherScope
            dispatcherScope.launch(EmptyCoroutineContext, block = LaunchBlock(event, null))
        }
    }

    override suspend fun onRequestDefault() {
        subscribers.forEach { (id, sub) ->
            val event = RequestDefaultTask(id, sub, null)
            val dispatcherScope = this.dispatcherScope
            dispatcherScope.launch(EmptyCoroutineContext, block = LaunchBlock(event, null))
        }
    }
}
