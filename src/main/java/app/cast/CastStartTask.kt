/*
 * Runs one of two actions chosen by kind, reading its inputs from five untyped positional fields
 * that each branch casts to the types it expects. Kind 0 passes a load error on to a media source
 * listener. Any other kind starts casting. It may first tell the cast listener that loading began.
 * It then either hands an M3U8 website stream to a looper, which serves each playlist or segment
 * through the local media server, or works out a single URL for the item and passes it to the
 * provider's load.
 */
package app.cast

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.cast2.CastFacade
import app.cast2.CastRequest
import cast.session.LGSession
import app.cast2.CastProvider
import app.devices.isLgBriveRen
import app.stream.FileRequest
import app.ui4.Logger2
import brand.profile.CastType
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.urlextractor.M3U8LooperHelper
import device.model.DeviceItem
import java.io.IOException
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.web.WebMediaItem
import remote.common.media.web.WebsiteMediaItem

// kind 0 reports a load error to a listener, any other kind starts casting a media item
class CastStartTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // For kind 0 the fields hold, in order, the dispatcher, the listener, the load
                // info, the load data and the error; flag is passed through as the listener's
                // wasCanceled argument.
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                val windowIndex = dispatcher.windowIndex
                (second as MediaSourceEventListener).onLoadError(
                    windowIndex, dispatcher.mediaPeriodId,
                    third as LoadEventInfo, fourth as MediaLoadData, fifth as IOException, flag
                )
            }
            else -> {
                // The fourth value is the provider and the fifth its LGSession (castStartCoroutine
                // passes tag, item, device, provider, session); the log line reads the provider's
                // class name.
                val connected = fourth as CastProvider
                val sessionId = first as String?
                Logger2.log("CastFacade", "castStart sessionId=$sessionId provider=${connected.javaClass.simpleName}")
                val activeType = CastFacade.currentCastType
                // The loading callback is skipped only for FIRE_RECEIVER and ROKU_RECEIVER and is
                // sent for every other cast type.
                if (activeType != CastType.FIRE_RECEIVER && activeType != CastType.ROKU_RECEIVER) {
                    CastFacade.castListener?.onPlayLoading(sessionId)
                }
                val mediaItem = second as MediaItem?
                val target = third as DeviceItem?
                val receiver = fifth as LGSession
                // M3U8 website streams on these devices are played through a looper first
                if (mediaItem is WebsiteMediaItem &&
                    target != null && isLgBriveRen(target)
                ) {
                    // Only an M3U8 website item on a device that passes isLgBriveRen takes this
                    // path; other website items fall through to the single-URL path below.
                    if (mediaItem.isM3U8) {
                        // un-merged RemoteUrlFunction case 0: a playlist (local path) or segment
                        // (remote URL) registered with the media server, as the server's URL
                        val looper = M3U8LooperHelper.newLooper(
                            LGApplication.instance, mediaItem.url, mediaItem.isLive
                        ) { targetUrl, ext, useHttp ->
                            val statsCtx = CastFacade.mediaContext.value
                            // Each target the looper asks for is registered as a remote URL when
                            // useHttp is set and as a local path otherwise, always with the DLNA
                            // profile.
                            val fileKey = FileRequest.register(
                                FileRequest.Entry(
                                    targetUrl,
                                    if (useHttp) FileRequest.SourceType.remoteUrL else FileRequest.SourceType.localPath,
                                    FileRequest.ProfileType.DLNA,
                                    ""
                                ), ext
                            )
                            // The looper receives the server base URL joined to the registered
                            // key, so a key k1 under base B becomes B/k1.
                            statsCtx.serverManager.value.buildUrl(statsCtx.context) + "/" + fileKey
                        }
                        looper.start(CastRequest(connected, sessionId!!, target!!, receiver, mediaItem, looper))
                        // From here the looper drives playback, so provider.load below is not
                        // called for this item.
                        return
                    }
                }
                val inner: String = if (mediaItem is LocalMediaItem) {
                    val server = CastFacade.mediaContext.value
                    // Google Cast sessions get the CHROMECAST profile; every other cast type gets
                    // DLNA.
                    val castTarget = if (CastFacade.currentCastType == CastType.GOOGLE_CAST)
                        FileRequest.ProfileType.CHROMECAST else FileRequest.ProfileType.DLNA
                    val mimeType = mediaItem.mimeType
                    // A transcoded item serves its transcoded file, but the extension passed to
                    // register is still taken from the original localPath.
                    val path = if (mediaItem.isTranscoded) mediaItem.transcodedPath else mediaItem.localPath
                    // registers the local file and serves it under the media server's address
                    val registered = FileRequest.register(
                        FileRequest.Entry(path, FileRequest.SourceType.localPath, castTarget, mimeType),
                        FileRequest.getExtension(mediaItem.localPath)
                    )
                    server.serverManager.value.buildUrl(server.context) + "/" + registered
                } else if (mediaItem is WebMediaItem) {
                    // Web items are cast straight from their own URL without registration; any
                    // other item type, or a null item, gets an empty URL string.
                    mediaItem.url
                } else {
                    ""
                }
                // flag is forwarded as load's last argument, together with the current cast
                // listener.
                connected.load(
                    sessionId!!, target!!, receiver, mediaItem!!, inner,
                    CastFacade.castListener, flag
                )
            }
        }
    }
}
