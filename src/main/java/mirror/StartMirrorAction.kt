/*
 * Toggles screen mirroring when invoked as a click handler. If mirroringFlow reports mirroring,
 * the facade is reset and the view model aborts. Otherwise the activity must be a FragmentActivity
 * that passes PremiumGate and has a connected device. In direct mode the device's brand profile
 * can block the start, which puts a message in viewModel.statusText. An allowed start logs click
 * analytics, then either opens the subscribe screen or starts mirroring: smart-TV mode goes
 * straight to MirrorFacade.start, and direct mode goes through viewModel.launcher once running or
 * stale sessions are handled and the notification permission is settled.
 */
package mirror

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.infra.util.PaywallGate.Decision as AccessDecision
import billing.MirrorAccess
import paywall.MirrorMode as ProductType
import paywall.ClickCallback
import paywall.CastDeviceRegistry as PurchaseManager
import paywall.ConfigGroup as StyleGroup
import brand.profile.BlockStatus
import brand.profile.BrandProfileRegistry
import brand.profile.MirrorType
import androidx.core.os.bundleOf
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import androidx.core.content.ContextCompat as PermissionCompat
import ads.banner.MirrorTarget as AdEventNames
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import app.cast.devices.ConnectedDeviceHolder
import app.mirror.MirrorFacade
import subscription.SubscribeSource as PaywallSource
import remote.common.tester.TestEventLogger as TesterLogger
import remote.market.analytics.AnalyticsManager
import androidx.compose.runtime.State as LifecycleEventState
import app.ui4.Logger2
import app.task.registerForResult
import app.mirror3.MirrorViewModel
import app.mirror3.DirectMirrorLauncher
import android.os.SystemClock

/**
 * Both Compose State values are read fresh on each invoke, so the action follows the mirroring
 * state and connection mode at click time.
 */
