/*
 * Holds a device id, media player and volume control, plus a current launch session.
 */
package cast.session

import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl

data class LGSession(
    val id: String,
    val mediaPlayer: MediaPlayer?,
    val volumeControl: VolumeControl?
) {
    /**
     * This field is declared in the body, so equals, hashCode and copy ignore it.
     */
    var session: LGLaunchSession? = null

    fun clearSession() {
        session = null
    }
}
