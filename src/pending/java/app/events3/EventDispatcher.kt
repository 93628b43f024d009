/*
 * Declares an observer that can also send its events into a given EventSink.
 */
package app.events3

import app.observer.Observer

interface EventDispatcher : Observer {

    fun dispatch(eventSink: EventSink)
}
