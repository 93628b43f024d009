/*
 * Packs several unrelated deferred actions into one Runnable. The integer code picks a branch in
 * run(), and the two untyped payload fields are cast to whatever that branch expects. Callers must
 * pair each code with payloads of the right types, or run() throws ClassCastException. Any code
 * outside 0 to 7 falls through to the VideoSource branch.
 */
package com.adjust.sdk

import app.crypto.bridge.BackgroundActionRunnable
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.chartboost.sdk.impl.m
import com.inmobi.media.Bi
import com.inmobi.media.Fi
import app.video.detect.TaskDispatcher
import app.video.detect.VideoDetectTask
import download.DownloadNotifier
import app.remote2.DeviceState
import app.remote2.FireReceiverInstallHelper
import app.db.EventMetadataLoader
import app.ui4.Logger2
import tasks.TaggedAction
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

class OooO0o_2(val Oooo0O0: Int, val Oooo0OO: Any?, val Oooo0o0: Any?) : Runnable {
    /**
     * Builds code 7. The dispatcher goes into Oooo0OO and the string into Oooo0o0, which is where
     * branch 7 reads them.
     */
    constructor(s:String,dispatcher: TaskDispatcher):this(7,dispatcher,s)


    override fun run() {
        when(Oooo0O0){
            0 -> ActivityHandler.OooOOOO(Oooo0o0 as String, Oooo0OO as ActivityHandler)
            1 -> {
                val fragment = Oooo0OO as CastFragment
                // Skips the layout update and the follow-up post once the fragment is no longer
                // added.
                if (fragment.isAdded) {
                    fragment.updateLayout()
                    (Oooo0o0 as ComposeView).post(
                        BackgroundActionRunnable(6, fragment)
                    )
                }
            }
            2 -> {
                val fragment = Oooo0OO as GridItemFragment
                val parentActivity =
                    fragment.activity as? MediaBrowseActivity ?: return
                parentActivity.onGridItemSelected(fragment, Oooo0o0 as FrameLayout)

            }
            3 -> {
                m.a(Oooo0OO as m, Oooo0o0 as View)
            }
            4 ->{
                val installService = FireReceiverInstallHelper.getInstallService(Oooo0OO as DeviceState)
                // Each exit of this branch calls the callback once, passing false when the service
                // or the future is missing.
                if (installService == null) {
                    (Oooo0o0 as (Boolean) ->Unit)(false)
                    return
                }
                val future = installService.installByASIN("B0CP9H5Z4S")
                if (future == null) {
                    (Oooo0o0 as (Boolean) ->Unit)(false)
                    return
                }
                // Blocks the running thread for up to 8000 ms while the async call fills result
                // and counts down the latch.
                val latch = CountDownLatch(1)
                val result = Ref.BooleanRef()
                future.getAsync(EventMetadataLoader(result,latch))
                // On timeout the result is forced to false, even if the async callback sets it
                // later.
                if (!latch.await(8000L, TimeUnit.MILLISECONDS)) {
                    Logger2.warn("FireReceiverInstallHelper", "requestInstall timeout", null)
                    result.element = false
                }
                (Oooo0o0 as (Boolean) ->Unit)(result.element)
            }
            5 -> {
                (Oooo0o0 as DownloadNotifier).notifyDownloads((Oooo0OO as DownloadNotifier.ManagerBinding).manager.downloads)
            }
            6 -> {
                Bi.a(
                    Oooo0OO as (Fi) -> Unit,
                    Oooo0o0 as Fi
                )
            }
            7 -> {
                val s = Oooo0o0 as String
                val dispatcher = Oooo0OO as TaskDispatcher
                // The detect task runs on the dispatcher's executor, not on the thread running
                // this runnable.
                dispatcher.executor.execute(VideoDetectTask(dispatcher.client,s,TaggedAction(8,dispatcher)))
            }
            else -> VideoSource.OooO0o(Oooo0OO as VideoSource, Oooo0o0 as VideoFrame)
        }
    }
}
