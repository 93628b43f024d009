/*
 * Runs a direct screen-mirror launch and exposes the mirror page's UI state. The launcher holds
 * the launch phase, the timeout job and two once-per-launch flags. beginDirectMirrorStart claims
 * the pipeline, may run a receiver install preflight, then calls launchMirrorFacade, which starts
 * MirrorFacade and listens for capture events. Capture events, MirrorFacade's state callback and
 * the launcher's timeout then either end the launch on success (onStart) or tear it down through
 * abortLaunch. refreshSettings recomputes the icon, audio and ad flags whenever the cast registry
 * reports STATUS or a native ad arrives.
 */
package app.mirror3

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.task.registerForResult
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import subscription.SubscribeSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.banner.MirrorTarget
import ads.init.AdConfig2
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import brand.profile.BrandProfileRegistry
import brand.profile.CastType
import app.solvaro.TimerRegistry
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureState
import app.dispatch2.MirrorEventListener
import app.cast.devices.ConnectedDeviceHolder
import app.mirror.MirrorFacade
import app.mirror.MirrorListener
import app.mirror.MirrorStartResult
import common.AppGlobals
import app.ui4.Logger2 as Logger
import device.model.ConnectionEvent
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paywall.CastDeviceRegistry
import paywall.PaywallEvent
import paywall.PurchaseSwitch
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController

/**
 * A launch must be active on the launcher before beginDirectMirrorStart or launchMirrorFacade is
 * called; otherwise both abort.
 */
class MirrorViewModel : ViewModel() {

    var selectedIndex = 0
    var selectedTarget: Pair<Int, MirrorTarget>? = null
    /**
     * True while captureListener is registered with CaptureManager. registerCaptureListener and
     * unregisterCaptureListener keep it in step, so the listener is added at most once and removed
     * only if it was added.
     */
    var mirrorHooked = false
    /**
     * Holds a drawable resource id, or -1 when refreshSettings finds that no icon applies.
     */
    val proIconState = MutableStateFlow(R.drawable.icon_pro)
    val proIconLive: StateFlow<Int> = proIconState.asStateFlow()

    /**
     * Set by refreshSettings from AdConfig2.isMirrorNativeAllowed(), not from purchase state; it
     * stays true until the first refresh.
     */
    val isPro = MutableStateFlow(true)
    val isProLive: StateFlow<Boolean> = isPro.asStateFlow()
    val pendingFlag = MutableStateFlow<Boolean?>(null)
    val pendingFlagLive: StateFlow<Boolean?> = pendingFlag.asStateFlow()

    val isMirroring = MutableStateFlow(false)
    val isMirroringLive: StateFlow<Boolean> = isMirroring.asStateFlow()
    val isLaunching = MutableStateFlow(false)
    val isLaunchingLive: StateFlow<Boolean> = isLaunching.asStateFlow()
    /**
     * One extra buffer slot lets an emission succeed while a collector is still busy with the
     * previous message. With no collector and no replay, emitted messages are not kept.
     */
    val toastEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val launchEventStream = toastEvents.asSharedFlow()
    val sessionBlocked = MutableStateFlow(false)
    val sessionBlockedLive: StateFlow<Boolean> = sessionBlocked.asStateFlow()
    
    val statusText = MutableStateFlow<String?>(null)
    val statusTextLive: StateFlow<String?> = statusText.asStateFlow()

