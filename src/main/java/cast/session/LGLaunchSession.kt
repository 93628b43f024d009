/*
 * Groups the media control, launch session and last play state of a launched item. Any of them may
 * be null.
 */
package cast.session

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.sessions.LaunchSession

data class LGLaunchSession(
    val mediaControl: MediaControl?,
    val launchSession: LaunchSession?,
    val status: MediaControl.PlayStateStatus?,
)
