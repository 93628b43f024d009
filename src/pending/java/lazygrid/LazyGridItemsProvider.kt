/*
 * Builds the prefetch requests for one grid line and returns their handles, which the drag handler
 * keeps as its current batch. It reads the approach layout once lookahead has occurred, otherwise
 * the latest measure result, and asks that result for the item indices and constraints of the
 * line. Each item is scheduled on the grid's prefetch state. All reads run in a non-observable
 * snapshot so reading layout state does not subscribe the caller. With no measure result, the
 * returned list is empty.
 */
package lazygrid

import kotlin.jvm.internal.Ref
import snapshots.StateSnapshot
import state.MutableStateHolder
import app.dispatch4.StorageProvider

class LazyGridItemsProvider(
    @JvmField val state: LazyGridState,
) {
    // Schedules prefetch requests for the items of the given line without snapshot read observation.
    fun getLineItems(index: Int): ArrayList<Any?> {
        val currentPlaceable: ArrayList<Any?> = ArrayList()
        val gridState: LazyGridState = this.state
        val previousSnapshot = StateSnapshot.Manager.currentThreadSnapshot()
        val readObserver: ((Any?) -> Unit)?
        if (previousSnapshot != null) {
            readObserver = previousSnapshot.readObserver()
        } else {
            readObserver = null
        }
        val currentSnapshot = StateSnapshot.Manager.makeCurrentNonObservable(previousSnapshot)
        try {
            val measureResult: GridMeasureResult? =
                if (gridState.hasLookaheadOccurred) {
                    gridState.approachLayoutInfo
                } else {
                    (gridState.layoutInfoState as MutableStateHolder).value as GridMeasureResult
                }
            if (measureResult != null) {
                // One counter, starting at 1, is shared by every callback scheduled for this line.
                val callbackCounter = Ref.IntRef()
                callbackCounter.element = 1
                val prefetchInfo: List<Pair<Int, LayoutConstraints>> = measureResult.prefetchInfoRetriever.invoke(index)
                val size = prefetchInfo.size
                for (i in 0 until size) {
                    val info = prefetchInfo.get(i)
                    val prefetchState = gridState.prefetchState
                    val itemIndex = (info.first as Number).toInt()
                    val constraints = info.second.value
                    val storageProvider: StorageProvider = LazyGridState.storageProvider
                    currentPlaceable.add(
                        prefetchState.schedule(
                            itemIndex,
                            constraints,
                            false,
                            LinePrefetchCallback(null, callbackCounter, prefetchInfo, index, measureResult),
                        )
                    )
                }
            }
        } finally {
            // Restored in finally so the caller's snapshot and read observer come back even when
            // scheduling throws.
            StateSnapshot.Manager.restoreNonObservable(previousSnapshot, currentSnapshot, readObserver)
        }
        return currentPlaceable
    }
}
