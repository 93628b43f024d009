/*
 * Serves three roles through one class. It rebuilds a ChannelRequest from a Bundle, creates a new
 * channel on each request, and releases native references by handle. Companion helpers check a
 * value and start a message builder, or log a joined message.
 */
package app.channel

import android.os.Bundle
import app.channels.Channel2
import app.channels.ChannelFactory
import app.defaultchannel.ChannelImpl
import app.logging.Logger
import app.primitives.IntArrays
import app.tracks.BundleRequest
import com.google.android.exoplayer2.Bundleable
import com.inmobi.media.Ej
import kotlin.jvm.internal.Intrinsics
import org.webrtc.JniCommon
import org.webrtc.NativeLifecycleLock

class BundleChannelFactory : Bundleable.Creator<Bundleable>, ChannelFactory, NativeLifecycleLock.NativeDisposer {
  override fun fromBundle(bundle: Bundle): Bundleable {
    // The !! throws if the nested request bundle is missing, and the cast assumes that CREATOR
    // returns a BundleRequest.
    val requestBundle: Bundle = bundle.getBundle(ChannelRequest.REQUEST_KEY)!!
    val request: BundleRequest =
      BundleRequest.CREATOR.fromBundle(requestBundle) as BundleRequest
    // The index array must also be present; it is wrapped as a list of indices for the rebuilt
    // request.
    val array: IntArray = bundle.getIntArray(ChannelRequest.INDICES_KEY)!!
    return ChannelRequest(request, IntArrays.asList(array))
  }

  override fun newChannel(): Channel2 {
    // Each call returns a new instance, so callers never share a channel.
    return ChannelImpl()
  }

  override fun dispose(nativeHandle: Long) {
    JniCommon.nativeReleaseRef(nativeHandle)
  }

  companion object {
    // Fails with the given expression text if the value is null, then starts a message builder.
    @JvmStatic
    fun buildMessage(method: String?, query: String, ownerId: String, ownerObj: Ej?, suffix: String): StringBuilder {
      Intrinsics.checkNotNullExpressionValue(method, query)
      return StringBuilder(ownerId).append(ownerObj).append(suffix)
    }

    @JvmStatic
    fun logMessage(prefix: String, message: String, tag: String) {
      // The tag is passed separately, and the prefix is joined to the message with no separator.
      Logger.log(tag, prefix + message)
    }
  }
}
