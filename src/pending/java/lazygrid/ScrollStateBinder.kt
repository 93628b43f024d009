/*
 * Hands the layout's remeasurer to the grid state, which forces remeasures through it.
 */
package lazygrid

import layoutnodes.RemeasurementReceiver
import remeasure.Remeasurer

class ScrollStateBinder(
    @JvmField val state: LazyGridState,
) : RemeasurementReceiver {

    override fun onRemeasurementAvailable(scrollState: Remeasurer) {
        state.remeasurer = scrollState
    }
}
