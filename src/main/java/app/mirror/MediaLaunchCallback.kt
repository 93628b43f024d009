/*
 * Turns a Connect SDK media launch callback into a resumed coroutine. An error resumes with false,
 * and a success resumes with true. Success also publishes a media control to
 * MirrorDeviceLauncher.activeControl.
 */
package app.mirror

import kotlin.coroutines.resume

open class MediaLaunchCallback(val device: device.model.DeviceItem, val continuation: kotlinx.coroutines.CancellableContinuation<Boolean>, val mediaControl: com.connectsdk.service.capability.MediaControl) : com.connectsdk.service.capability.MediaPlayer.LaunchListener {
    override fun onError(error: com.connectsdk.service.command.ServiceCommandError?) {
        val name = this.device.name
        val c = if (error != null) error.getCode() else null
        val c2 = if (error != null) error.message else null
        app.ui4.Logger2.logWarning("MirrorDeviceLauncher", "playMedia error device=" + name + " code=" + c + " msg=" + c2)
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onSuccess(`object`: Any?) {
        val `object` = `object` as com.connectsdk.service.capability.MediaPlayer.MediaLaunchObject?
        app.ui4.Logger2.logDebug("MirrorDeviceLauncher", "playMedia success device=" + this.device.name)
        // The isActive guard keeps a cancelled or already resumed continuation from being resumed
        // again, and stops a late success from overwriting activeControl.
        if (continuation.isActive) {
            // The control from the launch result is preferred, and the one given to the
            // constructor is the fallback when the result or its control is null.
            val mediaControl = `object`?.mediaControl ?: this.mediaControl
            app.mirror.MirrorDeviceLauncher.activeControl = mediaControl
            continuation.resume(true)
        }
    }

}
