/*
 * Implements several callback interfaces in one class, casting target and argument to whatever the
 * invoked method needs, so a wrong pairing throws ClassCastException. selectSizes marks which
 * formats of a group fit a viewport-derived pixel limit, futureIsNow stores a version result and
 * releases a waiting latch, and the call and run overloads forward to WebRTC helpers; kind matters
 * only in call.
 */
package app.firetv

import format.FormatSet
import log.Logger2
import selection.SizeSelection
import sizing.SizeUtil
import android.graphics.Point
import com.amazon.whisperplay.install.RemoteInstallService
import com.google.android.exoplayer2.Format
import com.google.common.collect.OooO0oO_2
import com.google.common.collect.OooOOO_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpReceiver
import org.webrtc.VideoSource
import dramerex.o00oo0oO_2

public class ReceiverCallbacks public constructor(
  public final val kind: Int,
  public final val target: Any?,
  public final val argument: Any?
) : RemoteInstallService.FutureListener, SizeSelection.SizeCandidate.SizeChooser, NativeLifecycleLock.NativePointerCallable,
    NativeLifecycleLock.NativeRunnable, NativeLifecycleLock.NativePointerRunnable {
  /**
   * argument holds one support value per renderer and target holds the SizeParams; a pixel limit
   * is found first, then each format in group becomes one SizeItem.
   */
  public override fun selectSizes(rendererIndex: Int, group: FormatSet, supports: IntArray): OooOOO_2<SizeSelection.SizeItem> {
    val selectedSupport: Int = (argument as IntArray)[rendererIndex]
    val params: SizeSelection.SizeParams = target as SizeSelection.SizeParams
    val maxWidth: Int = params.width
    var maxPixels: Int = Int.MAX_VALUE
    // When either bound is unlimited, no limit is computed and every format counts as within it.
    if (maxWidth != Int.MAX_VALUE && params.height != Int.MAX_VALUE) {
      val maxHeight: Int = params.height
      // Smallest pixel count among formats that nearly fill the viewport
      for (index: Int in 0 until group.count) {
        val format: Format = group.formats[index]
        val formatWidth: Int = format.width
        if (formatWidth > 0) {
          val formatHeight: Int = format.height
          if (formatHeight > 0) {
            val viewportWidth: Int
            val viewportHeight: Int
            // With allowSwap, a portrait format against a landscape viewport, or the reverse, is
            // measured against the rotated viewport.
            if (params.allowSwap && (formatWidth > formatHeight) != (maxWidth > maxHeight)) {
              viewportHeight = maxWidth
              viewportWidth = maxHeight
            } else {
              viewportWidth = maxWidth
              viewportHeight = maxHeight
            }
            val widthProduct: Int = formatWidth * viewportHeight
            val heightProduct: Int = formatHeight * viewportWidth
            val point: Point
            // Fits the format's aspect ratio into the viewport: for 1920x1080 in 1280x720, both
            // products are 1382400, so point is (1280, 720).
            if (widthProduct >= heightProduct) {
              point = Point(viewportWidth, SizeUtil.roundDiv(heightProduct, formatWidth))
            } else {
              point = Point(SizeUtil.roundDiv(widthProduct, formatHeight), viewportHeight)
            }
            val pixelCount: Int = formatWidth * formatHeight
            // A format qualifies when it reaches 98% of the fitted size in both dimensions, and
            // the smallest qualifying pixel count becomes the limit; 1920x1080 against (1280, 720)
            // passes with 2073600.
            if (formatWidth >= (point.x * 0.98f).toInt() && formatHeight >= (point.y * 0.98f).toInt() && pixelCount < maxPixels) {
              maxPixels = pixelCount
            }
          }
        }
      }
    }

    val builder: OooO0oO_2.OooO00o_2<SizeSelection.SizeItem> = OooO0oO_2.OooO00o_2()
    for (index: Int in 0 until group.count) {
      val format: Format = group.formats[index]
      val pixelCount: Int
      if (format.width != -1 && format.height != -1) {
        pixelCount = format.width * format.height
      } else {
        pixelCount = -1
      }
      // Once a limit exists, a format with unknown width or height is never within it.
      val withinLimit: Boolean = maxPixels == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)
      builder.OooO0OO(SizeSelection.SizeItem(rendererIndex, group, index, params, supports[index], selectedSupport, withinLimit))
    }
    return builder.OooO0oO()
  }

  /**
   * Kind 2 forwards a MediaStream and AudioTrack; any other kind forwards a String and
   * VideoSource, with the pointer passed through.
   */
  public override fun call(pointer: Long): Any {
    when (kind) {
      2 -> return MediaStream.OooO0O0(target as MediaStream, argument as AudioTrack, pointer)
      else -> return PeerConnectionFactory.OooO0OO(target as String, argument as VideoSource, pointer)
    }
  }

  /**
   * target must be a Ref.ObjectRef<String> and argument a CountDownLatch; a null or non-String
   * result also lands in the Exception branch and stores the marker, and the version is stored
   * before the latch is released.
   */
  public override fun futureIsNow(future: Future<*>) {
    var version: String
    try {
      version = future.get() as String
    } catch (e: InterruptedException) {
      // Restores the interrupt flag that catching InterruptedException clears.
      Thread.currentThread().interrupt()
      Logger2.warn("FireReceiverInstallHelper", "install rpc interrupted", null)
      version = "install_check_failed"
    } catch (e: Exception) {
      o00oo0oO_2.OooOO0o("install rpc failed: ", e.message, Logger2, "FireReceiverInstallHelper", null)
      version = "install_check_failed"
    }

    (target as Ref.ObjectRef<String>).element = version

    (argument as CountDownLatch).countDown()
  }

  /**
   * Forwards target as a PeerConnection and argument as its stats callback.
   */
  public override fun run() {
    PeerConnection.Oooo0oO(target as PeerConnection, argument as RTCStatsCollectorCallback)
  }

  /**
   * Forwards target as an RtpReceiver and argument as its Observer, with the pointer.
   */
  public override fun run(pointer: Long) {
    RtpReceiver.OooO0o0(target as RtpReceiver, argument as RtpReceiver.Observer, pointer)
  }
}
