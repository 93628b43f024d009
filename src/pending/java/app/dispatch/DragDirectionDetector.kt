/*
 * Watches each pointer gesture on a pager and stores, in its drag offset state, how far the
 * pointer moved between the first down and the event in which every pointer lifted. The offset is
 * reset to zero when a gesture begins, so it reads zero while the gesture is still in progress.
 */
package app.dispatch

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.callbacks.ScrollBounds
import app.cast.dispatch.awaitEachGesture
import app.cast.dispatch.awaitFirstDown
import app.functions2.MutableState
import app.graphics.layer.DispatcherSet
import app.graphics.layer.PointerEventData
import app.graphics.layer.PointerInputScope
import geometry.Dimension
import kotlinx.coroutines.coroutineScope

class DragDirectionDetector(
    val pagerState: PagerState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        coroutineScope {
            // Records the distance between the first down and the final up of each gesture
            this@invoke.awaitEachGesture {
                val down = awaitFirstDown(false, DispatcherSet.Initial)
                var up: PointerEventData? = null
                (pagerState.dragOffset as MutableState<Dimension>).value = Dimension(0L)

                // Loops until a single event has all of its changes up; the first change of that
                // event supplies the end position, so with several pointers only that one is
                // measured.
                while (up == null) {
                    val event = awaitPointerEvent(DispatcherSet.Initial)
                    if (event.changes.all { change -> ScrollBounds.changedToUp(change) }) {
                        up = event.changes[0]
                    }
                }

                (pagerState.dragOffset as MutableState<Dimension>).value =
                    Dimension(Dimension.minus(up.position, down.position))
            }
        }
    }
}
