/*
 * Packs three unrelated callbacks into one Function1. The branch is fixed at construction by kind,
 * and the captured values are cast to the types that branch expects. Kind 0 rewrites a styled-text
 * range and records in a shared boolean ref whether it matched a preserved range. Kind 1 reacts to
 * a video picked in the cast browser by refilling the player queue, logging events and refreshing
 * the mini player. Every other kind forwards the captures and the argument to Hd.a.
 */
package app.dispatch5

import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.cf
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import lifecycle.ActivityChecks
import logging.StatsLog
import params.EventParams
import player.PlayerProvider
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLog
import remote.market.analytics.AnalyticsManager
import text.SpanAttributes
import text.StyledText
import tracking.CastTracker

/** Runs one of several captured callbacks, chosen by [kind]. */
class CastActionLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val kind: Int,
    @JvmField val thirdCapture: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            // If the flag is set and arg is a SpanAttributes range with the same bounds as the
            // preserved range, the result is a new range over those bounds. It carries
            // newCallMessage, or a fresh SpanAttributes when that is null; otherwise arg is
            // returned unchanged.
            0 -> {
                val m1 = arg as StyledText.Range<*>
                // The caller shares this ref and it is overwritten on every call, so each result
                // depends on whether the previous element equalled the preserved range.
                val preserved = firstCapture as Ref.BooleanRef
                val preservedOldMessage = secondCapture as StyledText.Range<*>
                val newCallMessage = thirdCapture as SpanAttributes?
                (if (preserved.element && m1.item is SpanAttributes
                    && m1.start == preservedOldMessage.start && m1.end == preservedOldMessage.end
                ) {
                    StyledText.Range(m1.start, m1.end, newCallMessage ?: SpanAttributes())
                } else m1)
                    .also { preserved.element = preservedOldMessage == m1 }
            }
            1 -> {
                val item = arg as VideoItem
                val activity = firstCapture as MediaBrowseActivity
                val categories = secondCapture as LinkedHashMap<String, ArrayList<VideoItem>>
                val ifDifferentFrom = thirdCapture as Map.Entry<String, ArrayList<VideoItem>>
                // When the activity is no longer alive, nothing runs and the branch still returns
                // Unit.
                if (ActivityChecks.isAlive(activity)) {
                    // The list comes from categories under the entry's key, not from the entry's
                    // own value. A missing key yields an empty list, and because the queue is
                    // cleared first, the queue is left empty.
                    val list = categories[ifDifferentFrom.key] ?: emptyList<VideoItem>()
                    PlayerProvider.instance().run {
                        items.clear()
                        items.addAll(list)
                    }
                    // current is read after the queue is replaced. A VideoItem from another album
                    // logs album-select to three sinks, while a null or non-VideoItem logs a
                    // successful cast start instead.
                    val current = PlayerProvider.instance().currentItem()
                    current.let {
                        if (it is VideoItem && item.albumId != it.albumId) {
                            AnalyticsManager.logEvent("casting_video_album_select", null)
                            TestEventLog.log(null, "casting_video_album_select")
                            StatsLog.log("statstics", "casting_video_album_select:null")
                        }
                    }
                    if (current !is VideoItem) CastTracker.logEvent("start_cast_video",
                        EventParams.of(Pair("cast_status", "success"), CastTracker.deviceParam()))
                    // The mini player is shown with the chosen item before it is refreshed.
                    activity.viewBinding().getMiniPlay().show(item, true)
                    activity.refreshMiniPlay(true)
                }
                Unit
            }
            else -> Hd.a(
                firstCapture as Hd,
                secondCapture as cf,
                thirdCapture as AdMetaInfo,
                arg as InMobiNative?
            )
        }
    }
}
