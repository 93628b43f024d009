/*
 * Holds the screen-mirroring start options. hashCode and toString are hand-written and add a
 * constant enableVideo=true term that is not a property. equals stays the data-class default over
 * the constructor properties, so equal instances still share a hash. The body vars are outside the
 * constructor, so equals, hashCode and toString ignore them.
 */
package app.task

import android.content.Intent
import render.VideoRenderType as RenderType

// 投屏启动参数
data class MirrorStartParams(
    val enableSystemAlert: Boolean,
    val videoFormat: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoBitrate: Int,
    val videoFrameRate: Int,
    val videoIFrameInterval: Int,
    val videoRenderType: RenderType,
    val enableAudio: Boolean,
    // empty means raw PCM output, encoding given by audioFormatParam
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
     * Not a constructor property, so two instances differing only here are equal and hash the
     * same.
     */
    var fpsLimit: Int = 60

    var enableFlagUnused = false

    // 假音频数据的写入间隔（毫秒）
    var audioChunkIntervalMs = 40L

    /**
     * Standard 31-multiplier fold, e.g. result = 31 * result + field per property. The fixed true
     * term changes the numbers but keeps equal objects hashing equally.
     */
    override fun hashCode(): Int {
        var result = enableSystemAlert.hashCode()
        // enableVideo 固定为 true，同样参与计算
        result = 31 * result + true.hashCode()
        result = 31 * result + videoFormat.hashCode()
        result = 31 * result + videoWidth.hashCode()
        result = 31 * result + videoHeight.hashCode()
        result = 31 * result + videoBitrate.hashCode()
        result = 31 * result + videoFrameRate.hashCode()
        result = 31 * result + videoIFrameInterval.hashCode()
        result = 31 * result + videoRenderType.hashCode()
        result = 31 * result + enableAudio.hashCode()
        result = 31 * result + audioFormat.hashCode()
        // Typed Any, so the hash comes from the runtime type. CaptureManager compares it to the
        // Int AudioFormat encodings, so only a boxed Int selects a raw PCM path.
        result = 31 * result + audioFormatParam.hashCode()
        result = 31 * result + audioSampleRate.hashCode()
        result = 31 * result + audioBitrate.hashCode()
        result = 31 * result + notificationIcon.hashCode()
        result = 31 * result + notificationTitle.hashCode()
        result = 31 * result + notificationContent.hashCode()
        result = 31 * result + notificationClickTargets.hashCode()
        return result
    }

    /**
     * Prints a literal enableVideo=true and omits fpsLimit, enableFlagUnused and
     * audioChunkIntervalMs.
     */
    override fun toString(): String {
        return "MirrorStartParams(enableSystemAlert=$enableSystemAlert, " +
                "enableVideo=true" +
                ", videoFormat=$videoFormat" +
                ", videoWidth=$videoWidth" +
                ", videoHeight=$videoHeight" +
                ", videoBitrate=$videoBitrate" +
                ", videoFrameRate=$videoFrameRate" +
                ", videoIFrameInterval=$videoIFrameInterval" +
                ", videoRenderType=$videoRenderType" +
                ", enableAudio=$enableAudio" +
                ", audioFormat=$audioFormat" +
                ", audioFormatParam=$audioFormatParam" +
                ", audioSampleRate=$audioSampleRate" +
                ", audioBitrate=$audioBitrate" +
                ", notificationIcon=$notificationIcon" +
                ", notificationTitle=$notificationTitle" +
                ", notificationContent=$notificationContent" +
                ", notificationClickTargets=$notificationClickTargets" + ")"
    }
}
