/*
 * Handles the start-mirror button as a toggle: when mirroring is active it stops the provider and
 * aborts the view model. Otherwise the click passes through subscription, device and brand-support
 * checks, logs click events, and decides between showing the StartMirror paywall, starting
 * smart-TV mirroring, or beginning a direct launch. A direct launch first refuses or clears any
 * existing session, and only proceeds from the launcher's Armed phase. It then moves the launcher
 * to Launching with a fresh timeout job and starts capture. The start runnable runs at once, or
 * after a notification-permission request when one is needed.
 */
package app.mirror2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ads.banner.MirrorTarget
import app.device.CastFeatureFlags
import app.analytics.DeviceAnalytics
import app.device.ProductType
import app.functions2.ObservableValue
import app.mirror.MirrorProvider
import app.mirror3.DirectMirrorLauncher.MirrorSessionState
import app.mirror3.MirrorViewModel
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import app.paywall.OfferType
import app.paywall.PaywallMode
import app.paywall.PaywallPolicy
import paywall.RemoteFlags
import app.remote.state.Brand
import app.tv.AccessResult
import app.tv.MirrorSupport
import app.tv.TvSupport
import app.core2.ActionDispatcher3
import app.util.BundleUtils
import app.util.ComposerUtils
import app.util.Logger2
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import kotlinx.coroutines.launch
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

