/*
 * Defines a Runnable that runs one of twenty actions on a single payload, chosen by an integer
 * code. The actions include view tweaks, device and cast notifications, splash-screen routing and
 * an audio capture loop. The caller must pair each code with a payload of the type that case casts
 * to. The splash case reads remote config, preferences and attribution before it picks the next
 * screen.
 */
package app.crypto.bridge

import analytics.EventCollector
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.media3.ui.OooO0OO_2
import androidx.mediarouter.media.OooOOOo_2
import app.attribution.AttributionUtils
import app.attribution.GroupRepository
import app.attribution.OneTimeEventLogger
import app.attribution.PreferenceStore
import app.billing.CastListeners
import app.billing.RemoteConfig
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.compat.ActionRunnable
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.dispatch.TaggedDispatcher
import app.task.StreamInitStatus
import app.task.StreamState
import app.ui.TouchPadView
import app.ui4.Logger2
import app.ui4.PrefsStore
import callback.DeferredCallback
import channel.ChannelDefaults
import com.adjust.sdk.ActivityHandler
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import com.chartboost.sdk.impl.el
import com.inmobi.media.Aq
import com.inmobi.media.ib
import com.mbridge.msdk.config.dynamic.utils.f
import content.SystemServices
import fade.FadeViewHolder
import launch.LaunchModule
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoFileRenderer
import screenrecord.AudioRecordSession
import remote.common.media.MediaItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import text.StringChecks
import tutorial.TutorialPage

/**
 * Runnable that performs one of several tasks on [payload], selected by [taskType].
 */
class TaskRunner(val taskType: Int, val payload: Any?) : Runnable {

    /**
     * Builds a code-9 runner whose payload is value. Case 9 passes it to the cast listener as the
     * started item.
     */
    constructor(value: String, item: MediaItem) : this(9, value)

