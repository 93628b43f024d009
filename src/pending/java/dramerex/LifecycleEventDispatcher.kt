/*
 * Relays eight lifecycle callbacks to the handlers in the inherited map. Each callback builds an
 * event of its own type for every map entry and launches it in a separate coroutine on the
 * inherited scope. All eight methods share the same loop and differ only in the event class they
 * create. Because events are launched rather than run inline, each callback returns at once, and
 * handlers from one callback may still be running when the next one arrives.
 */
package dramerex

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LifecycleEventDispatcher(scope: CoroutineScope, map: Map<String, EventHandler?>, config: EventConfig) : EventDispatcherBase(scope, map, config), LifecycleListener {
    override fun onCreate() {
        // The map's value, named key here, may be null and is passed on unchanged; an empty map
        // launches nothing.
        for ((eventName, key) in map) {
            val lifecycleEvent = CreateEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onDestroy() {
        for ((eventName, key) in map) {
            val lifecycleEvent = DestroyEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onLoad() {
        for ((eventName, key) in map) {
            val lifecycleEvent = LoadEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onPause() {
        for ((eventName, key) in map) {
            val lifecycleEvent = PauseEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onResume() {
        for ((eventName, key) in map) {
            val lifecycleEvent = ResumeEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onRestart() {
        for ((eventName, key) in map) {
            val lifecycleEvent = RestartEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onStart() {
        for ((eventName, key) in map) {
            val lifecycleEvent = StartEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }

    override fun onStop() {
        for ((eventName, key) in map) {
            val lifecycleEvent = StopEvent(eventName, key, null)
            scope.launch(EmptyCoroutineContext, block = EventBlock(lifecycleEvent, null))
        }
    }
}
