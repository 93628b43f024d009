/*
 * Handles two kinds of callback, chosen by `kind`. For kind 0, it ends a drag: it adds the last
 * pointer change to a velocity tracker, works out the velocity, clears the tracker and sends a
 * `Stopped` signal. For any other kind, it handles a tapped image: it fills the shared play queue
 * with the album's items, logs analytics and shows the mini player. `owner`, `source` and `extra`
 * hold different types in each branch, so a mismatch fails at the casts.
 */
package app.cast.dispatch

import app.analytics.CastAnalytics
import app.cast2.CastChecks
import app.collections.ParamMaps
import app.geometry.VelocityFactory
import app.gesture.VelocityTrackers
import app.input.PointerChange
import app.input.PointerScope
import app.motion.PointerVelocityTracker
import app.playlist.PlayQueueHolder
import app.support.DebugLog
import app.units.PackedVelocity
import app.util.Errors
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.tester.TesterLog
import remote.market.analytics.AnalyticsManager

/**
 * Consolidated `(...) -> Unit` lambdas, selected by [kind].
 */
class CastActionFunction(
    @JvmField val owner: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 0 needs a `PointerChange` argument, a `PointerVelocityTracker` owner, a `PointerScope`
     * source and a `DragInputNode` extra. Every other kind needs an `ImageItem`, a
     * `MediaBrowseActivity`, a `LinkedHashMap` and a `Map.Entry`.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val change = p1 as PointerChange
            val tracker = owner as PointerVelocityTracker
            // This change is added before the velocity is worked out, so the final sample of the
            // gesture is counted.
            VelocityTrackers.addPointerChange(tracker, change, 0L)
            val maxFlingVelocity = (source as PointerScope).viewConfiguration.maxFlingVelocity
            val maximumVelocity = VelocityFactory.of(maxFlingVelocity, maxFlingVelocity)
            // The checks are negated comparisons, so NaN fails them as well as zero or a negative
            // value. A max of 0 therefore reaches `Errors.illegalArgument`.
            if (!(PackedVelocity.getX(maximumVelocity) > 0.0f) || !(PackedVelocity.getY(maximumVelocity) > 0.0f)) {
                Errors.illegalArgument(
                    "maximumVelocity should be a positive value. You specified=" +
                        PackedVelocity.format(maximumVelocity)
                )
            }
            val xTracker = tracker.xTracker
            // Each axis is worked out from its own tracker, capped by that axis's part of the same
            // packed maximum.
            val velocityX = xTracker.calculateVelocity(PackedVelocity.getX(maximumVelocity))
            val yTracker = tracker.yTracker
            val velocity = VelocityFactory.of(
                velocityX,
                yTracker.calculateVelocity(PackedVelocity.getY(maximumVelocity))
            )
            // Reset both axis trackers for the next gesture.
            xTracker.samples.fill(null)
            xTracker.index = 0
            yTracker.samples.fill(null)
            yTracker.index = 0
            // The tracker is reset only after both velocities are read. Resetting earlier would
            // throw away this gesture's samples.
            tracker.lastEventTime = 0L
            // With no event channel, the trackers are still reset but no signal is sent.
            val channel = (extra as DragInputNode).eventChannel
            if (channel != null) {
                // A NaN axis is sent as 0, so a velocity of (NaN, 120) goes out as (0, 120). The
                // two checks are written in different orders but act the same.
                val velocityXOrZero =
                    if (PackedVelocity.getX(velocity).isNaN()) 0.0f else PackedVelocity.getX(velocity)
                val velocityYOrZero =
                    if (!PackedVelocity.getY(velocity).isNaN()) PackedVelocity.getY(velocity) else 0.0f
                channel.trySend(DragSignal.Stopped(VelocityFactory.of(velocityXOrZero, velocityYOrZero)))
            }
            Unit
        }
        else -> {
            val imageItem = p1 as ImageItem
            val activity = owner as MediaBrowseActivity
            // When not connected, nothing happens and the queue is left as it was.
            if (CastChecks.checkConnected(activity)) {
                val key = (extra as Map.Entry<*, *>).key
                // A key with no album gives null, which becomes an empty list, so the queue ends
                // up cleared.
                val albumItems = (source as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                val castList: Collection<*> = albumItems ?: emptyList<Any?>()
                val queue = PlayQueueHolder.getInstance()
                val items = queue.items
                // The queue's own list is cleared and refilled in place, not swapped for a new
                // one.
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(castList as Collection<MediaItem>)
                // The current item is read after the refill, so it comes from the new queue
                // contents.
                val current: MediaItem? = PlayQueueHolder.getInstance().currentItem()
                val isImage = current is ImageItem
                if (isImage) {
                    val currentIndex = (current as ImageItem).index
                    // The album-select event is logged to three sinks only when the tapped image's
                    // index differs from the current image's index.
                    if (imageItem.index != currentIndex) {
                        AnalyticsManager.logEvent("casting_photo_album_select", null)
                        TesterLog.log(null, "casting_photo_album_select")
                        DebugLog.log("statstics", "casting_photo_album_select:null")
                    }
                }
                // A current item that is not an image, including null, logs `start_cast_photo`
                // with a success status merged into the common parameters.
                if (!isImage) {
                    CastAnalytics.track(
                        "start_cast_photo",
                        ParamMaps.combine("cast_status" to "success", CastAnalytics.commonParams())
                    )
                }
                // The tapped item is shown in the mini player whichever analytics branch ran.
                activity.getBinding().miniPlay.showItem(imageItem, true)
                activity.showMiniPlay(true)
            }
            Unit
        }
    }
}
