/*
 * Forwards cast and playback calls to RokuReceiverController. The audio, image and video wrappers
 * fix the CastType and go through castMedia, which passes type before title to the controller.
 * castTypeFor maps a media item to a CastType, and the control methods map one to one onto
 * controller calls.
 */
package com.dalvevan.lg.remote.receiver.roku

import device.model.DeviceItem
import remote.common.media.local.audio.AudioItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

object RokuReceiverCastHelper {
    /**
     * Passes null as the controller's middle argument and hands the callback through unchanged.
     */
    fun checkReceiverState(device: DeviceItem, callback: (Boolean) -> Unit) {
        RokuReceiverController.checkReceiverStateForCast(device, null, callback)
    }

    fun castAudio(device: DeviceItem, url: String, title: String, callback: (Boolean) -> Unit) {
        castMedia(device, url, title, CastType.Audio, callback = callback)
    }

    fun castImage(device: DeviceItem, url: String, title: String, callback: (Boolean) -> Unit) {
        castMedia(device, url, title, CastType.Photo, callback = callback)
    }

    /**
     * Only video casts expose isYouTube; audio and image casts always send false through the
     * castMedia default.
     */
    fun castVideo(device: DeviceItem, url: String, title: String, isYouTube: Boolean = false, callback: (Boolean) -> Unit) {
        castMedia(device, url, title, CastType.Video, isYouTube, callback)
    }

    fun castMedia(
        device: DeviceItem,
        url: String,
        title: String,
        type: CastType,
        isYouTube: Boolean = false,
        callback: (Boolean) -> Unit,
    ) {
        RokuReceiverController.castMedia(device, url, type, title, isYouTube, callback)
    }

    /**
     * Differs from castMedia only in calling the controller's castMediaDirect.
     */
    fun castMediaDirect(
        device: DeviceItem,
        url: String,
        title: String,
        type: CastType,
        isYouTube: Boolean = false,
        callback: (Boolean) -> Unit,
    ) {
        RokuReceiverController.castMediaDirect(device, url, type, title, isYouTube, callback)
    }

    /**
     * Website items and any unrecognised type are cast as video, so the function never fails on an
     * unknown item.
     */
    fun castTypeFor(mediaItem: Any): CastType = when (mediaItem) {
        is ImageItem -> CastType.Photo
        is AudioItem -> CastType.Audio
        is VideoItem, is WebsiteMediaItem -> CastType.Video
        else -> CastType.Video
    }

    /**
     * Uses stopPlayback rather than sending ControlType.STOP.
     */
    fun stop() {
        RokuReceiverController.stopPlayback()
    }

    fun pause() {
        RokuReceiverController.sendControl(ControlType.PAUSE)
    }

    fun play() {
        RokuReceiverController.sendControl(ControlType.PLAY)
    }

    fun seek(positionMs: Long) {
        RokuReceiverController.seek(positionMs)
    }

    fun destroy() {
        RokuReceiverController.destroy()
    }
}
