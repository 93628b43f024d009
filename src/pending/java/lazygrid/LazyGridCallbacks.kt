/*
 * Implements one-argument callbacks as a single function object. The integer kind picks the
 * behaviour and target supplies the receiver. Kind 0 is the grid's drag handler. It accumulates
 * the delta as pending scroll, tries to shift the current measure result in place, falls back to
 * forcing a remeasure, then updates line prefetching and returns the amount consumed. Other kinds
 * schedule prefetch without snapshot read observation, invalidate an action mode, invoke a stored
 * function, test membership, post a LiveData value, store a coordinate, or forward to helpers.
 * Every branch casts target and argument, so kind and target must be paired consistently.
 */
package lazygrid

import actions.ActionModeHost
import android.content.Context
import android.view.ActionMode
import androidx.lifecycle.MutableLiveData
import axis.ScrollAxis
import checks.Preconditions
import com.chartboost.sdk.impl.ci
import com.chartboost.sdk.impl.wb
import com.chartboost.sdk.impl.xl
import com.chartboost.sdk.internal.clickthrough.b
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ai
import com.inmobi.media.Fi
import com.inmobi.media.Hd
import com.inmobi.media.f3
import com.inmobi.media.rm
import gridinfo.ItemOffsets
import keys.MapKey
import layoutnodes.NodeCoordinates
import lazylist.ListPrefetchOwner
import lists.ListHelpers
import mathx.Rounding
import prefetch.NestedPrefetcher
import prefetch.PrefetchState
import snapshots.StateSnapshot
import state.ComposeState
import state.MutableStateHolder
import units.MeasureUnits
import values.ComputedValue
import kotlin.math.abs

/**
 * kind selects the branch of invoke. target is cast inside that branch, so a wrong pairing, or a
 * null target where a value is required, fails at the cast on the first call rather than at
 * construction.
 */
class LazyGridCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {

