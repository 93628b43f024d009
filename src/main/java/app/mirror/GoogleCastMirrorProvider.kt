/*
 * Connects the MirrorProvider contract to the Google Cast sender manager, whose shared fields hold
 * all session settings. start writes the audio flag, notification icon, texts and click intent
 * into the manager and registers the event listener once. Unless a session is already mirroring,
 * it then either posts a connection to the given IP or reports a failed connection. The listener
 * turns STATUS and ERROR events into onStart, onStop and onError. stop disconnects and unregisters
 * the listener.
 */
package app.mirror

import android.content.Intent
import common.AppGlobals
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import cast.CastEvent
import cast.ConnectionStatus as CastState
import cast.CastError as ErrorCode
import cast.CastEventType as EventKind
import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.InetAddress

internal object GoogleCastMirrorProvider : MirrorProvider {

    /**
     * No device check is made here, so every manager event is handled. Only the MIRRORING and
     * DISCONNECTED statuses map to callbacks, and other states such as CONNECTING are ignored.
     */
    private val statusListener = object : GoogleCastSenderManager.EventListener { override fun onEvent(event: CastEvent) {
        when (event.type) {
            EventKind.STATUS -> {
                val state = event.value
                when (state) {
                    CastState.MIRRORING -> listener?.onStart()
                    CastState.DISCONNECTED -> listener?.onStop()
                }
            }
            EventKind.ERROR -> listener?.onError(null)
            EventKind.CUSTOM -> Unit
        }
    } }
    var listener: MirrorListener? = null

    override fun isMirroring(): Boolean = CastState.MIRRORING == GoogleCastSenderManager.state

    override fun start(request: MirrorStartContext): MirrorStartResult {
        val ctx = request.activity
        // These settings are rewritten on every call, including when a session is already
        // mirroring.
        GoogleCastSenderManager.audioEnabled = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true)
        GoogleCastSenderManager.sessionCode = R.drawable.icon_notification_remote
        GoogleCastSenderManager.deviceName = ctx.getString(R.string.mirroring_title)
        GoogleCastSenderManager.sessionType = ctx.getString(R.string.string_click_to_open)
        GoogleCastSenderManager.pendingIntents = arrayListOf(Intent(ctx, MainActivity::class.java))
        // The contains check keeps repeated start calls from registering the listener twice.
        if (!GoogleCastSenderManager.listeners.contains(statusListener)) GoogleCastSenderManager.listeners.add(
            statusListener
        )
        val ip = request.device.ip
        val state = GoogleCastSenderManager.state
        // When the manager is already mirroring, nothing beyond the settings above changes, and
        // Started is still returned.
        if (state != CastState.MIRRORING) {
            check(GoogleCastSenderManager.sessionCode > 0) { "notificationIcon cannot be empty, please set notificationIcon" }

            GoogleCastSenderManager.activityRef = WeakReference(ctx)
            GoogleCastSenderManager.receiverAppId = ip
            val isLocalIpv4 = try {
                val file = InetAddress.getByName(ip)
                file.hostAddress == ip && file is Inet4Address
            } catch (_: Exception) {
                false
            }
            if (isLocalIpv4) {
                // Un-merged from app.tasks2.SwitchRunnable case 12 (a minifier-merged class).
                GoogleCastSenderManager.handler.post { GoogleCastSenderManager.startMirror(ip) }
                GoogleCastSenderManager.state = CastState.CONNECTING
                GoogleCastSenderManager.dispatchState(GoogleCastSenderManager.state)
            } else {
                // Non-IPv4 input ends as DISCONNECTED plus a CONNECT_FAILED error carrying the
                // address. Started is still returned below, so failure is reported only through
                // these dispatches.
                GoogleCastSenderManager.state = CastState.DISCONNECTED
                GoogleCastSenderManager.dispatchState(GoogleCastSenderManager.state)
                GoogleCastSenderManager.dispatchEvent(
                    CastEvent(
                        EventKind.ERROR,
                        ErrorCode.CONNECT_FAILED,
                        ip
                    )
                )
            }
        }
        return MirrorStartResult.Started
    }

    override fun stop() {
        // disconnect runs before the listener is removed, so any event it dispatches synchronously
        // can still reach onStop.
        GoogleCastSenderManager.disconnect(GoogleCastSenderManager)
        val status = statusListener
        if (GoogleCastSenderManager.listeners.contains(status)) GoogleCastSenderManager.listeners.remove(
            status
        )
    }
}
