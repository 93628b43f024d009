/*
 * Lets one object stand in for many callback interfaces. Each override casts the single target to
 * the type it needs and forwards to it, so a target of the wrong type throws ClassCastException
 * when that callback runs. Only invoke() reads kind, and the two secondary constructors fix kind
 * at 3 or 8 and keep just one of their arguments as target. then() turns a result Bundle into a
 * string or an IOException. run_2() forwards a response start only when an atomic state check
 * passes.
 */
package com.dalvevan.webmirror

import adapter.ConfigItemAdapter
import analytics.ErrorListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import cast.CastMessage
import cast.CastRequest
import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment
import com.dalvevan.lg.remote.presentation.common.view.EditConfigDialog
import com.google.android.exoplayer2.OooOo0_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import db.RecordObserver
import events.PlayerEvents
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import listener.ItemClickListener
import math.PowerCurve
import math.PowerUtils
import math.power.ScalarFunction
import org.chromium.net.impl.OooOO0_2
import org.chromium.net.impl.OooO_2
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import playback.Playback
import player.PlayerState
import profile.ProfileListenerRegistry
import remote.market.config.ConfigManager
import state.ErrorEvent
import store.Fetcher
import sync.SessionListener
import app.ui.ItemChangedAction

// kind selects which listener call invoke() makes with target
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : RTCStatsCollectorCallback,
    ItemClickListener,
    Playback.Event<Any?>,
    ScalarFunction,
    SessionListener.Block<Any?>,
    ProfileListenerRegistry.Event<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    OooOO0_2.OooO00o_2 {

    /**
     * Only result is kept; callback, request, listener and enabled are accepted but not stored.
     */
    constructor(
        callback: RecordObserver.Callback,
        request: CastRequest,
        result: CastMessage,
        listener: IOException,
        enabled: Boolean,
    ) : this(kind = 3, target = result)

    /**
     * kind 8 has no case of its own in invoke(), so it falls to the else branch, which needs
     * exactly this PlaybackException as target.
     */
    constructor(
        listener: ErrorListener.EventInfo,
        error: PlaybackException,
    ) : this(kind = 8, target = error)

    override fun onConfigItemClick(adapter: ConfigItemAdapter<*, *>, view: View?, position: Int) {
        val fragment = target as ConfigFragment
        // Editing goes ahead only when the config came from a local test file; otherwise a short
        // toast is shown and nothing else happens.
        if (!ConfigManager.isConfigFromLocalTestFile()) {
            Toast.makeText(fragment.context, "当前为非本地配置测试包", Toast.LENGTH_SHORT).show()
            return
        }
        
        val item = adapter.items[position]
        val editDialog = EditConfigDialog(item as String)
        // The dismiss callback gets the fragment and the clicked position.
        editDialog.dismissCallback = ItemChangedAction(fragment, position)
        editDialog.OooO0o(fragment.parentFragmentManager, "EditConfigDialog")
    }

    override fun then(task: Task<Any?>): Any? {
        // Checks keys in a fixed order: a "registration_id" string wins, then "unregistered".
        // Failing both, an "error" of "RST" becomes INSTANCE_ID_RESET and any other error string
        // becomes the exception message. A bundle with none of these keys, or a null bundle,
        // throws SERVICE_NOT_AVAILABLE.
        val bundle = task.result as Bundle?
        if (bundle == null) {
            throw IOException(SERVICE_NOT_AVAILABLE)
        } else {
            val id = bundle.getString("registration_id")
            return if (id != null) {
                id
            } else {
                val unregistered = bundle.getString("unregistered")
                if (unregistered != null) {
                    unregistered
                } else {
                    val error = bundle.getString("error")
                    if ("RST" == error) {
                        throw IOException(INSTANCE_ID_RESET)
                    } else if (error != null) {
                        throw IOException(error)
                    } else {
                        Log.w(TAG, "Unexpected response: $bundle", Throwable())
                        throw IOException(SERVICE_NOT_AVAILABLE)
                    }
                }
            }
        }
    }

    override fun mapValue(value: Double): Double {
        return PowerUtils.evaluate(target as PowerCurve, value)
    }

    override fun execute(): Any? {
        return (target as Fetcher).fetch()
    }

    override fun invoke(value: Any?) {
        // Any kind other than 2, 3 or 7 reaches the else branch, so the value must then be an
        // ErrorListener.
        when (kind) {
            2 -> {
                (value as PlayerEvents.Listener).onPlayerErrorChanged((target as PlayerState).playbackError)
            }
            3 -> {
                (value as RecordObserver).onRecordChanged(target as CastMessage)
            }
            7 -> {
                (value as OooOo0_2.OooO0OO_2).onPlayerError((target as ErrorEvent).playbackError)
            }
            else -> {
                (value as ErrorListener).onPlayerError(target as PlaybackException)
            }
        }
    }

    /**
     * cancel(false) does not interrupt a task that is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onStatsDelivered(report: RTCStatsReport) {
        `WebRtcEngine$statsMonitor$1`.onStatsReport(target as `WebRtcEngine$statsMonitor$1`, report)
    }

    override fun run_2() {
        val jniUploadDataStream2 = target as OooO_2.OooO0O0_2
        val call = jniUploadDataStream2.`this$0`
        // compareAndSet moves the state from 1 to 4 in one atomic step, so among racing callers
        // only one sees true and calls onResponseStarted. Any other state skips the call.
        if (call.OooO0o.compareAndSet(1, 4)) {
            jniUploadDataStream2.OooO00o.onResponseStarted(call, call.OooOOOO)
        }
    }

    /**
     * The two message constants are the IOException texts thrown by then(), and TAG labels its
     * warning log.
     */
    companion object {
        private const val SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE"
        private const val INSTANCE_ID_RESET = "INSTANCE_ID_RESET"
        private const val TAG = "FirebaseMessaging"
    }
}