    override operator fun invoke(a1: Any?): Any? {
        // Only kind 1 uses this, to hold the outer snapshot's read observer so it can be restored.
        var readObserver: ((Any?) -> Unit)? = null
        var result: GridMeasureResult? = null
        return when (kind) {
            0 -> {
                // Applies the drag delta to the current measure result without a full remeasure when possible.
                var distance = -(a1 as Float)
                val gridState = target as LazyGridState
                // At an edge in the requested direction the distance becomes 0, so nothing is
                // added to pending scroll and 0 is returned.
                if (distance < 0.0f && !gridState.canScrollForward() || distance > 0.0f && !gridState.canScrollBackward()) {
                    distance = 0.0f
                } else {
                    // A drag may only start when at most half a pixel is still pending. Anything
                    // larger means an earlier delta was never settled.
                    if (!(abs(gridState.scrollToBeConsumed) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    gridState.scrollToBeConsumed += distance
                    // Totals of half a pixel or less only accumulate. For example, 0.3 stays in
                    // scrollToBeConsumed with no layout work, the full distance is reported as
                    // consumed, and the next call adds to it.
                    if (abs(gridState.scrollToBeConsumed) > 0.5f) {
                        val pending = gridState.scrollToBeConsumed
                        // Measure results shift by whole pixels, so -10.4 pending becomes a delta
                        // of -10.
                        val delta = Rounding.roundToInt(pending)
                        // Fast path: shift the existing measure result by delta. A null copy means
                        // the shift cannot be applied in place and the remeasure branch runs.
                        val copied = ((gridState.layoutInfoState as MutableStateHolder).value as GridMeasureResult)
                            .copyWithScrollDelta(delta, !gridState.hasLookaheadOccurred)
                        if (copied != null) {
                            val approach = gridState.approachLayoutInfo
                            // When an approach layout exists, both results must shift. If only the
                            // main copy succeeds, result stays null and the remeasure path is
                            // taken anyway.
                            if (approach != null) {
                                val approachCopy = approach.copyWithScrollDelta(delta, true)
                                if (approachCopy != null) {
                                    gridState.approachLayoutInfo = approachCopy
                                    result = copied
                                }
                            } else {
                                result = copied
                            }
                        } else {
                            result = copied
                        }
                        val itemsProvider = gridState.itemsProvider
                        val strategy = gridState.prefetchStrategy
                        if (result != null) {
                            gridState.applyMeasureResult(result, gridState.hasLookaheadOccurred, true)
                            gridState.placementInvalidator.value = Unit
                            // Consumed is the part of pending that applying the result took off,
                            // measured as pending minus what is still left.
                            val consumed = pending - gridState.scrollToBeConsumed
                            if (gridState.prefetchingEnabled) {
                                if (!result.visibleItems().isEmpty()) {
                                    val scrollingForward: Boolean
                                    // Because distance was negated, a negative consumed amount
                                    // means the grid moved forward.
                                    if (consumed < 0.0f) {
                                        scrollingForward = true
                                    } else {
                                        scrollingForward = false
                                    }
                                    val lineToPrefetch = PrefetchStrategy.findLineToPrefetch(result, scrollingForward)
                                    val closestItem = PrefetchStrategy.findClosestItemToPrefetch(result, scrollingForward)
                                    // An out-of-range closest item skips the whole prefetch
                                    // update, but previousPassDelta is still recorded below.
                                    if (closestItem >= 0 && closestItem < result.totalItemCount()) {
                                        val currentLine = strategy.lineToPrefetch
                                        val handles = strategy.handles
                                        // New work is scheduled only when the target line changes
                                        // and is valid. Old handles are cancelled only when the
                                        // direction flipped. In the same direction they are just
                                        // dropped from the list.
                                        if (lineToPrefetch != currentLine && lineToPrefetch >= 0) {
                                            if (strategy.wasScrollingForward != scrollingForward) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).cancel()
                                                }
                                            }
                                            strategy.wasScrollingForward = scrollingForward
                                            strategy.lineToPrefetch = lineToPrefetch
                                            handles.clear()
                                            val scheduled = itemsProvider.getLineItems(lineToPrefetch)
                                            // Handles returned by getLineItems are appended, so
                                            // the list holds only the current line's requests.
                                            handles.insertAll(handles.size, scheduled)
                                        }
                                        if (scrollingForward) {
                                            val lastItem = ListHelpers.last(result.visibleItems()) as GridItemInfo
                                            // The item's size is packed into one long: the low 32
                                            // bits are used for a vertical axis, the high 32 bits
                                            // otherwise.
                                            val mainAxisSize = (if (result.axis() == ScrollAxis.Vertical)
                                                lastItem.packedSize() and 0xffffffffL else lastItem.packedSize() shr 32).toInt()
                                            val spacing = result.itemSpacing()
                                            // Prefetch becomes urgent when the unseen part past
                                            // the viewport end is smaller than this pass's scroll.
                                            // For example, offset 900 + size 100 + spacing 8 − end
                                            // 1000 = 8, which is less than 20 for consumed −20.
                                            if (ItemOffsets.mainAxisOffset(lastItem, result.axis()) + mainAxisSize + spacing
                                                - result.viewportEndOffset() < -consumed) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).markAsUrgent()
                                                }
                                            }
                                        } else {
                                            val firstItem = ListHelpers.first(result.visibleItems()) as GridItemInfo
                                            // Backward case: with viewport start 0 and the first
                                            // item at −30, 30 is less than consumed 40, so the
                                            // handles are marked urgent.
                                            if (result.viewportStartOffset() - ItemOffsets.mainAxisOffset(firstItem, result.axis()) < consumed) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).markAsUrgent()
                                                }
                                            }
                                        }
                                    }
                                }
                                // Recorded whenever prefetching is enabled, even if nothing was
                                // visible or no line was scheduled.
                                strategy.previousPassDelta = consumed
                            }
                        } else {
                            // Slow path. The remeasurer is null until ScrollStateBinder has
                            // received one, in which case no remeasure is forced here.
                            val remeasurer = gridState.remeasurer
                            if (remeasurer != null) {
                                remeasurer.forceRemeasure()
                            }
                            // Read only after the forced remeasure, so it reflects whatever that
                            // pass took from pending scroll.
                            val consumed = pending - gridState.scrollToBeConsumed
                            val layoutInfo = gridState.layoutInfo()
                            // Same prefetch update as the fast path, applied to layoutInfo() as
                            // read after the remeasure.
                            if (gridState.prefetchingEnabled) {
                                if (!layoutInfo.visibleItems().isEmpty()) {
                                    val scrollingForward: Boolean
                                    if (consumed < 0.0f) {
                                        scrollingForward = true
                                    } else {
                                        scrollingForward = false
                                    }
                                    val lineToPrefetch = PrefetchStrategy.findLineToPrefetch(layoutInfo, scrollingForward)
                                    val closestItem = PrefetchStrategy.findClosestItemToPrefetch(layoutInfo, scrollingForward)
                                    if (closestItem >= 0 && closestItem < layoutInfo.totalItemCount()) {
                                        val currentLine = strategy.lineToPrefetch
                                        val handles = strategy.handles
                                        if (lineToPrefetch != currentLine && lineToPrefetch >= 0) {
                                            if (strategy.wasScrollingForward != scrollingForward) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).cancel()
                                                }
                                            }
                                            strategy.wasScrollingForward = scrollingForward
                                            strategy.lineToPrefetch = lineToPrefetch
                                            handles.clear()
                                            val scheduled = itemsProvider.getLineItems(lineToPrefetch)
                                            handles.insertAll(handles.size, scheduled)
                                        }
                                        if (scrollingForward) {
                                            val lastItem = ListHelpers.last(layoutInfo.visibleItems()) as GridItemInfo
                                            val mainAxisSize = (if (layoutInfo.axis() == ScrollAxis.Vertical)
                                                lastItem.packedSize() and 0xffffffffL else lastItem.packedSize() shr 32).toInt()
                                            val spacing = layoutInfo.itemSpacing()
                                            if (ItemOffsets.mainAxisOffset(lastItem, layoutInfo.axis()) + mainAxisSize + spacing
                                                - layoutInfo.viewportEndOffset() < -consumed) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).markAsUrgent()
                                                }
                                            }
                                        } else {
                                            val firstItem = ListHelpers.first(layoutInfo.visibleItems()) as GridItemInfo
                                            if (layoutInfo.viewportStartOffset() - ItemOffsets.mainAxisOffset(firstItem, layoutInfo.axis())
                                                < consumed) {
                                                val content = handles.content
                                                val count = handles.size
                                                for (i in 0 until count) {
                                                    (content[i] as PrefetchState.Handle).markAsUrgent()
                                                }
                                            }
                                        }
                                    }
                                }
                                strategy.previousPassDelta = consumed
                            }
                        }
                    }
                    // Leftover that layout could not use is removed from the reported amount and
                    // cleared. For example, a delta of 10 gives distance −10; if −4 remains,
                    // distance becomes −6 and 6 is returned.
                    if (!(abs(gridState.scrollToBeConsumed) <= 0.5f)) {
                        distance -= gridState.scrollToBeConsumed
                        gridState.scrollToBeConsumed = 0.0f
                    }
                }
                -distance
            }

            1 -> {
                val owner = target as ListPrefetchOwner
                val scope = a1 as NestedPrefetcher
                // Kind 1 runs prefetch scheduling in a non-observable snapshot so its state reads
                // do not subscribe the caller.
                val previousSnapshot = StateSnapshot.Manager.currentThreadSnapshot()
                if (previousSnapshot != null) {
                    readObserver = previousSnapshot.readObserver()
                }
                val currentSnapshot = StateSnapshot.Manager.makeCurrentNonObservable(previousSnapshot)
                try {
                    scope.schedulePrefetch(owner.prefetchTarget)
                } finally {
                    // Restoring in finally puts back the outer snapshot and its read observer even
                    // when scheduling throws.
                    StateSnapshot.Manager.restoreNonObservable(previousSnapshot, currentSnapshot, readObserver)
                }
                Unit
            }

            2 -> {
                // Kind 2 does nothing when no action mode is active.
                val mode: ActionMode? = (target as ActionModeHost).actionMode
                if (mode != null) {
                    mode.invalidate()
                }
                Unit
            }

            3 -> {
                // Kind 3 only checks the argument's type, then returns the target function's value
                // cast to ComputedValue.
                a1 as MeasureUnits
                (target as Function0<*>).invoke() as ComputedValue
            }

            4 -> {
                (target as Collection<*>).contains(
                    a1,
                )
            }

            // LiveData's setValue must run on the main thread, so this kind may only be invoked
            // there.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableLiveData<Any?>).value =
                    a1
                Unit
            }

            6 -> {
                val coordinates = a1 as NodeCoordinates
                // Takes the low 32 bits of the packed root position at the local origin and
                // reinterprets them as a float.
                val intBitsToFloat = Float.fromBits(
                    ((coordinates.positionToRoot(0L) and 0xFFFFFFFFL).toInt())
                )
                (target as ComposeState).setFloat(
                    intBitsToFloat
                )
                Unit
            }

            // Kinds 7 to 11 and the else branch only cast and forward. Any kind outside 0 to 11,
            // including negatives, reaches the else branch.
            7 -> {
                @Suppress("UNCHECKED_CAST")
                ci.a(
                    target as LinkedHashMap<Any?, Any?>,
                    a1 as MapKey,
                )
            }

            8 -> {
                xl.a(
                    target as xl,
                    a1 as wb,
                )
            }

            9 -> {
                b.b(
                    target as Context,
                    a1 as String,
                )
            }

            10 -> {
                Fi.a(
                    target as Fi,
                    a1 as Ai,
                )
            }

            11 -> {
                Hd.d(
                    target as Hd,
                    a1 as InMobiNative,
                )
            }

            else -> {
                rm.a(
                    target as rm,
                    a1 as f3,
                )
            }
        }
    }
}
