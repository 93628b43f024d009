/*
 * Stands for many deferred actions through three untyped slots and a kind. run() casts target,
 * argument and extra to the types that kind needs and performs that action once. Kinds 0–1 hand
 * work to another thread, 2 starts a session request, 3–6 call static helpers, and 7 runs a Cronet
 * upload callback in a trace section. Any other kind delivers a Cronet failure. Each kind must be
 * paired with matching objects, or the cast throws when the task runs.
 */
package app.task

import android.os.Trace
import android.widget.ImageView
import androidx.fragment.app.OooOOo0_2
import channel.DefaultPipeline
import com.adjust.sdk.OooO0Oo_2
import com.adjust.sdk.OooOo0O_2
import com.inmobi.media.Oj
import com.inmobi.media.Pm
import com.inmobi.media.an
import com.inmobi.media.el
import com.inmobi.media.hl
import com.inmobi.media.ub
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import common.KeyValuePair
import executor.ExecutorHolder
import executor.TaskQueue
import flow.BackpressureHelper
import java.util.HashMap
import org.chromium.net.CronetException
import org.chromium.net.UrlResponseInfo
import org.chromium.net.impl.CallbackExceptionImpl
import org.json.JSONObject
import request.RequestData
import result.PendingResult
import session.SessionEvent
import session.SessionHandler
import tracing.TraceSections

class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?
) : Runnable {
    override fun run() {
        when (this.kind) {
            // Does no work here: builds an OooOo0O_2 from the three slots and posts it to
            // CaptureManager's handler.
            0 -> CaptureManager.handler.post(
                OooOo0O_2(
                    this.target as OooOOo0_2?,
                    this.argument as MirrorStartParams?,
                    3,
                    this.extra as MediaListener?
                )
            )
            // Wraps the runnable and queue entry and runs them on the target's executor rather
            // than the calling thread.
            1 -> {
                val target = this.target as ExecutorHolder
                val runnable = this.argument as Runnable?
                val entry = this.extra as TaskQueue.Entry?
                target.executor.execute(
                    OooO0Oo_2(
                        6,
                        runnable,
                        entry
                    )
                )
            }
            2 -> {
                val target = this.target as SessionHandler
                val networkHelper = target.context
                val promise = this.extra as PendingResult
                // The promise fails with a state exception when the handler has no context or
                // already has a state, e.g. a second request after one began.
                if (networkHelper == null || target.state != null) {
                    promise.observer.onError(BackpressureHelper.stateException())
                } else {
                    // State is set before the event fires, so a later kind-2 run on this handler
                    // takes the error branch.
                    target.state = SessionHandler.IN_PROGRESS
                    (networkHelper.channel().pipeline() as DefaultPipeline).fireUserEventTriggered(
                        SessionEvent.Request(this.argument as RequestData, promise)
                    )
                }
            }
            3 -> Pm.a(this.target as Pm, this.argument as Oj, this.extra as HashMap<Short, String?>?)
            4 -> an.b(this.target as InMobiUnifiedIdInterface?, this.argument as JSONObject?, this.extra as Error?)
            5 -> el.a(this.target as hl?, this.argument as ImageView?, this.extra as KeyValuePair?)
            6 -> ub.c(this.target as ub?, this.argument as String?, this.extra as String?)
            7 -> {
                val callback = this.extra as org.chromium.net.impl.OooOO0_2.OooO00o_2
                val listener = this.target as org.chromium.net.impl.OooO0oo_2
                val value = this.argument as String?
                TraceSections.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor $value running callback")
                try {
                    val outer = (listener as org.chromium.net.impl.OooO_2.OooO0OO_2).`this$0`
                    try {
                        callback.run_2()
                    } catch (e: Throwable) {
                        // A throw from the upload callback is wrapped and reported to the outer
                        // object instead of escaping run().
                        outer.OooO0OO(
                            CallbackExceptionImpl(
                                "Exception received from UploadDataProvider",
                                e
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // Any other throw still ends the trace section before rethrowing. A failure
                    // there is attached as suppressed, so the first error survives.
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                // Closes the section opened by begin on the normal path, keeping the pair
                // balanced.
                Trace.endSection()
            }
            else -> {
                val info = this.argument as UrlResponseInfo?
                val error = this.extra as CronetException?
                val onFailed = this.target as org.chromium.net.impl.OooO_2.OooO0O0_2
                val outer = onFailed.`this$0`
                // An Exception from the listener's onFailed goes to OooO00o with the method name
                // instead of propagating.
                try {
                    onFailed.OooO00o.onFailed(outer, info, error)
                } catch (e: Exception) {
                    org.chromium.net.impl.OooO_2.OooO00o(outer, "onFailed", e)
                }
                // These run after onFailed returns or throws an Exception, so the counter drops
                // once per delivered failure.
                onFailed.OooO0Oo()
                outer.OooOOoo.OooO0o0.decrementAndGet()
            }
        }
    }
}
