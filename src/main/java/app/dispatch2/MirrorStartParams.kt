/*
 * Holds every setting one mirror capture starts with. CaptureManager stores it in prepare, reads
 * the notification fields when it starts MirrorService, and may clear enableSystemAlert or
 * enableAudio when the user denies overlay or microphone access. Only the constructor properties
 * take part in the data-class equals; the four body properties are left out of equals, hashCode
 * and toString.
 */
package app.dispatch2

import android.content.Intent
import render.VideoRenderType

data class MirrorStartParams(
    var enableSystemAlert: Boolean,
    val videoFormat: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoBitrate: Int,
    val videoFrameRate: Int,
    val videoIFrameInterval: Int,
    val videoRenderType: VideoRenderType,
    var enableAudio: Boolean,
    val audioFormat: String,
    val audioFormatParam: Any,
    val audioSampleRate: Int,
    val audioBitrate: Int,
    val notificationIcon: Int,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationClickTargets: ArrayList<Intent>
) {
    /**
     * Defaults to false. CaptureManager posts its silent audio feed only when audio is off and
     * this is true, so with the default no feed runs.
     */
    var hasVideo = false
    /** The most frames a second the encoder is given (AirPlay caps it at the receiver's rate). */
    var maxFrameRate: Int = videoFrameRate
    var bufferSize: Int = 60
    /**
     * Period of CaptureManager's silent audio feed: each run posts itself again after this many
     * milliseconds, so 40 ms gives 25 writes a second.
     */
    var feedIntervalMs = 40L

    // Video is always enabled: it is counted as true here and in toString, but not compared in equals.
    override fun hashCode(): Int {
        // enableSystemAlert and enableAudio are mutable, so the hash changes when CaptureManager
        // clears either of them.
        var result = enableSystemAlert.hashCode()
        // Each step multiplies by 31 and adds the next field's hash. With enableSystemAlert false,
        // this gives 31 * 1237 + 1231.
        result = 31 * result + true.hashCode()
        result = 31 * result + videoFormat.hashCode()
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + videoBitrate
        result = 31 * result + videoFrameRate
        result = 31 * result + videoIFrameInterval
        result = 31 * result + videoRenderType.hashCode()
        result = 31 * result + enableAudio.hashCode()
        result = 31 * result + audioFormat.hashCode()
        result = 31 * result + audioFormatParam.hashCode()
        result = 31 * result + audioSampleRate
        result = 31 * result + audioBitrate
        result = 31 * result + notificationIcon
        result = 31 * result + notificationTitle.hashCode()
        result = 31 * result + notificationContent.hashCode()
        result = 31 * result + notificationClickTargets.hashCode()
        return result
    }

    override fun toString(): String =
        "MirrorStartParams(enableSystemAlert=$enableSystemAlert, enableVideo=true, videoFormat=$videoFormat" +
            ", videoWidth=$videoWidth, videoHeight=$videoHeight, videoBitrate=$videoBitrate" +
            ", videoFrameRate=$videoFrameRate, videoIFrameInterval=$videoIFrameInterval" +
            ", videoRenderType=$videoRenderType, enableAudio=$enableAudio, audioFormat=$audioFormat" +
            ", audioFormatParam=$audioFormatParam, audioSampleRate=$audioSampleRate, audioBitrate=$audioBitrate" +
            ", notificationIcon=$notificationIcon, notificationTitle=$notificationTitle" +
            ", notificationContent=$notificationContent, notificationClickTargets=$notificationClickTargets)"
}
