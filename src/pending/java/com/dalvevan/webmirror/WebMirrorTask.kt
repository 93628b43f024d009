package com.dalvevan.webmirror

import android.content.Context
import android.media.projection.MediaProjection
import android.net.Uri
import android.webkit.WebView
import com.vungle.ads.internal.ui.view.n
import com.vungle.ads.internal.ui.x
import kotlin.jvm.internal.OooOo0O_2
import kotlin.jvm.internal.OooOo_2
import org.webrtc.EglBase
import webtask.UrlCallback
import webtask.UrlExecutor

/**
 * One Runnable serves several jobs. kind picks the job and the types arg1 to arg5 are cast to. A
 * wrong argument throws ClassCastException only when run.
 */
class WebMirrorTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                WebRtcEngine.startScreenCaptureOnThread(
                    arg1 as CaptureParams,
                    arg2 as WebMirrorParams,
                    arg3 as Context,
                    arg4 as EglBase.Context,
                    arg5 as MediaProjection,
                )
            }
            1 -> {
                // arg1 is both the value executed and the first callback argument.
                UrlExecutor.execute(
                    arg1 as String,
                    UrlCallback(
                        arg1 as String,
                        arg2 as OooOo0O_2,
                        arg3 as OooOo0O_2,
                        arg4 as String,
                        arg5 as OooOo_2,
                    )
                )
            }
            else -> {
                // Every kind other than 0 and 1 ends up here.
                x.a(
                    arg1 as n,
                    arg2 as String,
                    arg3 as x,
                    arg4 as WebView,
                    arg5 as Uri,
                )
            }
        }
    }
}
