/*
 * Carries the settings for an AirPlay mirroring session: video size, bitrate, keyframe interval,
 * frame rate and render type, audio switches, and notification content.
 */
package app.media2

import android.content.Intent
import com.dalvevan.lg.remote.R
import java.util.ArrayList
import screenrecord.RenderType

/**
 * Defaults are 1920x1080 at 30 fps, bitrate 4000000 and keyframe interval 1; the audio flags and
 * the notification title, content and targets have no defaults and must be given.
 */
data class AirplayMirrorParams(

    val enableSystemAlert: Boolean = true,

    val videoWidth: Int = 1920,

    val videoHeight: Int = 1080,

    val videoBitrate: Int = 4000000,

    val videoIFrameInterval: Int = 1,

    val videoFrameRate: Int = 30,

    val videoRenderType: RenderType = RenderType.Default,

    /**
     * 是否开启投屏录制音频
     */
    val enableAudio: Boolean,

    /**
     * 是否使用alac音频
     */
    val useAlacAudio: Boolean,

    val notificationIcon: Int = R.drawable.icon_notification_remote,

    /**
     * 通知栏的通知专用,并非像顶部应用栏的文字标题
     */
    val notificationTitle: String,

    /**
     * 通知栏的通知专用，
     */
    val notificationContent: String,

    /**
     * 点击通知栏时 倒了某个Activity
     */
    val notificationClickTargets: ArrayList<Intent>,
)
