/*
 * Carries the settings for one mirroring session. The audio switches, notification text and click
 * intents come from the constructor. The video encoding values, the audio format, the alert flag
 * and the icon are fixed defaults that are identical in every instance. equals, hashCode and
 * toString are written out by hand over the same fifteen values, so two instances are equal
 * exactly when their constructor arguments are equal.
 */
package app.mirror2

import android.content.Intent
import render.VideoRenderType as RenderType
import com.dalvevan.lg.remote.R

public class MirrorParams(
    public val enableAudio: Boolean,
    public val enableFakeAudio: Boolean,
    public val notificationTitle: String,
    public val notificationContent: String,
    public val notificationClickTargets: ArrayList<Intent>
) {
    @JvmField
    public val enableSystemAlert: Boolean = true

    @JvmField
    public val videoFormat: String = "video/avc"

    /**
     * Width and height are fixed at 1920 by 1080 for every instance; no constructor argument
     * changes them.
     */
    @JvmField
    public val videoWidth: Int = 1920

    @JvmField
    public val videoHeight: Int = 1080

    @JvmField
    public val videoBitrate: Int = 4000000

    @JvmField
    public val videoIFrameInterval: Int = 1

    @JvmField
    public val videoRenderType: RenderType = RenderType.Default

    @JvmField
    public val audioFormat: String = "audio/mp4a-latm"

    @JvmField
    public val audioFormatParam: Int = 2

    @JvmField
    public val notificationIcon: Int = R.drawable.icon_notification_remote

    /**
     * Every field is compared, the fixed ones included; the click-target lists compare element by
     * element, in order, through ArrayList equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MirrorParams) return false

        return enableSystemAlert == other.enableSystemAlert &&
            videoFormat == other.videoFormat &&
            videoWidth == other.videoWidth &&
            videoHeight == other.videoHeight &&
            videoBitrate == other.videoBitrate &&
            videoIFrameInterval == other.videoIFrameInterval &&
            videoRenderType == other.videoRenderType &&
            enableAudio == other.enableAudio &&
            enableFakeAudio == other.enableFakeAudio &&
            audioFormat == other.audioFormat &&
            audioFormatParam == other.audioFormatParam &&
            notificationIcon == other.notificationIcon &&
            notificationTitle == other.notificationTitle &&
            notificationContent == other.notificationContent &&
            notificationClickTargets == other.notificationClickTargets
    }

    /**
     * Folds the same fields as equals, in the same order, as result = 31 * result + field, with
     * Int fields added directly; for example, after the width step the height step adds 1080 to 31
     * times the running value.
     */
    override fun hashCode(): Int {
        var result = enableSystemAlert.hashCode()
        result = 31 * result + videoFormat.hashCode()
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + videoBitrate
        result = 31 * result + videoIFrameInterval
        result = 31 * result + videoRenderType.hashCode()
        result = 31 * result + enableAudio.hashCode()
        result = 31 * result + enableFakeAudio.hashCode()
        result = 31 * result + audioFormat.hashCode()
        result = 31 * result + audioFormatParam
        result = 31 * result + notificationIcon
        result = 31 * result + notificationTitle.hashCode()
        result = 31 * result + notificationContent.hashCode()
        result = 31 * result + notificationClickTargets.hashCode()
        return result
    }

    /**
     * The label reads M3U8MirrorParams rather than the class name, so searches in the logs must
     * use that text.
     */
    override fun toString(): String {
        return "M3U8MirrorParams(" +
            "enableSystemAlert=$enableSystemAlert, " +
            "videoFormat=$videoFormat, " +
            "videoWidth=$videoWidth, " +
            "videoHeight=$videoHeight, " +
            "videoBitrate=$videoBitrate, " +
            "videoIFrameInterval=$videoIFrameInterval, " +
            "videoRenderType=$videoRenderType, " +
            "enableAudio=$enableAudio, " +
            "enableFakeAudio=$enableFakeAudio, " +
            "audioFormat=$audioFormat, " +
            "audioFormatParam=$audioFormatParam, " +
            "notificationIcon=$notificationIcon, " +
            "notificationTitle=$notificationTitle, " +
            "notificationContent=$notificationContent, " +
            "notificationClickTargets=$notificationClickTargets)"
    }
}
