/*
 * Command set for a cast target keyed by type S: playback control, seeking, volume, mute and
 * starting a media item.
 */
package app.cast.player

import remote.common.media.MediaItem

interface CastController<S> {
    fun volumeDown(item: S)
    fun stop(item: S)
    fun pause(item: S)
    fun resume(item: S)
    fun seek(progress: Long, item: S)
    fun volumeUp(item: S)
    fun setMute(item: S, muted: Boolean)
    fun startCast(item: S, mediaItem: MediaItem)

}
