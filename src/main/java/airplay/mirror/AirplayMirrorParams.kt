package airplay.mirror

import android.content.Intent
import render.VideoRenderType as RenderType
import com.dalvevan.lg.remote.R
import java.util.ArrayList

/**
 * Defaults are 1920x1080 at 4,000,000 bits per second (4 Mbps) and 30 fps. Audio and notification
 * fields have no default and must always be given.
 */
data class AirplayMirrorParams(
    val enableSystemAlert: Boolean = true,
    val videoWidth: Int = 1920,
    val videoHeight: Int = 1080,
    val videoBitrate: Int = 4_000_000,
    val videoIFrameInterval: Int = 1,
    val videoFrameRate: Int = 30,
    val videoRenderType: RenderType = RenderType.Default,
    val enableAudio: Boolean,
    val useAlacAudio: Boolean,
    val notificationIcon: Int = R.drawable.icon_notification_remote,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationClickTargets: ArrayList<Intent>,
)
