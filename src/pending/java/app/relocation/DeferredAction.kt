/*
 * Runs one of three deferred actions selected by kind, casting owner, view and callback to the
 * types that kind expects. Kind 0 gives the rect a BringIntoViewResponderNode passes to its
 * parents. Kind 1 forwards its values to bh.a. Any other kind fires the callback only when the
 * tracker holds an enabled state with nothing pending for the ad view. Values that do not match
 * the kind fail on the first cast.
 */
package app.relocation

import ads.AdRefreshController
import ads.AdViewTracker
import bringintoview.BoundsProvider
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.de
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.q1
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import function.Invocable
import listener.TriggerCallback
import node.NodeCoordinator
import precondition.Preconditions
import unit.IntSizes

class DeferredAction(
        val owner: Any?,
        val view: Any?,
        val kind: Int,
        val callback: Any?,
) : Invocable {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val parentCoordinates = view as NodeCoordinator
                val rect = callback as BoundsProvider
                val node = owner as BringIntoViewResponderNode

                val rootRect =
                        BringIntoViewResponderNode.localRectOf(node, parentCoordinates, rect)

                // An unplaced or detached node yields null, which is returned without the viewport
                // check.
                val localRect =
                        rootRect?.let {
                            val coordinates = node.config
                            // A packed viewport size of 0 means zero width and height, so a scroll
                            // delta cannot be computed yet and this throws instead.
                            if (IntSizes.equal(coordinates.viewportSize, 0L)) {
                                Preconditions.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                            }
                            // Flipping both packed sign bits negates the scroll delta.
                            it.translate(coordinates.calculateScrollDelta(it, coordinates.viewportSize) xor 0x8000000080000000L)
                        }

                localRect
            }
            1 -> {
                val pointerEvent = view as q1
                val pointerInputChanges = callback as de
                val inputNode = owner as m1

                bh.a(inputNode, pointerEvent, pointerInputChanges)
            }
            else -> {
                val approvedNetworks = (owner as AdRefreshController).tracker
                val adView = view as AdView
                // The state is read while holding the tracker's lock, and the callback runs only
                // after the lock is released.
                val shouldTrigger = synchronized(approvedNetworks) {
                    val state = approvedNetworks.states.get(adView) as AdViewTracker.ViewState?
                    state != null && state.enabled && state.pending == null
                }
                if (shouldTrigger) {
                    (callback as TriggerCallback).trigger()
                }
                Unit
            }
        }
    }
}
