/*
 * Acts as one callback object for many unrelated interfaces. Each override casts the captured
 * target to the type that interface needs and forwards to it, so only the override that matches
 * how the instance was built can succeed. kind is read only by onResult and invoke to pick a
 * branch; the other overrides ignore it. attach resolves a completer from a Deferred the same way
 * toDeferred does, and the secondary constructor builds a kind 8 instance that holds only media
 * data.
 */
package app.callback2

import dramerex.EventLogs
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.ui4.Logger2
import bundles.Bundles
import colorspace.ColorSpaceFunctions
import colorspace.RgbColorSpace
import colorspace.TransferFunction
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.internal.platform.c
import com.vungle.ads.internal.ui.l
import com.vungle.ads.internal.ui.view.b
import com.vungle.ads.internal.ui.view.m
import futures.FutureAdapter
import insets.InsetsListener
import insets.WindowInsetsInfo
import itemclick.OnItemClickListener
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listadapter.BaseListAdapter
import listeners.Listeners
import loaddata.LoadData
import loaddata.MediaData
import org.webrtc.DataChannel
import org.webrtc.FrameEncryptor
import org.webrtc.MediaStreamTrack
import org.webrtc.NativeLifecycleLock
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import playback.PlayerState
import registry.ListenerRegistry
import remote.common.tester.TestEventRecorder
import remote.market.analytics.AnalyticsManager
import results.ResultCallback
import sourceevents.SourceEventListener

// Shared callback; what it does depends on kind and the captured target
class CallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any?) :
    FutureAdapter.Resolver<Any?>, ResultCallback, OnItemClickListener, TransferFunction, Listeners.Event,
    InsetsListener, b, OnSuccessListener<Any?>, NativeLifecycleLock.NativeRunnable,
    NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativePointerRunnable {

    /**
     * The handler is attached before returning, so the completer is set, cancelled or failed once
     * the deferred finishes, and right away if it has already finished.
     */
    override fun attach(completer: FutureAdapter.Completer<Any?>): Any? {
        val deferred = target as Deferred<*>
        deferred.invokeOnCompletion(DeferredCancelHandler(completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * result is not used; kind 2 refreshes a CastFragment and every other kind reloads a
     * MediaBrowseActivity's content.
     */
    override fun onResult(result: Any?) {
        val owner = target
        when (kind) {
            2 -> {
                (owner as CastFragment).refreshState()
            }
            else -> {
                val activity = owner as MediaBrowseActivity
                val ordinal = activity.mediaType.ordinal
                // Ordinal 0 reloads media items, ordinal 1 reloads media folders and any higher
                // ordinal loads nothing; both loads run on the IO dispatcher within the view
                // model's scope.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadMediaFolders() }
                    }
                } else {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadMediaItems() }
                }
            }
        }
    }

    // Removes the first occurrence of the captured listener from the shared registry
    fun unregister() {
        val listener = target as Function<*>
        // minus returns a new collection, so the registry field is replaced while the lock is held
        // instead of being changed in place.
        synchronized(ListenerRegistry.lock) {
            ListenerRegistry.listeners = ListenerRegistry.listeners - listener
        }
    }

    override fun onItemClick(adapter: BaseListAdapter, view: View, position: Int) {
        val activity = target as WebBrowseActivity
        activity.openUrl(activity.navItems[position].url, false)
        // The analytics label depends only on the position: positions 0 to 2 get their own names,
        // and every position from 3 up is logged under the last name.
        val site = when (position) {
            0 -> "Youtube"
            1 -> "Imdb"
            2 -> "Gomoies"
            else -> "Soap2day"
        }
        // The same bundle goes to three sinks under the same event name; the last one gets the
        // name with a trailing colon.
        val bundle = Bundles.of("web_nav_url" to site)
        AnalyticsManager.logEvent("clik_web_navigation", bundle)
        TestEventRecorder.record(bundle, "clik_web_navigation")
        EventLogs.logBundle("clik_web_navigation:", bundle, Logger2, "statstics")
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsInfo): WindowInsetsInfo {
        return l.a(target as l, view, insets)
    }

    override fun apply(value: Double): Double {
        return ColorSpaceFunctions.transfer(target as RgbColorSpace, value)
    }

    override fun a(x: Float, y: Float) {
        m.a(target as m, x, y)
    }

    /**
     * The captured media type may be null; the pointer is passed through unchanged.
     */
    override fun call(pointer: Long): Any? {
        return PeerConnectionFactory.OooOO0O(target as MediaStreamTrack.MediaType?, pointer)
    }

    /**
     * Kind 8, built by the secondary constructor, reaches the else branch and delivers the stored
     * media data to a SourceEventListener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            6 -> (listener as Player.Listener).onMediaMetadataChanged(target as MediaMetadata?)
            // For kind 7 only the playback parameters of the captured player state are delivered.
            7 -> (listener as Player.Listener).onPlaybackParametersChanged((target as PlayerState).playbackParameters)
            else -> (listener as SourceEventListener).onData(target as MediaData?)
        }
    }

    override fun onSuccess(result: Any?) {
        c.a(target as c, result as AppSetIdInfo)
    }

    override fun run() {
        DataChannel.OooO0oO(target as DataChannel?)
    }

    // Only the media data is kept; it is delivered to the listener in invoke
    constructor(
        dispatcher: SourceEventListener.Dispatcher?,
        loadData: LoadData?,
        mediaData: MediaData?,
        error: IOException?,
        canceled: Boolean,
    ) : this(8, mediaData)

    override fun run(pointer: Long) {
        RtpSender.OooO0OO(target as FrameEncryptor?, pointer)
    }
}