internal class StartMirrorAction(
    private val viewModel: MirrorViewModel,
    private val activity: Activity,
    private val mirroringFlow: LifecycleEventState<Boolean>,
    private val connectionModeFlow: LifecycleEventState<AdEventNames>,
) : () -> Unit {
    override operator fun invoke() {
        val isMirroring = mirroringFlow.value
        val viewModel = viewModel
        // A true mirroring value turns this call into a stop: the facade session is reset, then
        // the view model aborts.
        if (isMirroring) {
            MirrorFacade.reset()
            viewModel.abort()
        } else {
            // Direct mode applies only when connectionModeFlow holds AdEventNames.DIRECT; every
            // other value takes the smart_tv path below.
            val directMirror = connectionModeFlow.value == AdEventNames.DIRECT
            val activity = activity
            // A host that is not a FragmentActivity makes the whole start path a no-op.
            val host = activity as? FragmentActivity
            if (host != null) {
                if (PremiumGate.checkPremium(host, false)) {
                    // With no connected device the action returns without logging or showing
                    // anything.
                    val service = ConnectedDeviceHolder.getConnectedDevice() ?: return
                    // Blocking applies only in direct mode: smart-TV mode is always Allowed, and a
                    // device with no brand profile is Allowed too.
                    val readiness: BlockStatus = if (!directMirror) {
                        BlockStatus.Allowed
                    }
                    else {
                        val profile = BrandProfileRegistry.getProfileForDevice(service)
                        if (profile == null) {
                            BlockStatus.Allowed
                        }
                        else if (BrandProfileRegistry.getMirrorType(service) == MirrorType.UNSUPPORTED) {
                            // The blocked message comes from the profile's gateMessages resource
                            // and is resolved through the application instance.
                            val message = LGApplication.getInstance().getString(profile.gateMessages.mirrorBlocked)
                            BlockStatus.Blocked(
                                message = message,
                                showDialog = true,
                            )
                        }
                        else {
                            BlockStatus.Allowed
                        }
                    }
                    when (readiness) {
                        is BlockStatus.Blocked -> {
                            // The Blocked value built above always has showDialog true, so a
                            // blocked direct start always shows its message through statusText and
                            // logs no analytics.
                            if (readiness.showDialog) {
                                viewModel.statusText.value = readiness.message
                            }
                        }
                        BlockStatus.Allowed -> {
                            if (directMirror) {
                                val params: Bundle = bundleOf(
                                    "source" to "direct",
                                )
                                // The same bundle goes to the analytics manager, the tester logger
                                // and the debug log, so all three record identical properties.
                                AnalyticsManager.logEvent(eventName = "click_start_mirror", properties = params)
                                TesterLogger.logEvent(bundle = params, eventName = "click_start_mirror")
                                Logger2.logDebug("statstics", "click_start_mirror:" + params)
                                val connectedDevice = ConnectedDeviceHolder.getConnectedDevice()
                                // status follows the view model's mirrorAudioEnabled flag, not
                                // whether mirroring is running: true gives "open", false gives
                                // "close".
                                val isStarted = viewModel.mirrorAudioEnabled.value
                                // deviceSource stays "lg" when no device is connected, and any
                                // ordinal not listed below also maps to "lg"; ordinals 1, 7 and 13
                                // all report "samsung".
                                var deviceSource = "lg"
                                if (connectedDevice != null) {
                                    // Maps the connected device's type to its analytics name.
                                    deviceSource = when (connectedDevice.universalDevice.brand.ordinal) {
                                        0 -> "roku"
                                        1, 7, 13 -> "samsung"
                                        2 -> "firetv"
                                        3, 8 -> "lg"
                                        4 -> "chromecast"
                                        5 -> "dlna"
                                        6 -> "appletv"
                                        9 -> "vizio"
                                        10 -> "sony"
                                        11, 12 -> "googletv"
                                        14 -> "hisense"
                                        else -> "lg"
                                    }
                                }
                                val status = if (isStarted) "open" else "close"
                                val sp = LGApplication.getInstance().applicationContext
                                val spStatus: SharedPreferences = sp.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
                                // Example: an empty or absent saved group becomes null on the next
                                // line, matches no entry, and user_source falls back to
                                // StyleGroup.NORMAL's groupId; a saved id that matches no
                                // StyleGroup entry ends the same way.
                                val savedUserGroup: String? = spStatus.getString("v2_1_5_paywall_group", "")
                                val prefsGroup = if (savedUserGroup != null && savedUserGroup.length == 0) null else savedUserGroup
                                val userGroup = if (prefsGroup != null) StyleGroup.entries.find { group -> group.groupId == prefsGroup } else null
                                val reportGroup = userGroup ?: StyleGroup.NORMAL
                                val directParams = bundleOf(
                                    "device_source" to deviceSource,
                                    "status" to status,
                                    "user_source" to reportGroup.groupId,
                                )
                                AnalyticsManager.logEvent(eventName = "click_direct_start_mirror", properties = directParams)
                                TesterLogger.logEvent(bundle = directParams, eventName = "click_direct_start_mirror")
                                Logger2.logDebug("statstics", "click_direct_start_mirror:" + directParams)
                            }
                            else {
                                // Smart-TV mode logs only click_start_mirror with source smart_tv,
                                // with no device, status or group details.
                                val params = bundleOf(
                                    "source" to "smart_tv",
                                )
                                AnalyticsManager.logEvent(eventName = "click_start_mirror", properties = params)
                                TesterLogger.logEvent(bundle = params, eventName = "click_start_mirror")
                                Logger2.logDebug("statstics", "click_start_mirror:" + params)
                            }
                            if (PremiumGate.checkPremium(host, false)) {
                                val access = MirrorAccess(0)
                                // requiredProduct is cleared when the active entitlement's main UI
                                // config is REMOVE_ADS, and a null product then counts as FREE, so
                                // FREE or any product other than START_MIRROR always yields ALLOW.
                                var requiredProduct: ProductType? = access.requiredProduct(PremiumGate.getPlanType(host))
                                if (access.activeEntitlement(PremiumGate.getPlanType(host)).config.main.ui
                                    == ClickCallback.REMOVE_ADS) {
                                    requiredProduct = null
                                }
                                val product = requiredProduct ?: ProductType.FREE
                                val purchased = PurchaseManager.isPurchased()
                                val paywallEnabled = access.isPaywallEnabled()
                                // Example: paywall enabled, nothing purchased and START_MIRROR
                                // required gives PAYWALL; if isPurchased() returns true, the same
                                // case gives ALLOW.
                                val needsStartMirror = product == ProductType.START_MIRROR
                                // Only a start-mirror product without a purchase leads to the paywall.
                                val decision = if (paywallEnabled && !purchased && needsStartMirror) AccessDecision.PAYWALL else AccessDecision.ALLOW
                                // Decision values other than ALLOW and PAYWALL fall to the empty
                                // else branch and do nothing.
                                when (decision) {
                                    AccessDecision.ALLOW -> {
                                        // The device is looked up again because it may have
                                        // disconnected since the first check; if it has, an
                                        // allowed start does nothing.
                                        if (ConnectedDeviceHolder.getConnectedDevice() != null) {
                                            if (!directMirror) {
                                                // Smart-TV mode hands off entirely to
                                                // MirrorFacade.start; the launcher and notification
                                                // handling below apply only in direct mode.
                                                MirrorFacade.start(host, false)
                                            }
                                            else {
                                                val session = MirrorFacade.activeSession
                                                // A session that is already mirroring turns this
                                                // click into a logged no-op.
                                                if (session != null && session.isMirroring()) {
                                                    Logger2.info("MirrorViewModel", "startMirror ignored: already mirroring")
                                                }
                                                else {
                                                    val launch = viewModel.launcher
                                                    // A launcher reporting isActive also turns the click
                                                    // into a logged no-op, so repeated taps do not start
                                                    // a second launch.
                                                    if (launch.isActive) {
                                                        Logger2.info("MirrorViewModel",
                                                            "startMirror ignored: direct mirror launch in progress")
                                                    }
                                                    else {
                                                        // A session still present at this point is not
                                                        // mirroring, so it is reset together with the view
                                                        // model before the new launch.
                                                        if (MirrorFacade.activeSession != null) {
                                                            Logger2.info("MirrorViewModel",
                                                                "startMirror: clearing stale mirror session before new start")
                                                            MirrorFacade.reset()
                                                            viewModel.abort()
                                                        }
                                                        val launchState = launch.state
                                                        // A launch can begin only from the Idle phase; any
                                                        // other phase is logged and left unchanged.
                                                        if (launchState.value.phase !is DirectMirrorLauncher.Phase.Idle) {
                                                            Logger2.info("DirectMirrorLaunch",
                                                                "beginLaunch ignored: phase=" + launchState.value.phase)
                                                        }
                                                        else {
                                                            // Both launcher flags are cleared and the phase is
                                                            // set to Preparing with the current elapsedRealtime
                                                            // before startTimeout runs, so any later click sees
                                                            // a non-Idle phase and stops at the check above.
                                                            launch.pipelineEngaged = false
                                                            launch.facadeDispatched = false
                                                            launch.mutableState.value = DirectMirrorLauncher.LaunchState(SystemClock.elapsedRealtime(), DirectMirrorLauncher.Phase.Preparing)
                                                            launch.startTimeout()
                                                            Logger2.logDebug("DirectMirrorLaunch", "beginLaunch")
                                                            // SessionTracker.mark("session_begin"): the launch analytics (app.analytics.DeviceAnalytics) wait in src/pending/java
                                                            viewModel.updateLaunchFlags()
                                                            viewModel.statusText.value = null
                                                            // Below API 33 (TIRAMISU) notifications count as
                                                            // allowed without any check; from API 33 they count
                                                            // as allowed only when checkSelfPermission returns 0
                                                            // (PERMISSION_GRANTED) for POST_NOTIFICATIONS.
                                                            val notificationsAllowed = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                                                && PermissionCompat.checkSelfPermission(host,
                                                                "android.permission.POST_NOTIFICATIONS") != 0)
                                                            val permissionAsked = PremiumGate.notificationPermissionAsked
                                                            // Each branch below calls startLaunch; the request
                                                            // branch calls it only inside the result callback,
                                                            // so there the launch waits for the user's answer.
                                                            val startLaunch = { viewModel.beginDirectMirrorStart(host) }
                                                            if (notificationsAllowed) {
                                                                // With notifications allowed, notificationDeniedFlow
                                                                // is reset to false before the launch starts.
                                                                viewModel.notificationDeniedFlow.value = false
                                                                startLaunch()
                                                            }
                                                            else if (!permissionAsked) {
                                                                // The permission is requested only while
                                                                // PremiumGate.notificationPermissionAsked is false;
                                                                // the result sets notificationDeniedFlow to the
                                                                // opposite of granted and then starts the launch
                                                                // either way.
                                                                host.registerForResult(RequestPermissionContract(),
                                                                    "android.permission.POST_NOTIFICATIONS") { granted: Boolean ->
                                                                    viewModel.notificationDeniedFlow.value = !granted
                                                                    startLaunch()
                                                                }
                                                            }
                                                            else {
                                                                // Once the permission has been asked, a missing
                                                                // grant neither blocks nor re-prompts: the launch
                                                                // starts and notificationDeniedFlow keeps its
                                                                // previous value.
                                                                startLaunch()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    AccessDecision.PAYWALL -> {
                                        // A PAYWALL decision passes the host and the StartMirror
                                        // source to SubscribeActivity.launchIfEligible instead of
                                        // starting mirroring.
                                        SubscribeActivity.launchIfEligible(host, PaywallSource.StartMirror)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
