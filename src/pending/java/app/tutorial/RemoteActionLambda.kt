/*
 * Implements a two-argument callback whose behaviour is chosen by id: 0 applies a style through
 * StyleGroup, 1 handles the outcome of a launchApp HTTP request, and any other id starts casting a
 * media item. The captured first and second values and the two invoke arguments are cast to
 * different types in each branch, so each id must be paired with matching values. The id 1 branch
 * reports its result through an optional Boolean callback and, for some errors, also dispatches a
 * DISCONNECTED device status through RemoteController.
 */
package app.tutorial

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.Composer
import app.cast.player.CastPlayer
import app.cast.player.CastSessionState
import app.compat.KeyTypeDispatcher
import app.remote3.RemoteController
import app.device.DeviceCommand
import app.device.DeviceStatus
import app.compose.functions.LogHelper
import http.HttpResponse
import app.support.ImageOrientationFixer
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import app.ui4.Logger2
import app.media3.MediaFormatRegistry
import oO0OOOoo.OooOOo0_2
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebMediaItem

class RemoteActionLambda(
    val id: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the id 0 variant, with helpers and slot stored as first and second; changed is not
     * kept.
     */
    constructor(helpers: ComposeHelpers, slot: ComposeSlot, changed: Int) : this(0, helpers, slot)

    override fun invoke(p1: Any?, p2: Any?) {
        when (id) {
            0 -> {
                val composer = p1 as Composer
                val param = androidx.compose.runtime.updateChangedFlags(1)
                StyleGroup.applyStyle(
                    first as ComposeHelpers,
                    second as ComposeSlot,
                    composer,
                    param
                )
                return
            }

            1 -> {
                // p1 is the response and p2 the failure cause; either may be null.
                val httpResp = p1 as HttpResponse?
                val ex = p2 as IOException?
                val workThread = RemoteController.workThread
                val id0 = first as String
                val callback = second as Function1<Boolean, Unit>?
                if (httpResp == null) {
                    // A null ex also counts as not a timeout, so only a timeout skips the
                    // DISCONNECTED event; every null-response case is logged and reports false.
                    if (ex !is SocketTimeoutException) {
                        RemoteController.dispatchEvent(
                            id0,
                            DeviceCommand.EventType.DEVICE_STATUS,
                            DeviceStatus.DISCONNECTED,
                            null,
                        )
                    }
                    Logger2.logError("HttpsRemoteController", "launchApp failed!", ex)
                    callback?.invoke(false)
                } else {
                    val isSuccessful = httpResp.isSuccessful
                    val code = httpResp.code
                    if (isSuccessful) {
                        // On success the body is never read, and the response is closed before the
                        // callback runs.
                        httpResp.close()
                        LogHelper.logInt(
                            "launchApp response=",
                            code,
                            Logger2,
                            "HttpsRemoteController"
                        )
                        callback?.invoke(true)
                    } else {
                        // Only a 403 is inspected: its body text goes to OooOOo0_2.OooOoO0 with
                        // "unauthorized" and true, and a true result marks the device
                        // DISCONNECTED; other failure codes just close and report false.
                        if (code == 403) {
                            val body = httpResp.body
                            if (body != null) {
                                // The body is read here, before the response is closed below.
                                val str = body.string()
                                if (str != null) {
                                    val isUnauthorized = OooOOo0_2.OooOoO0(
                                        str,
                                        "unauthorized",
                                        true
                                    )
                                    if (isUnauthorized) {
                                        RemoteController.dispatchEvent(
                                            id0,
                                            DeviceCommand.EventType.DEVICE_STATUS,
                                            DeviceStatus.DISCONNECTED,
                                            null,
                                        )
                                    }
                                }
                            }
                        }
                        httpResp.close()
                        callback?.invoke(false)
                    }
                }
            }

            else -> {
                val playSession = p1 as CastSessionState
                val castPlayer = first as CastPlayer
                val mediaItem = second as MediaItem
                val target = p2
                // The session records the item before any probing, so it stays set even if probing
                // or casting fails.
                playSession.currentItem = mediaItem
                // Web items go straight to castImpl with no metadata lookup.
                if (mediaItem is WebMediaItem) {
                    castPlayer.castImpl.startCast(target, mediaItem)
                    return
                }
                // Any other item must be a LocalMediaItem; this cast sits outside the try, so a
                // mismatch is not caught below.
                val localItem = mediaItem as LocalMediaItem
                // Fails early if the media info fetcher has not been set up yet
                castPlayer.mediaInfoFetcherImpl
                try {
                    if (localItem is ImageItem) {
                        MediaFormatRegistry.imageExtensions
                        // Only images passing isImageAllowed go through ImageOrientationFixer;
                        // other images are cast unchanged.
                        if (MediaFormatRegistry.MediaFormatChecker.isImageAllowed(localItem)) {
                            ImageOrientationFixer.fix(localItem)
                        }
                    } else if (localItem is VideoItem) {
                        MediaMetadataRetriever().apply {
                            try {
                            setDataSource(File(localItem.localPath).absolutePath)
                            // Rotation text maps to degrees; anything else, such as null or "45",
                            // becomes 0.
                            when (extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) {
                                "0" -> 0
                                "90" -> 90
                                "180" -> 180
                                "270" -> 270
                                else -> 0
                            }.let { localItem.orientation = it }
                            // A missing or non-numeric duration yields 0.
                            localItem.duration =
                                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    ?.toLongOrNull() ?: 0L
                            } finally {
                                // Running release in finally frees the retriever even when
                                // setDataSource or extraction throws.
                                release()
                            }
                        }
                    }
                    // Fails if the transcoder has not been set up yet
                    castPlayer.transcodeImpl
                    castPlayer.castImpl.startCast(target, localItem)
                } catch (exc: Exception) {
                    KeyTypeDispatcher.reportMessage(
                        "获取媒体信息失败: ",
                        exc.message,
                        Logger2,
                        "MediaInfoFetcherFFMpeg"
                    )
                }
            }
        }
    }
}