    /**
     * Seeded from the saved SP_MIRROR_AUDIO preference, which defaults to true, and read again on
     * each refreshSettings.
     */
    val mirrorAudioEnabled = MutableStateFlow(AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true))
    val audioEnabledLive: StateFlow<Boolean> = mirrorAudioEnabled.asStateFlow()

    /** Counts the mirror page's pauses (app.mirror2.refreshOnLifecycle). */
    var launchAttempt = 0

    /** Whether the notification permission asked at the start was refused (mirror.StartMirrorAction). */
    val notificationDeniedFlow = MutableStateFlow(false)

    /** The mirror page's native ad, as the promo controller hands it over (app.mirror2.MirrorScreen). */
    val nativeAd = MutableStateFlow<NativeAdContent?>(null)

    /** The mirror tip dialog and the notification supplement dialog of the mirror page. */
    val showConfirmDialog = MutableStateFlow(false)
    val showChoiceDialog = MutableStateFlow(false)

    /** The TV's "too many devices" notice, shown over the mirror page while set. */
    val tooManyDevicesMessage = MutableStateFlow<String?>(null)

    /**
     * False while a session is mirroring or a launch is active. Only updateLaunchFlags recomputes
     * it.
     */
    val mirrorAvailable = MutableStateFlow(true)
    val mirrorAvailableLive: StateFlow<Boolean> = mirrorAvailable.asStateFlow()

    /**
     * The callback given to the launcher resets MirrorFacade before the shared abort, so a
     * half-started session is dropped along with the launch fields. It also shows the failure
     * toast and clears a device that never finished connecting.
     */
    val launcher = DirectMirrorLauncher(viewModelScope) {
        MirrorFacade.reset()
        abort(
            reason = "launch_timeout",
            showToast = true,
            resetDevice = true
        )
    }
    val launchState = launcher.state

    /**
     * Only STATUS events trigger a refresh; the event parameter is ignored.
     */
    val castListener = CastDeviceRegistry.CastDeviceListener {
        event: PaywallEvent, param: Any ->
            if (event == PaywallEvent.STATUS) {
                refreshSettings()
            }
    }

    /**
     * Registered only after launchMirrorFacade dispatches the facade. Each event is first reduced
     * to one Outcome, and the when at the end acts on it, so the branches above only decide.
     */
    val captureListener = object : MirrorEventListener {
        override fun onCaptureEvent(event: CaptureEvent) {
            val payload = event.data
            // kind 0 carries a CaptureState, kind 2 a permission result
            val outcome: DirectMirrorLauncher.Outcome = when (event.type.ordinal) {
                0 -> if (payload == CaptureState.CAPTURING) {
                    if (launcher.isActive) {
                        launcher.transitionTo(DirectMirrorLauncher.Phase.Capturing)
                    }
                    DirectMirrorLauncher.Outcome.None
                } else if (payload == CaptureState.IDLE) {
                    if (launcher.isActive) {
                        val session = MirrorFacade.activeSession
                        // The combined test holds only when activeSession is null. Phase then
                        // decides: Prompted or Capturing means capture ended after the user was
                        // asked, so the launch fails. Example: phase Capturing with no session
                        // gives CaptureFailed, then abort with capture_idle_failed.
                        if ((session == null || !session.isMirroring()) && MirrorFacade.activeSession == null) {
                            when (launcher.mutableState.value.phase) {
                                DirectMirrorLauncher.Phase.Idle -> DirectMirrorLauncher.Outcome.None
                                DirectMirrorLauncher.Phase.Prompted,
                                DirectMirrorLauncher.Phase.Capturing -> DirectMirrorLauncher.Outcome.CaptureFailed
                                DirectMirrorLauncher.Phase.Preparing -> DirectMirrorLauncher.Outcome.None
                            }
                        } else {
                            DirectMirrorLauncher.Outcome.None
                        }
                    } else {
                        DirectMirrorLauncher.Outcome.None
                    }
                } else {
                    DirectMirrorLauncher.Outcome.None
                }
                2 -> when (payload) {
                    "EVENT_MEDIA_PROJECTION_PERMISSION" -> when (event.param) {
                        // Param 0 moves an active launch to Prompted.
                        0 -> {
                            if (launcher.isActive) {
                                launcher.transitionTo(DirectMirrorLauncher.Phase.Prompted)
                                // DeviceAnalytics (pending) waits with the missing pieces it reads:
                                // DeviceAnalytics.ensureCurrentDevice("capture_prompt")
                            }
                            DirectMirrorLauncher.Outcome.None
                        }
                        -1 -> if (launcher.isActive) {
                            DirectMirrorLauncher.Outcome.Cancel()
                        } else {
                            DirectMirrorLauncher.Outcome.None
                        }
                        else -> DirectMirrorLauncher.Outcome.None
                    }
                    "EVENT_AUDIO_PERMISSION", "EVENT_SYSTEM_OVERLAY_PERMISSION" -> DirectMirrorLauncher.Outcome.None
                    else -> DirectMirrorLauncher.Outcome.None
                }
                else -> DirectMirrorLauncher.Outcome.None
            }
            when (outcome) {
                is DirectMirrorLauncher.Outcome.Cancel -> {
                    // This cancel path clears the same launch fields as abortLaunch but also
                    // resets MirrorFacade, and it emits no toast and leaves the cast device
                    // alone.
                    val reason = outcome.reason
                    launcher.timeoutJob?.cancel(null)
                    launcher.timeoutJob = null
                    launcher.pipelineEngaged = false
                    launcher.facadeDispatched = false
                    launcher.mutableState.value = DirectMirrorLauncher.LaunchState(0)
                    Logger.d("DirectMirrorLaunch", "abortLaunch reason=$reason")
                    unregisterCaptureListener()
                    MirrorFacade.reset()
                    updateLaunchFlags()
                }
                DirectMirrorLauncher.Outcome.CaptureFailed -> abort("capture_idle_failed", showToast = true, resetDevice = true)
                DirectMirrorLauncher.Outcome.None -> Unit
            }
        }
    }

    /**
     * Kept in a field so onCleared can check by identity whether MirrorFacade still holds this
     * instance's callback.
     */
    private val stateCallback = MirrorStateCallback()

    /**
     * Assigning the callback replaces any earlier one on MirrorFacade; the flags are seeded from
     * whatever session already exists.
     */
    init {
        CastDeviceRegistry.addListener(castListener)
        MirrorFacade.stateListener = stateCallback
        updateLaunchFlags()
    }

    inner class MirrorStateCallback : MirrorListener {
        /**
         * The error code is not inspected. Any error resets the facade and aborts with the toast
         * and the device cleanup.
         */
        override fun onError(error: Int?) {
            MirrorFacade.reset()
            abort(reason = "mirror_error", showToast = true, resetDevice = true)
        }

        /**
         * Success ends the launch with the same field clearing as abortLaunch, but without a
         * reset, toast or device change, so the running session stays. updateLaunchFlags then
         * reports isMirroring from the live session.
         */
        override fun onStart() {
            launcher.timeoutJob?.cancel(null)
            launcher.timeoutJob = null
            launcher.pipelineEngaged = false
            launcher.facadeDispatched = false
            launcher.mutableState.value = DirectMirrorLauncher.LaunchState(0)
            Logger.d("DirectMirrorLaunch", "onMirrorStarted")
            unregisterCaptureListener()
            updateLaunchFlags()
        }

        override fun onStop() {
            // A stop while Preparing is not treated as a launch failure; only the flags are
            // refreshed.
            if (launcher.mutableState.value.phase is DirectMirrorLauncher.Phase.Preparing) {
                updateLaunchFlags()
                return
            }
            // A stop with no launch in progress only refreshes the flags.
            if (!launcher.isActive) {
                updateLaunchFlags()
                return
            }
            // Translates the controller's last stop caller into an abort reason. Example:
            // "onConnectErrorRetry" becomes native_connect_error, and any unlisted value becomes
            // mirror_stopped_during_launch.
            val reason = when (AirPlayController.lastMirrorStopCaller) {
                "onConnectError" -> "native_connect_error"
                "onClose" -> "native_on_close_during_launch"
                "onConnectErrorRetry" -> "native_connect_error"
                else -> "mirror_stopped_during_launch"
            }
            abort(reason = reason, showToast = true, resetDevice = true)
        }
    }

    /**
     * With the defaults, no toast is shown and the device is left alone. The message passed on is
     * always null.
     */
    fun abort(reason: String = "viewmodel_abort", showToast: Boolean = false, resetDevice: Boolean = false) {
        abortLaunch(
            reason = reason,
            message = null,
            showToast = showToast,
            resetDevice = resetDevice
        )
    }

    /**
     * MirrorFacade's listener is cleared only if it is still this instance's callback, so a newer
     * view model that replaced it keeps its own.
     */
    override fun onCleared() {
        unregisterCaptureListener()
        CastDeviceRegistry.removeListener(castListener)
        if (MirrorFacade.stateListener === stateCallback) {
            MirrorFacade.stateListener = null
        }
    }

    /**
     * Shared teardown. The timeout is cancelled first so it cannot fire another abort. The
     * engagement and dispatch flags and the phase state are reset, the capture listener is dropped
     * and the flags refreshed. MirrorFacade itself is not reset here; callers that need that reset
     * it first.
     */
    fun abortLaunch(
        reason: String,
        message: String?,
        showToast: Boolean,
        resetDevice: Boolean
    ) {
        launcher.timeoutJob?.cancel(null)
        launcher.timeoutJob = null
        launcher.pipelineEngaged = false
        launcher.facadeDispatched = false
        launcher.mutableState.value = DirectMirrorLauncher.LaunchState(0)
        Logger.d("DirectMirrorLaunch", "abortLaunch reason=$reason")
        unregisterCaptureListener()
        updateLaunchFlags()
        // Un-merged from app.functions.CoreUtils' cast-device cases: with no TV connected, a TV
        // still published (connecting or pairing) is cleared.
        if (resetDevice && ConnectedDeviceHolder.getConnectedDeviceIfConnected() == null) {
            ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        }
        if (showToast) {
            // The toast runs in viewModelScope, so it is cancelled if the view model is cleared
            // first.
            viewModelScope.launch { EmitFailedToastSuspend(this@MirrorViewModel, message).run() }
        }
    }

    fun beginDirectMirrorStart(activity: FragmentActivity) {
        // Engagement is claimed once per launch. The first call during an active launch sets
        // pipelineEngaged, later calls get AlreadyEngaged and do nothing, and a call with no
        // active launch aborts.
        val engageResult = if (!launcher.isActive) {
            DirectMirrorLauncher.EngageResult.LaunchNotInProgress
        } else if (launcher.pipelineEngaged) {
            DirectMirrorLauncher.EngageResult.AlreadyEngaged
        } else {
            launcher.pipelineEngaged = true
            DirectMirrorLauncher.EngageResult.Engaged
        }
        when (engageResult) {
            DirectMirrorLauncher.EngageResult.Engaged -> {
                // DeviceAnalytics.ensureCurrentDevice("pipeline_begin") (pending)
                // Un-merged from app.functions.CoreUtils' current-cast-device case: the TV published
                // as connected.
                val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                // With no connected device the launch aborts, and resetDevice clears a device
                // still published as connecting or pairing.
                if (device == null) {
                    abort(reason = "no_device", showToast = true, resetDevice = true)
                    return
                }
                Logger.d("MirrorViewModel", "beginDirectMirrorStart device=${device.name}")
                // Fire and Roku receivers first get an install preflight. Its success flag goes to
                // ReceiverPreflightResultContinuation, with launchMirrorFacade as the next step.
                // Every other cast type starts the facade directly.
                when (BrandProfileRegistry.getCastType(device)) {
                    CastType.FIRE_RECEIVER -> FireReceiverController.preflightReceiverInstall(
                        device,
                        activity,
                        { success -> viewModelScope.launch { ReceiverPreflightResultContinuation(this@MirrorViewModel, success, { launchMirrorFacade(activity) }, device).invoke() } },
                    )
                    CastType.ROKU_RECEIVER -> RokuReceiverController.preflightReceiverInstall(
                        device,
                        activity,
                        { success -> viewModelScope.launch { ReceiverPreflightResultContinuation(this@MirrorViewModel, success, { launchMirrorFacade(activity) }, device).invoke() } },
                    )
                    else -> launchMirrorFacade(activity)
                }
            }
            DirectMirrorLauncher.EngageResult.LaunchNotInProgress -> {
                Logger.logWarning("MirrorViewModel", "beginDirectMirrorStart failed: launch not in progress")
                abort(reason = "pipeline_not_in_progress", showToast = true, resetDevice = true)
            }
            DirectMirrorLauncher.EngageResult.AlreadyEngaged -> {
                Logger.logWarning("MirrorViewModel", "beginDirectMirrorStart ignored: pipeline already engaged")
            }
        }
    }

    fun launchMirrorFacade(activity: FragmentActivity) {
        if (!launcher.isActive) {
            Logger.logWarning("MirrorViewModel", "launchMirrorFacade ignored: launch not active")
            abort(reason = "facade_not_in_launch", showToast = true, resetDevice = true)
            return
        }
        // The facade is dispatched at most once per launch, only after the pipeline is engaged and
        // while no MirrorFacade instance exists; anything else falls through to an abort.
        if (launcher.isActive && launcher.pipelineEngaged && !launcher.facadeDispatched && MirrorFacade.activeSession == null) {
            launcher.facadeDispatched = true
            registerCaptureListener()
            // The listener is registered before start, so capture events raised while the start is
            // in progress are seen.
            val result = MirrorFacade.start(activity, true)
            when (result) {
                is MirrorStartResult.Failed -> {
                    // A failed start passes its message on to the failure toast; MirrorFacade is
                    // not reset on this path.
                    abortLaunch(
                        reason = "facade_start_failed",
                        message = result.message,
                        showToast = true,
                        resetDevice = true
                    )
                }
                // A started facade leaves the launch active; it ends later through onStart, a
                // capture outcome or the timeout.
                MirrorStartResult.Started -> {
                    // DeviceAnalytics.ensureCurrentDevice("facade_start") (pending)
                    updateLaunchFlags()
                }
            }
            return
        }
        // Reached when the pipeline is not engaged, the facade was already dispatched or a session
        // already exists.
        Logger.logWarning("DirectMirrorLaunch", "markFacadeStartDispatched ignored dispatched=${launcher.facadeDispatched}")
        Logger.logWarning("MirrorViewModel", "launchMirrorFacade ignored: facade dispatch rejected")
        abort(reason = "facade_dispatch_rejected", showToast = true, resetDevice = true)
    }

    fun observeMirrorState() {
        // Nothing happens unless mirror promos are enabled. The MIRROR timer is stopped even when
        // native ads are not allowed, and an ad delivered later also triggers a settings refresh.
        if (PromoManager.isEnabled(PlayerType.MIRROR)) {
            TimerRegistry.stopTimer(PlayerType.MIRROR)
            if (AdConfig2.isMirrorNativeAllowed()) {
                PromoController.show(PlayerType.MIRROR) { ad ->
                    nativeAd.value = ad
                    refreshSettings()
                }
            }
        }
    }

    fun dismissConfirmDialog() {
        showConfirmDialog.value = false
    }

    fun dismissTooManyDevicesNotice() {
        tooManyDevicesMessage.value = null
    }

    /** The page's Pro icon opens the paywall from the mirror page. */
    fun onProIconClick(activity: Activity) {
        (activity as? FragmentActivity)?.let { SubscribeActivity.launchIfEligible(it, SubscribeSource.MirrorPage) }
    }

    /**
     * A click in the notification supplement dialog (from the first commit's
     * NotificationPermissionCallback, another generation's copy): logged as "allow" or "cancel",
     * the dialog hidden, then an active launch whose pipeline is not engaged yet goes on, after
     * the system's permission request when allowed.
     */
    fun onChoiceDialogResult(activity: Activity, granted: Boolean) {
        val bundle = bundleOf("source" to if (granted) "allow" else "cancel")
        AnalyticsManager.logEvent("click_notification_supplement", bundle)
        TestEventLogger.logEvent(bundle, "click_notification_supplement")
        Logger.log("statstics", "click_notification_supplement:$bundle")
        showChoiceDialog.value = false
        if (activity !is FragmentActivity) return
        // Once engaged, another start would only hit AlreadyEngaged, so the restart is skipped.
        if (launcher.pipelineEngaged) {
            Logger.logDebug("MirrorViewModel", "hideNotificationDialog: skip restart, launch pipeline engaged")
            return
        }
        if (!launcher.isActive) return
        if (granted) {
            // The permission result itself is not read. The start goes on only if the launch is
            // still active when the result arrives, since it may have been aborted meanwhile.
            activity.registerForResult(ActivityResultContracts.RequestPermission(), "android.permission.POST_NOTIFICATIONS") {
                if (launcher.isActive) beginDirectMirrorStart(activity)
            }
        } else {
            beginDirectMirrorStart(activity)
        }
    }

    /**
     * Adds the listener only during an active launch and only once. Otherwise mirrorHooked keeps
     * its value.
     */
    fun registerCaptureListener() {
        var hooked = mirrorHooked
        if (launcher.isActive && !hooked) {
            CaptureManager.addListener(captureListener)
            hooked = true
        }
        mirrorHooked = hooked
    }

    /**
     * Repeated calls do nothing after the first.
     */
    fun unregisterCaptureListener() {
        if (!mirrorHooked) {
            return
        }
        CaptureManager.removeListener(captureListener)
        mirrorHooked = false
    }

    fun updateLaunchFlags() {
        // A missing session counts as not mirroring. Example: no session during an active launch
        // gives isMirroring false and mirrorAvailable false. A mirroring session with no launch
        // gives true and false, and neither gives false and true.
        val mirrorActive = MirrorFacade.activeSession?.isMirroring() == true
        isMirroring.value = mirrorActive
        mirrorAvailable.value = !(mirrorActive || launcher.isActive)
    }

    fun refreshSettings() {
        updateLaunchFlags()
        val audio = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true)
        mirrorAudioEnabled.value = audio
        // Casting, or purchases switched off, gives -1. Otherwise a purchase shows icon_pro and no
        // purchase shows icon_no_ad. Example: not casting, purchases on, not purchased gives
        // icon_no_ad.
        val iconRes = if (!CastDeviceRegistry.isCasting() && PurchaseSwitch.isPurchaseEnabled()) {
            if (CastDeviceRegistry.isPurchased()) R.drawable.icon_pro else R.drawable.icon_no_ad
        } else {
            -1
        }
        proIconState.value = iconRes
        // Native-ad allowance is read again on every refresh, so isPro follows AdConfig2 rather
        // than keeping its initial true.
        val canMirror = AdConfig2.isMirrorNativeAllowed()
        isPro.value = canMirror
    }
}
