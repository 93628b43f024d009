/*
 * Lets a modifier node ask its parents to bring a child's rectangle into view. sendRequest wraps a
 * kind-0 DeferredAction and hands it, with the subject and bounds, to a BringIntoViewTask run
 * through Scopes.runScoped. That action calls resolveRequest, which yields a rectangle only after
 * the node is attached and onPlaced has set placed.
 */
package app.viewport

import androidx.compose.ui.Modifier
import app.cast.dispatch.NodeCoordinates
import app.coroutines.Scopes
import app.geometry.ColorPoint
import app.layout.CastFacade
import app.layout.LayoutCoordinates
import app.layout.OnPlacedModifier
import app.placement.MatrixState
import app.viewport.api.BoundsProvider
import app.viewport.api.BringIntoViewResponder

class BringIntoViewRequesterNode : Modifier.Node(), BringIntoViewResponder, OnPlacedModifier {
    /**
     * Set by onPlaced and never cleared here; resolveRequest returns null until it is true.
     */
    @JvmField var placed = false
    lateinit var layoutCoordinates: NodeCoordinates

    override fun shouldSkipRequest(): Boolean {
        return false
    }

    override fun onPlaced(coordinates: MatrixState) {
        this.placed = true
    }

    override suspend fun sendRequest(subject: LayoutCoordinates, bounds: BoundsProvider) {
        val parentRect = DeferredAction(this, subject, bounds, 0)
        Scopes.runScoped(BringIntoViewTask(this, subject, bounds, parentRect, null))
    }

    companion object {
        @JvmStatic
        fun resolveRequest(
            pipeline: BringIntoViewRequesterNode,
            subject: LayoutCoordinates,
            bounds: BoundsProvider
        ): ColorPoint? {
            if (pipeline.isAttached && pipeline.placed) {
                val pipeline = CastFacade.parentCoordinates(target = pipeline)
                // A detached subject has no usable coordinates, so the request resolves to null.
                val target = if (subject.layoutNode.isAttached) subject else null
                if (target != null) {
                    val bounds = bounds.invoke()
                    if (bounds != null) {
                        val result = BringIntoViewMath.resolve(pipeline, target, bounds)
                        return result
                    }
                }
            }
            return null
        }
    }
}