private class MirrorSceneStartAction(
    private val viewModel: MirrorViewModel,
    private val activity: Activity,
    private val mirroringActive: ObservableValue<Boolean>,
    private val deviceType: ObservableValue<MirrorTarget>,
) {
    operator fun invoke() {
        if (mirroringActive.value) {
            MirrorProvider.stop()
            viewModel.abort()
            return
        }

        val isDirect = deviceType.value == MirrorTarget.DIRECT
        // A host that is not a FragmentActivity makes the click do nothing, as does a failed gate
        // or a missing current device.
        val act = activity as? FragmentActivity ?: return
        if (!PaywallGate.ensureSubscribed(act, false)) return
        val device = CastFeatureFlags.currentDevice() ?: return
        // Only direct mirroring checks whether the TV brand supports it
        val accessResult = if (!isDirect) {
            AccessResult.NONE
        } else {
            val profile = TvSupport.profileFor(device)
            // A device with no support profile is treated as allowed, like any device not marked
            // UNSUPPORTED.
            if (profile == null) {
                AccessResult.NONE
            } else if (TvSupport.mirrorSupport(device) == MirrorSupport.UNSUPPORTED) {
                // The message text is resolved from the profile's unsupportedText resource through
                // the application instance.
                val text = LGApplication.instance().getString(profile.unsupportedText.resId)
                AccessResult.Message(text, true)
            } else {
                AccessResult.NONE
            }
        }
        when (accessResult) {
            is AccessResult.Message -> {
                // A message with showToast false still stops the flow, just without updating
                // statusFlow.
                if (accessResult.showToast) {
                    viewModel.statusFlow.value = accessResult.text
                }
                return
            }
            AccessResult.NONE -> Unit
        }

        var eventName: String
        var bundle: Bundle
        if (isDirect) {
            eventName = "click_start_mirror"
            bundle = BundleUtils.createBundle("source" to "direct")
            AnalyticsManager.logEvent(eventName, bundle)
            TestEventLogger.log(bundle, eventName = eventName)
            Logger2.log("statstics", "$eventName:$bundle")

            val currentDevice = CastFeatureFlags.currentDevice()
            // Status reflects the pro state at click time: "open" when pro, "close" otherwise.
            val status = if (viewModel.isPro.value) "open" else "close"
            val brand = when (currentDevice?.universalDevice?.brand) {
                Brand.ROKU -> "roku"
                Brand.SAMSUNG, Brand.SMART_VIEW, Brand.TIZEN -> "samsung"
                Brand.FIRE_TV -> "firetv"
                Brand.CHROMECAST -> "chromecast"
                Brand.DLNA -> "dlna"
                Brand.APPLE_TV -> "appletv"
                Brand.VIZIO -> "vizio"
                Brand.SONY -> "sony"
                Brand.GOOGLE_TV, Brand.ANDROID_TV -> "googletv"
                Brand.HISENSE -> "hisense"
                else -> "lg"
            }
            val applicationContext = LGApplication.instance().applicationContext
            val sharedPreferences = applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // A missing key and an empty stored string both become null here, so both end up as
            // NORMAL below.
            val groupKey = sharedPreferences.getString("v2_1_5_paywall_group", "").orEmpty().ifEmpty { null }
            // Unknown or missing group keys count as the normal group
            val configGroup = groupKey?.let { key -> ConfigGroup.entries.firstOrNull { it.key == key } }
                ?: ConfigGroup.NORMAL
            bundle = BundleUtils.createBundle(
                "device_source" to brand,
                "status" to status,
                "user_source" to configGroup.key,
            )
            eventName = "click_direct_start_mirror"
            AnalyticsManager.logEvent(eventName, bundle)
            TestEventLogger.log(bundle, eventName = eventName)
            Logger2.log("statstics", "$eventName:$bundle")
        } else {
            eventName = "click_start_mirror"
            bundle = BundleUtils.createBundle("source" to "smart_tv")
            AnalyticsManager.logEvent(eventName, bundle)
            TestEventLogger.log(bundle, eventName = eventName)
            Logger2.log("statstics", "$eventName:$bundle")
        }

        // The gate is consulted again after the click events are logged; only a true result
        // continues.
        if (!PaywallGate.ensureSubscribed(act, false)) return

        val paywallPolicy = PaywallPolicy()
        var policyMode = paywallPolicy.modeFor(PaywallGate.isTablet(act))
        // When the primary offer for this form factor is REMOVE_ADS, the policy mode is dropped.
        // paywallMode then becomes FREE and the start-mirror paywall cannot show.
        if (paywallPolicy.rulesFor(PaywallGate.isTablet(act)).primary.offer.type == OfferType.REMOVE_ADS) {
            policyMode = null
        }
        val paywallMode = policyMode ?: PaywallMode.FREE
        val deviceEnabled = CastDeviceRegistry.isPurchaseEnabled()
        val subscriptionEnabled = RemoteFlags.isPurchaseEnabled()
        // Example: remote purchase flag on, registry purchase off, mode START_MIRROR gives a
        // paywall; a registry purchase flag of true suppresses it.
        val showPaywall = subscriptionEnabled &&
                !deviceEnabled &&
                paywallMode == PaywallMode.START_MIRROR

        when {
            showPaywall -> SubscribeActivity.start(act, ProductType.StartMirror)
            // The device is read again here; if it is gone now, the click ends without starting
            // anything.
            CastFeatureFlags.currentDevice() == null -> Unit
            !isDirect -> MirrorProvider.start(act, false)
            else -> {
                // The guards run in order: an active mirror or an in-progress launch refuses the
                // click, and only then is a non-mirroring leftover session cleared.
                val alreadyMirroring = MirrorProvider.session?.isMirroring() == true
                if (alreadyMirroring) {
                    Logger2.warn("MirrorViewModel", "startMirror ignored: already mirroring")
                    return
                }
                if (viewModel.launcher.isLaunching()) {
                    Logger2.warn("MirrorViewModel", "startMirror ignored: direct mirror launch in progress")
                    return
                }
                if (MirrorProvider.session != null) {
                    Logger2.warn("MirrorViewModel", "startMirror: clearing stale mirror session before new start")
                    MirrorProvider.stop()
                    viewModel.abort()
                }
                val before = viewModel.launcher.phaseFlow.value
                // A launch can only begin from Armed. If the launcher is in any other phase, the
                // stale-session cleanup above may already have happened before this return.
                if (before.phase !is MirrorSessionState.Armed) {
                    Logger2.warn("DirectMirrorLaunch", "beginLaunch ignored: phase=${before.phase}")
                    return
                }

                // Both flags are reset before entering Launching. The previous job is cancelled so
                // that only one timeout coroutine runs on the launcher's scope.
                viewModel.launcher.cancelled = false
                viewModel.launcher.timedOut = false
                viewModel.launcher.setPhase(MirrorSessionState.Launching)
                viewModel.launcher.job?.cancel()
                viewModel.launcher.job = viewModel.launcher.scope.launch {
                    viewModel.launcher.armTimeout()
                }
                Logger2.log("DirectMirrorLaunch", "beginLaunch")
                DeviceAnalytics.logEvent("session_begin")
                // Capture and launch flags are set before any permission prompt, so they happen
                // whatever the user answers.
                viewModel.startCapture()
                viewModel.updateLaunchFlags()
                // Notification permission is needed only on API 33 (TIRAMISU) or later when
                // POST_NOTIFICATIONS is not granted.
                val needsNotification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ComposerUtils.checkSelfPermission(act, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                val subscribed = PaywallGate.cachedState
                val runStart = MirrorStartRunnable(
                    viewModel = viewModel,
                    activity = act,
                )
                // If no permission is needed, the denied flag is cleared and the start runs. If it
                // is needed and the cached subscription state is false, the request's callback
                // receives runStart. If it is needed but the user is subscribed, the start runs
                // without asking.
                when {
                    !needsNotification -> {
                        viewModel.notificationPermissionDenied.value = false
                        runStart.invoke()
                    }
                    !subscribed -> {
                        val onPermissionAction = NotificationPermissionCallback(
                            viewModel = viewModel,
                            runStart = runStart,
                        )
                        ActionDispatcher3.requestPermission(
                            act,
                            PermissionContract(),
                            Manifest.permission.POST_NOTIFICATIONS,
                            PermissionResultAdapter(onPermissionAction),
                        )
                    }
                    else -> runStart.invoke()
                }
            }
        }
    }
}
