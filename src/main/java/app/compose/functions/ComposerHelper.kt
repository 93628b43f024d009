package app.compose.functions

import app.mirror.MirrorSession
import app.mirror.WebOsMirrorProvider
import app.remote2.DeviceState
import brand.profile.MirrorType
import com.dalvevan.lg.remote.receiver.fire.FireReceiverMirrorProvider
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverMirrorProvider
import device.model.DeviceItem

object ComposerHelper {
    /** A Fire TV device whose media player was found or whose service is bound; false for devices without that state. */
    fun isUsable(item: DeviceItem): Boolean {
        val state = item.universalDevice.rawDevice as? DeviceState ?: return false
        return state.device.mediaPlayer != null || state.bound
    }

    /**
     * The mirror transport MirrorFacade starts for a brand's mirror type (written from its caller).
     * The webOS, Fire TV and Roku receiver, Samsung HLS and Google Cast transports are full sessions
     * in the build; the others' full copies wait in src/pending/java, so for them, as for UNSUPPORTED, there
     * is none and the start fails.
     */
    fun createMirrorSession(mirrorType: MirrorType): MirrorSession? = when (mirrorType) {
        MirrorType.WEB_MIRROR -> WebOsMirrorProvider
        MirrorType.FIRE_RECEIVER -> FireReceiverMirrorProvider
        MirrorType.ROKU_RECEIVER -> RokuReceiverMirrorProvider
        MirrorType.M3U_MIRROR -> app.mirror.M3u8MirrorProvider
        MirrorType.GOOGLE_CAST -> app.mirror.GoogleCastMirrorProvider
        MirrorType.AIRPLAY_MIRROR -> app.mirror.AirPlayMirrorProvider
        else -> null
    }
}
