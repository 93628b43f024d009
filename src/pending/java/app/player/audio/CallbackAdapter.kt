/*
 * Adapts one stored target to several callback interfaces, so one object can be handed to
 * whichever API needs it. Each interface method casts target to the type it expects and forwards
 * to it. Only invoke also reads kind, choosing which listener method receives target. An instance
 * therefore works only through the interface its target was built for; any other use fails with a
 * ClassCastException.
 */
package app.player.audio

import androidx.activity.result.ActivityResult
import callbacks.Action
import com.mbridge.msdk.config.component.info.provider.listener.a
import events.EventDispatcher
import listeners.ListenerSet
import media.Player
import media.TrackSelectionParameters
import media.VideoSize
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnection
import org.webrtc.RtpSender
import result.ResultCallback

class CallbackAdapter(val kind: Int, val target: Any?) : ListenerSet.Event<Any>, ResultCallback<ActivityResult>,
        EventDispatcher.Callback, a, NativeLifecycleLock.NativeCallable, NativeLifecycleLock.NativePointerRunnable {

    /**
     * Keeps only output, as target, and fixes kind at 0, so invoke takes the analytics branch;
     * eventTime and timestamp are not stored.
     */
    constructor(eventTime: AnalyticsListener.EventTime, output: Any?, timestamp: Long) : this(0, output)

    override fun onResult(result: ActivityResult) {
        (target as Action).invoke()
    }

    override fun a(map: MutableMap<Any?, Any?>?) {
        com.mbridge.msdk.config.component.info.provider.a.OooO00o(
                target as com.mbridge.msdk.config.component.info.provider.a, map)
    }

    override fun call(): Any? {
        return PeerConnection.OooOOo(target as PeerConnection)
    }

    override fun invoke(listener: Any) {
        // Kinds 1 and 2 pick the metadata and track-selection callbacks; any kind other than 0, 1
        // or 2 falls through to the video-size callback.
        when (kind) {
            0 -> {
                // the analytics listener is only type-checked here
                listener as AnalyticsListener
            }
            1 -> {
                (listener as Player.Listener).onMediaMetadataChanged(target as androidx.media3.common.OooO0O0_2)
            }
            2 -> {
                (listener as Player.Listener).onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            }
            else -> {
                (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
            }
        }
    }

    override fun run(pointer: Long) {
        RtpSender.OooO0oo(target as List<*>, pointer)
    }
}
