/*
 * Pairs an event source with an int state, starting at 0, which EventCollector overwrites with its
 * bit mask.
 */
package app.callbacks

import androidx.compose.runtime.mutableIntStateOf
import app.flow.SharedEventSource
import androidx.compose.runtime.MutableIntState as IntCell

class ViewModelState(
    val source: SharedEventSource,
) {
    val stateFlow: IntCell = mutableIntStateOf(0)
}
