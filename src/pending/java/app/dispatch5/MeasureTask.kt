/*
 * MeasureTask is a Runnable with two constructors that fill the same six fields in different ways.
 * The field value chooses the branch. Branch 0 measures text intrinsics inside a trace section,
 * using a mutable snapshot that is applied only if the measurement does not throw. The other
 * branch handles a cast load result, but only while it still matches GoogleCastProvider's current
 * key and pending load. It then clears the pending load, logs the status, records photo or video
 * stats and tells the listener.
 */
package app.dispatch5

import android.os.Trace
import app.cast.player.CastLoadListener
import app.cast2.GoogleCastProvider
import app.dispatch6.TextAnnotation
import app.ui4.Logger2
import cast.stats.CastEventType
import cast.stats.CastStats
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import fonts.FontSupport.FontResolver
import paragraphs.TextIntrinsics
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import snapshots.StateSnapshot
import styles.AnnotatedTextFactory
import units.LayoutDirection
import units.TextStyleSpec

/**
 * Runnable shared by two call sites: [field] 0 measures text in the background,
 * any other value handles the result of a cast load request.
 */
class MeasureTask : Runnable {

  @JvmField val field: Int
  @JvmField val field1: String
  @JvmField val field2: Any?
  @JvmField val field3: Any?
  @JvmField val field4: Any?
  @JvmField val field5: Any?

  constructor(text: String, key: Any?, stats: RemoteMediaClient.MediaChannelResult, item: MediaItem, listener: CastLoadListener?) {
    field = 1
    field1 = text
    field2 = key
    field3 = stats
    field4 = item
    field5 = listener
  }

  /**
   * Both constructors put the text in field1; the other fields hold different types depending on
   * field.
   */
  constructor(style: TextAnnotation, direction: LayoutDirection, text: String, spec: TextStyleSpec, dfr: FontResolver) {
    field = 0
    field1 = text
    field2 = style
    field3 = direction
    field4 = spec
    field5 = dfr
  }

  override fun run() {
    when (field) {
      0 -> {
        val style = field2 as TextAnnotation
        val direction = field3 as LayoutDirection
        val text = field1
        val spec = field4 as TextStyleSpec
        val resolver = field5 as FontResolver
        Trace.beginSection("BackgroundTextMeasurement")
        try {
          // The snapshot is current only during measurement; if it throws, the snapshot is
          // disposed and the error is rethrown without being applied.
          val snapshot = StateSnapshot.takeMutable(null, null)
          try {
            val previous = snapshot.makeCurrent()
            try {
              val resolved = AnnotatedTextFactory.resolve(style, direction)
              TextIntrinsics(text, resolved, emptyList(), emptyList(), resolver, spec).compute()
            } finally {
              StateSnapshot.restoreCurrent(previous)
            }
          } catch (e: Throwable) {
            snapshot.dispose()
            throw e
          }
          try {
            // Applied and checked after measuring, and disposed whether or not the check fails.
            snapshot.apply().check()
          } finally {
            snapshot.dispose()
          }
        } finally {
          // Pairs with beginSection even when measuring or applying throws.
          Trace.endSection()
        }
      }

      else -> {
        val text = field1
        // A stale result, where the key has changed or another load is pending, is dropped, and
        // the listener is not called.
        if (GoogleCastProvider.currentKey == text && GoogleCastProvider.pendingLoad === field2) {
          GoogleCastProvider.pendingLoad = null
          val result: Result = field3 as RemoteMediaClient.MediaChannelResult
          val success = result.status.o000Oo0o()
          val listener = field5 as CastLoadListener?
          if (success) {
            Logger2.log("GoogleCastProvider", "cast load success: " + result.status)

            // Images are counted as PHOTO and VideoItem as VIDEO; other items record nothing, but
            // the listener is still told of success.
            val image = (field4 as MediaItem?) as? ImageItem
            if (image != null) {
              CastStats.record(CastEventType.PHOTO)
            } else {
              val item = field4 as MediaItem?

              if (item is VideoItem) {
                CastStats.record(CastEventType.VIDEO)
              }
            }
            listener?.onLoadResult(text, true)
          } else {
            Logger2.log("GoogleCastProvider", "cast load failed: " + result.status)
            // On failure no stats are recorded; the listener gets false.
            listener?.onLoadResult(text, false)
          }
        }
      }
    }
  }
}
