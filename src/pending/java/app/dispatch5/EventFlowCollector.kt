/*
 * Tracks which gesture events are still open. Moves, downs and releases are added to a buffer, and
 * drag start, drag end, drag and cancel events remove their payload. After every emit, a bit mask
 * of the kinds left in the buffer is pushed to a FlagSink.
 */
package app.dispatch5

import composeruntime.FlagSink
import interactions.DownEvent
import interactions.DragEnd
import interactions.DragStart
import interactions.GestureEvent
import interactions.MoveEvent
import interactions.PressEvents
import kotlinx.coroutines.flow.FlowCollector
import remote.pairing.EventBuffer

class EventFlowCollector<T>(
    val pendingEvents: EventBuffer<GestureEvent>,
    val flagHolder: CounterState
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Any value that is not a GestureEvent throws ClassCastException here, before the buffer
        // changes.
        val event = value as GestureEvent


        when (event) {
            is MoveEvent,
            is DownEvent,
            is PressEvents.Release -> {
                pendingEvents.add(event)
            }


            is DragStart -> {
                pendingEvents.remove(event.payload)
            }


            is DragEnd -> {
                pendingEvents.remove(event.payload)
            }

            is PressEvents.Drag -> {
                pendingEvents.remove(event.payload)
            }

            is PressEvents.Cancel -> {
                pendingEvents.remove(event.payload)
            }
        }


        // One bit per kind of event that is still pending.
        var flags = 0

        // Only the first size entries of content are read, and the flags are recomputed even when
        // the event matched no branch above. Example: a buffer holding a DownEvent and a
        // PressEvents.Release gives 1 or 4 = 5, and an empty buffer gives 0.
        val content = pendingEvents.content
        val size = pendingEvents.size
        for (idx in 0 until size) {
            when (content[idx] as GestureEvent) {
                is MoveEvent -> flags = flags or 2
                is DownEvent -> flags = flags or 1
                is PressEvents.Release -> flags = flags or 4
            }
        }

        (flagHolder.stateHolder as FlagSink).setFlags (flags)
    }
}
