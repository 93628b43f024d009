/*
 * Runs one of several actions chosen by the integer type on the target it was built with, casting
 * the target to the class that case expects. Type 1 tears down a video surface host: it notifies
 * the host's surface listeners, releases the surface texture and surface, and clears both fields.
 * Any type outside 0 to 4 runs a wrapped callback inside a system trace section.
 */
package com.mbridge.msdk.config.component.common.network.connect.socket

import android.os.Trace
import com.adjust.sdk.CronetCallbackRunnable
import com.inmobi.media.CapturedRefTask
import com.inmobi.media.PostedTask
import com.inmobi.media.ScheduledJob
import kotlin.jvm.internal.Ref
import tracing.SysTrace
import videosurface.VideoSurfaceHost

/**
 * The target must be an instance of the class the chosen branch casts to; otherwise run throws
 * ClassCastException.
 */
class ActionRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> SocketTask.runTask(target as SocketTask)
            1 -> {
                val storage = target as VideoSurfaceHost
                val surface = storage.surface
                // Listeners are told only when a surface exists, so running this on a host whose
                // fields are already null notifies no one and releases nothing.
                if (surface != null) {
                    for (callback in storage.surfaceListeners) {
                        callback.onSurfaceDestroyed()
                    }
                }
                // Release comes before the fields are set to null; nulling them first would drop
                // the only references and leave both objects unreleased.
                storage.surfaceTexture?.release()
                surface?.release()
                storage.surfaceTexture = null
                storage.surface = null
            }
            2 -> PostedTask.runPosted(target as PostedTask)
            3 -> CapturedRefTask.execute(target as Ref.ObjectRef<*>)
            4 -> ScheduledJob.runScheduled(target as ScheduledJob)
            else -> {
                val runnable = target as CronetCallbackRunnable
                SysTrace.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                // The trace section is always closed; a failure while closing is attached to the callback's error.
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                // On normal completion the section is closed outside the try, so an error here
                // propagates by itself with nothing suppressed.
                Trace.endSection()
            }
        }
    }
}
