/*
 * A main-thread Runnable whose untyped fields are cast according to kind. Kind 0 starts playback
 * on a cast provider. It first notifies the cast player (except for Fire and Roku receivers), then
 * either resolves an M3U8 website item through a looper or builds a playable URL and calls
 * playMedia. Local files are registered with the media path registry and served from CastFacade's
 * local server. Any other kind treats the same fields as a load-error event and forwards it to a
 * MediaSourceEventListener.
 */
package app.cast

import brand.CastBrand
import castmedia.CastMediaItem
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.urlextractor.M3U8LooperHelper
import com.google.android.exoplayer2.source.MediaSourceEventListener
import app.device.DeviceItem
import exosource.LoadEventInfo
import exosource.MediaLoadData
import log.Logger2
import mediaserver.MediaPathRegistry
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.web.WebMediaItem
import remote.common.media.web.WebsiteMediaItem
import app.dlna.WebCastPolicy
import java.io.IOException

/**
 * Field meanings depend on kind. For kind 0 they are the session id, media item, device, provider
 * and session. Otherwise they hold the dispatcher, listener, load info, load data and IOException.
 * A mismatched kind makes the casts in run throw ClassCastException.
 */
class CastTask(
    val sessionId: Any,
    val mediaItem: Any,
    val device: Any,
    val provider: Any,
    val session: Any,
    val reconnect: Boolean,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val castProvider = provider as CastProvider
                val simpleName = castProvider.javaClass.simpleName
                val id = sessionId as String
                Logger2.log("CastFacade", "castStart sessionId=$id provider=$simpleName")
                val castType = CastFacade.castType
                // Fire and Roku receivers skip the onCastStart notification. A null castPlayer
                // also skips it silently.
                if (castType != CastBrand.FIRE_RECEIVER && castType != CastBrand.ROKU_RECEIVER) {
                    CastFacade.castPlayer?.onCastStart(id)
                }
                val item = mediaItem as MediaItem
                val isWebsite = item is WebsiteMediaItem
                val castDevice = device as DeviceItem
                val castSession = session as CastMediaItem
                if (isWebsite && WebCastPolicy.isWebCast(castDevice)) {
                    val websiteItem = item as WebsiteMediaItem
                    // M3U8 website items return here without calling playMedia. The result
                    // listener receives the provider, session and looper so that the cast can
                    // continue once the stream is resolved.
                    if (websiteItem.isM3u8) {
                        // Resolve the stream through a looper; the listener continues the cast.
                        val looper = M3U8LooperHelper.newLooper(
                            LGApplication.getInstance(),
                            websiteItem.m3u8Url,
                            websiteItem.m3u8Source,
                            CastLooperCallback(0)
                        )
                        looper.setOnResultListener(
                            M3U8ResultListener(castProvider, id, castDevice, castSession, websiteItem, looper)
                        )
                        return
                    }
                }
                // Local items get a URL from the local media server, web items use their own URL,
                // and any other item type passes an empty string.
                val url = if (item is LocalMediaItem) {
                    val localServer = CastFacade.localServer
                    // Google Cast targets register as CHROMECAST, and every other cast type
                    // registers as DLNA.
                    val targetType = if (CastFacade.castType == CastBrand.GOOGLE_CAST) {
                        MediaPathRegistry.TargetType.CHROMECAST
                    } else {
                        MediaPathRegistry.TargetType.DLNA
                    }
                    val mimeType = item.mimeType
                    // altPath is served when useAltPath is set, but the extension is still taken
                    // from item.path.
                    val path = if (item.useAltPath) item.altPath else item.path
                    // Register the local file with the media server and build its URL.
                    val entryPath = MediaPathRegistry.register(
                        MediaPathRegistry.MediaEntry(path, MediaPathRegistry.PathType.localPath, targetType, mimeType),
                        MediaPathRegistry.extensionOf(item.path)
                    )
                    "${localServer.server.value.baseUrl(localServer.address)}/$entryPath"
                } else if (item is WebMediaItem) {
                    item.url
                } else {
                    ""
                }
                // The reconnect flag from castStart is passed through, so playMedia can tell
                // whether a cold reconnect preceded this start.
                castProvider.playMedia(id, castDevice, castSession, item, url, CastFacade.castPlayer, reconnect)
            }
            else -> {
                // Any kind other than 0 takes this branch and reinterprets the fields as an
                // ExoPlayer load-error event.
                val dispatcher = sessionId as MediaSourceEventListener.EventDispatcher
                val windowIndex = dispatcher.windowIndex
                val listener = mediaItem as MediaSourceEventListener
                val loadEventInfo = device as LoadEventInfo
                val mediaLoadData = provider as MediaLoadData
                val error = session as IOException
                // The window index and media period id come from the dispatcher, and the reconnect
                // field supplies the final boolean argument of onLoadError.
                listener.onLoadError(
                    windowIndex,
                    dispatcher.mediaPeriodId,
                    loadEventInfo,
                    mediaLoadData,
                    error,
                    reconnect
                )
            }
        }
    }
}
