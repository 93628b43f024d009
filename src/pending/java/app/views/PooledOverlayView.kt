/*
 * An overlay view that holds a pooled child and can return it to its ViewPoolGroup. release()
 * drops the child and invalidates drawing. recycle() also looks up this view's record in the
 * group's viewRegistry, resets it, removes both registry entries, and adds it to recycledViews.
 * recycle() does nothing while owner is null.
 */
package app.views

import app.dispatch4.EventSampleQueue
import app.interaction.InteractionFeed
import app.node.DrawInvalidation
import app.remote.ui.GestureSink

class PooledOverlayView(
    interactions: InteractionFeed,
    clipped: Boolean,
    extent: Float,
    sampleQueue: EventSampleQueue,
    gestureSink: GestureSink
) : BaseOverlayView(interactions, clipped, extent, sampleQueue, gestureSink), Releasable {

    /**
     * Null until set, so recycle() is a no-op.
     */
    var owner: ViewPoolGroup? = null
    var child: PooledChildView? = null

    override fun release() {
        child = null
        DrawInvalidation.invalidate(this)
    }

    override fun recycle() {
        owner?.let { group ->
            release()
            val registry = group.viewRegistry
            @Suppress("UNCHECKED_CAST")
            val record = (registry.source as LinkedHashMap<Any?, Any?>)[this] as PooledChildView?
            if (record != null) {
                record.reset()
                @Suppress("UNCHECKED_CAST")
                val views = registry.source as LinkedHashMap<Any?, Any?>
                val current = views[this] as PooledChildView?
                if (current != null) {
                    @Suppress("UNCHECKED_CAST")
                    (registry.data as LinkedHashMap<Any?, Any?>).remove(current)
                }
                views.remove(this)
                group.recycledViews.add(record)
            }
        }
    }
}
