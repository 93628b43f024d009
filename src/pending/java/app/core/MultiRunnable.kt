/*
 * Runs one of three tasks chosen by kind, casting first and second to what that branch needs. Kind
 * 0 forwards a frame capture to EventDispatcher, and kind 1 adds a full-size FrameLayout built
 * with a text to a p32's container. Any other kind obtains or creates the Cast context for an
 * LGApplication, chains CastSetupAction and DeviceAndKeyHelper onto that task and registers the
 * device driver listener with CastSessionRegistry.
 */
package app.core

import dramerex.o00o0oO_2
import dramerex.p32
import android.widget.FrameLayout
import castsession.CastSessionRegistry
import com.dalvevan.lg.remote.app.LGApplication
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.zzd
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.zzbf
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import app.devicecontrol.DeviceControl
import app.functions2.CastSetupAction
import app.crypto.serialization.DeviceAndKeyHelper
import java.util.concurrent.Executors

class MultiRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EventDispatcher.dispatchFrame(first as EventDispatcher, second as FrameCapture)

            1 -> {
                val text = second as String
                // The p32's monitor guards the whole step; a set d flag returns early, and a null
                // container or null context also adds nothing.
                synchronized(first as p32) {
                    if (first.d.get()) return
                    val box = first.c
                    if (box != null) {
                        val ctx = box.context
                        if (ctx != null) {
                            val absHost = FrameLayout(ctx)
                            absHost.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                            )
                            // The host gets its content from o00o0oO_2.OooO0oO before addView, so
                            // it is attached only after that call returns.
                            o00o0oO_2.OooO0oO(ctx, absHost, text)
                            box.addView(absHost)
                        }
                    }
                }
                Unit
            }

            else -> {
                val app = first as LGApplication
                val pkg = second as String
                val registry = CastSessionRegistry
                val singleT = Executors.newSingleThreadExecutor()
                val logger = CastContext.OooOOO0
                // The message passed here states that this branch must run on the main thread.
                Preconditions.OooO0Oo("Must be called from the main thread.")
                var taskRef = CastContext.OooOOOO
                // With no reference in CastContext.OooOOOO, the context is assembled from the
                // options provider, a media router, a zzbf session manager and a zzn client and
                // created on the single-thread executor; otherwise the existing reference is
                // wrapped by Tasks.OooO0Oo.
                val t = if (taskRef == null) {
                    val ctx = app.applicationContext
                    val provider = CastContext.OooO0Oo(ctx)
                    val options = provider.getCastOptions(ctx)
                    val client = zzn(ctx)
                    val router = androidx.mediarouter.media.OooOo0o_2.OooO0Oo(ctx)
                    val sessionMan = zzbf(ctx, router, options, client)
                    val created = zzd(ctx, options, provider, sessionMan, client)
                    Tasks.OooO0O0(created, singleT)
                } else {
                    Tasks.OooO0Oo(taskRef)
                }
                // On TaskExecutors.OooO00o the task continues into CastSetupAction with the app
                // and package; DeviceAndKeyHelper(8) is attached separately through OooOOOo.
                t.OooO0o(TaskExecutors.OooO00o, androidx.mediarouter.media.Oooo0oO_2(CastSetupAction(2, app, pkg)))
                t.OooOOOo(DeviceAndKeyHelper(8))
                val listener = DeviceControl.driverListener
                // The driver listener is added only when absent, so running this branch repeatedly
                // leaves a single registration.
                if (!CastSessionRegistry.listeners.contains(listener)) {
                    CastSessionRegistry.listeners.add(listener)
                }
                Unit
            }
        }
    }
}
