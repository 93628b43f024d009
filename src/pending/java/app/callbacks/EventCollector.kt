package app.callbacks

import app.flow.SharedEvent
import collections.ItemVector
import kotlinx.coroutines.flow.FlowCollector
import snapshot.IntCellImpl

class EventCollector<T>(
    val stateHolder: ItemVector<SharedEvent>,
    val buffer: ViewModelState,
) : FlowCollector<T> {
    /**
     * A value that is not a SharedEvent throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        val event = value as SharedEvent
        val list = stateHolder

        // Start events are added, and each end event removes its matching start. Other events
        // change nothing but still republish the flags.
        when (event) {
            is SharedEvent.Activated,
            is SharedEvent.Entered,
            is SharedEvent.Touch.Down,
            -> list.add(event)
            is SharedEvent.Deactivated -> list.remove(event.start)
            is SharedEvent.Exited -> list.remove(event.start)
            is SharedEvent.Touch.Up -> list.remove(event.start)
            is SharedEvent.Touch.Cancelled -> list.remove(event.start)
            else -> {}
        }

        // Bit flags of the events still active: 1 entered, 2 activated, 4 touch down.
        val content = list.content
        val size = list.size
        // For example, an entered event and a touch down both active give 1 or 4 = 5.
        var count = 0
        // Only the first size slots are read, since the backing array can be longer.
        for (i in 0 until size) {
            when (content[i] as SharedEvent) {
                is SharedEvent.Activated -> count = count or 2
                is SharedEvent.Entered -> count = count or 1
                is SharedEvent.Touch.Down -> count = count or 4
                else -> {}
            }
        }
        (this@EventCollector.buffer.stateFlow as IntCellImpl).intValue = count
    }
}