    override fun run() {
        // Each branch casts payload to its own type, so a mismatched code and payload throws
        // ClassCastException when the task runs.
        when (taskType) {
            0 -> (payload as PendingTask).execute()
            1 -> (payload as DeferredCallback).invoke()
            2 -> (payload as OooOOOo_2.OooO0o0_2).OooO0O0()
            3 -> ActivityHandler.OooOoo(payload as ActivityHandler)
            4 -> f.OooO00o(payload as f)
            5 -> (payload as TouchPadView).longPressTriggered = false
            6 -> {
                val collector = payload as EventCollector
                val event = collector.createEvent()
                // The event is sent with code 1028 before the listeners are released, so the send
                // still reaches them.
                collector.sendEvent(event, 1028, TaggedDispatcher(event))
                collector.listeners.release()
            }
            7 -> (payload as OooO0OO_2).OooOOOO()
            8 -> (payload as FadeViewHolder).animator.start()
            9 -> {
                // If no cast listener is set, this branch does nothing. The payload may be null.
                CastFacade.castListener?.onPlayStarted(payload as String?, false)
            }
            10 -> (payload as ActionRunnable<*>).invoke(ChannelDefaults.DEFAULT)
            11 -> (payload as AppsFragment).getViewModel().refresh()
            12 -> el.a(payload as el)
            13 -> {
                val event = (payload as DeviceEvent)
                val key = event.data
                UniversalDeviceManager.notifyListeners(
                    DeviceCommand(DeviceCommand.EventType.DEVICE_CUSTOM_EVENT, event.name, key)
                )
            }
            14 -> {
                val splash = payload as SplashActivity
                // These setup steps run even if the splash is already closing. Only the routing
                // below is guarded.
                RemoteConfig.Prefetcher.prefetch()
                val bootstrapStore = PrefsStore(splash.getApplicationContext(), "LG_STATUS_SP")
                val groupRepository = GroupRepository(PreferenceStore(bootstrapStore))
                OneTimeEventLogger.logOnce(splash, "defer_users_before_splash_close")
                val attribution = AttributionUtils.attribution
                // With no attribution, a null campaign is passed on.
                groupRepository.ensureStyleGroup(attribution?.campaign)
                // This skips logging and navigation when the splash is finishing or destroyed, so
                // no activity is started from a dead screen.
                if (!splash.isFinishing() && !splash.isDestroyed()) {
                    AnalyticsManager.logEvent("splash_close", null)
                    TesterLogger.log(null, "splash_close")
                    Logger2.logDebug("statstics", "splash_close:null")
                    val subscribed = CastListeners.isSubscribed()
                    val state = LaunchModule.state
                    val manager = ConfigManager
                    // A missing config value enables the tutorial by default.
                    val tutorialEnabled = if (StringChecks.isBlank(manager.getString("lg_remote_enable_tutorial_pro"))) true
                        else manager.getBoolean("lg_remote_enable_tutorial_pro")
                    val preferences = state.preferences
                    var page: TutorialPage? = null
                    // The tutorial is considered only for a new install that is neither completed
                    // nor excluded. A subscribed user is marked member_excluded instead, so later
                    // launches skip this check. Example: new_install true, completed false, not
                    // subscribed, blank config value; tutorialEnabled is then true, page becomes
                    // REMOTE, and TutorialActivity opens.
                    if (preferences.getBoolean("new_install", false) && !preferences.getBoolean("completed", false)
                        && !preferences.getBoolean("member_excluded", false)) {
                        if (subscribed) {
                            preferences.edit().putBoolean("member_excluded", true).apply()
                        } else if (tutorialEnabled) {
                            page = TutorialPage.REMOTE
                        }
                    }
                    // Any non-null page opens the tutorial. Otherwise the main screen opens.
                    val target = if (page != null) TutorialActivity::class.java else MainActivity::class.java
                    val intent = Intent(splash, target)
                    // Carries the deep-link origin on to the next screen.
                    if (splash.fromDeepLink) {
                        intent.putExtra("PARAM_ACE_DEEPLINK", true)
                    }
                    splash.startActivity(intent)
                    // The splash finishes after the start call, so it is not left on the back
                    // stack.
                    splash.finish()
                }
            }
            15 -> {
                val target = payload as View
                // The !! throws if the system service is absent. The flag value 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                SystemServices.getSystemService(target.getContext(), InputMethodManager::class.java)!!
                    .showSoftInput(target, 1)
            }
            16 -> {
                val session = payload as AudioRecordSession
                try {
                    // Feeds microphone audio into the encoder until the session is stopped.
                    while (!session.stopped) {
                        var index = -1
                        val codec = session.audioCodec
                        // The codec waits up to 10000 microseconds for a free input buffer. If the
                        // codec is null, index stays -1 and the loop polls again.
                        if (codec != null) index = codec.dequeueInputBuffer(10000L)
                        if (index >= 0) {
                            val inputBuffer = session.audioCodec?.getInputBuffer(index)
                            if (inputBuffer != null) {
                                inputBuffer.clear()
                                var bytesRead = -1
                                val audioRecord = session.audioRecord
                                // A non-positive read queues the dequeued buffer back empty, so it
                                // is returned to the codec.
                                if (audioRecord != null) bytesRead = audioRecord.read(inputBuffer, session.config.bufferSize)
                                if (bytesRead > 0) {
                                    val bytes = ByteArray(inputBuffer.capacity())
                                    inputBuffer.get(bytes, 0, bytes.size)
                                    inputBuffer.position(0)
                                    val mediaCodec = session.audioCodec
                                    // The presentation timestamp is in microseconds, taken from
                                    // System.nanoTime() divided by 1000, and only bytesRead bytes
                                    // are queued.
                                    if (mediaCodec != null) mediaCodec.queueInputBuffer(index, 0, bytesRead, System.nanoTime() / 1000, 0)
                                } else {
                                    session.audioCodec?.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, 0)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception ends capture and reports the session as IDLE with status
                    // ENQUEUE.
                    session.notifyState(StreamState.IDLE, StreamInitStatus.ENQUEUE)
                }
            }
            17 -> Aq.a(payload as Aq)
            18 -> ib.c(payload as ib)
            19 -> SurfaceTextureHelper.OooO0oO(payload as SurfaceTextureHelper)
            else -> VideoFileRenderer.OooO0Oo(payload as VideoFileRenderer)
        }
    }
}
