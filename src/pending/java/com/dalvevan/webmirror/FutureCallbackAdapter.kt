/*
 * Bridges three callback interfaces to two stored untyped values, owner and arg, which are cast on
 * each call. The future callback sets a flag on owner before counting down the latch in arg, so a
 * thread released from await sees the flag. The other two methods forward a permission result or a
 * native pointer.
 */
package com.dalvevan.webmirror

import androidx.fragment.app.OooOOo0_2
import androidx.core.util.Consumer
import com.amazon.whisperplay.install.RemoteInstallService
import org.webrtc.MediaStream
import org.webrtc.NativeLifecycleLock
import org.webrtc.VideoTrack
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

class FutureCallbackAdapter(
    val owner: Any?,
    val arg: Any?,
) : Consumer,
    RemoteInstallService.FutureListener,
    NativeLifecycleLock.NativePointerCallable {

    override fun futureIsNow(future: Future<*>) {
        val countDownLatch = arg
        val refObject = owner
        (refObject as kotlin.jvm.internal.OooOo00_2).Oooo00o = true
        (countDownLatch as CountDownLatch).countDown()
    }

    override fun accept(p1: Any?) {
        val granted = p1 as Boolean
        WebMirrorManager.onAudioPermissionResult(owner as WebMirrorParams,
            arg as OooOOo0_2, granted)
    }

    override fun call(p1: Long): Any? {
        return MediaStream.OooO0o0(owner as MediaStream, arg as VideoTrack, p1)
    }

}
