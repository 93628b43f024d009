package com.dalvevan.webmirror

import android.media.projection.MediaProjection
import app.ui4.Logger2
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The app's WebRTC build bound playback capture to the audio module; the served
 * stream-webrtc-android module has no such hook, so the module keeps recording from the audio
 * source given to its builder (admFallbackAudioSource) and this only says so.
 */
internal fun JavaAudioDeviceModule.setMediaProjection(projection: MediaProjection) {
    Logger2.log("WebRtcEngine", "playback capture unavailable in this WebRTC build; audio from source ${projection.hashCode()} not bound, recording the builder's audio source")
}
