/*
 * Collects interaction events from a flow and keeps a vector of those still in progress. It then
 * publishes a bit mask of what is active into the int state of a ViewModelState. Start events are
 * added to the vector, and each end event removes the start event it carries. After every event
 * the whole vector is rescanned, so the mask reflects all events still held, not just the latest
 * one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction as SharedEvent
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState as IntCellImpl
import androidx.compose.runtime.collection.MutableVector as ItemVector
import kotlinx.coroutines.flow.FlowCollector

class EventCollector<T>(
    val stateHolder: ItemVector<SharedEvent>,
    val buffer: ViewModelState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be an Interaction; any other type fails this cast.
        val event = value as SharedEvent
        val list = stateHolder

        // Unfocus, Exit, Release and Cancel each carry the start event they end, so removing it
        // pairs the two; other interaction kinds leave the vector unchanged.
        when (event) {
            is FocusInteraction.Focus,
            is HoverInteraction.Enter,
            is PressInteraction.Press,
            -> list.add(event)
            is FocusInteraction.Unfocus -> list.remove(event.focus)
            is HoverInteraction.Exit -> list.remove(event.enter)
            is PressInteraction.Release -> list.remove(event.press)
            is PressInteraction.Cancel -> list.remove(event.press)
            else -> {}
        }

        // Bit flags of the events still active: 1 entered, 2 activated, 4 touch down.
        val content = list.content
        // The backing array can have more slots than size, so only the first size entries are
        // read.
        val size = list.size
        // Example: a Focus and a Press still held give 2 or 4 = 6, and an empty vector gives 0.
        var count = 0
        for (i in 0 until size) {
            when (content[i] as SharedEvent) {
                is FocusInteraction.Focus -> count = count or 2
                is HoverInteraction.Enter -> count = count or 1
                is PressInteraction.Press -> count = count or 4
                else -> {}
            }
        }
        (this@EventCollector.buffer.stateFlow as IntCellImpl).intValue = count
    }
}
