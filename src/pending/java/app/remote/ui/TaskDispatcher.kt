/*
 * Runs one of many small deferred actions, chosen by an integer code fixed at construction and
 * applied to a single untyped payload. Calling it as a no-argument function casts the payload to
 * the type that code expects and does that one piece of work. It either returns a value (a number,
 * a flag, a state object, a list of pairs) or returns Unit for side-effect-only actions. A payload
 * whose type does not match its code fails at the cast.
 */
package app.remote.ui

import app.dispatch4.FunctionSwitch

import app.dispatch5.ScrollState
import app.dispatch5.PaywallRenderer

import app.values.ValueHolder
import app.values.FlagSink

import androidx.core.os.bundleOf

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.ads.adsdk.AdLoader
import com.ads.adsdk.AdPlacement
import com.ads.adsdk.BannerTransit
import com.ads.adtask.AdTaskStats
import com.ads.adtask.BreadthFirstWalk
import com.dalvevan.lg.remote.infra.util.iot.IotDiscoveryDatabase
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.uj
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.common.infrared.InfraredDatabase
import com.inmobi.media.Ej
import com.inmobi.media.H1
import com.inmobi.media.J3
import com.inmobi.media.Md
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.s3
import com.inmobi.media.z3

import java.io.File
import java.net.URI
import java.util.Collections

import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.discovery.IotDiscovery
import app.discovery.IotDiscoveredDeviceEntity
import app.discovery.buildDeviceIdFromInfo
import app.ui4.Logger2
import app.mirror3.MirrorViewModel
import app.nativead.NativeAdLifecycle
import app.paywall.PaywallUiState
import app.remote.control.RemoteKeyHandler
import app.store.PaywallStore
import iot.discovery.ResolvedDevice

/**
 * Runs one of several deferred actions, chosen by [taskId], against [payload].
 */
class TaskDispatcher(
    @JvmField val taskId: Int,
    @JvmField val payload: Any?
) : Function0<Any?> {

    /**
     * Each branch starts by casting the payload, so the caller must pair every code with the right
     * payload type. Codes above 26 fall through to the else branch.
     */
    override fun invoke(): Any? {
        return when (taskId) {
            // Reads the current value from the sink behind the channel's binding and widens it to
            // Float.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                ((payload as PropertyChannel<*>).binding.target as FlagSink).readValue().toFloat()
            }
            1 -> {
                ScrollState(payload as PaywallStore)
            }
            2 -> {
                val renderer = payload as PaywallRenderer
                // The selection state may hold null, so the safe calls below yield null when there
                // is no state or no selected item.
                val state = (renderer.selectionState as ValueHolder).value as PaywallUiState?
                renderer.productKey == state?.selectedItem?.key
            }
            3 -> {
                (payload as NativeAdLifecycle).controller.currentState()
            }
            4 -> {
                val view = payload as BannerAdView
                // A view that is attached and shown but has zero width or height still counts as
                // not visible.
                view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0
            }
            5 -> {
                val tracker = payload as RemoteKeyHandler
                // Tracks connection state on every call, before and apart from the feature check
                // below.
                RemoteKeyHandler.trackConnectionState()
                if (tracker.featureToggle("watch_free") as Boolean) {
                    tracker.onInteraction()
                    val device = ConnectedDeviceHolder.currentDevice()
                    // The brand-specific click event is logged only when a current device exists
                    // and its brand matches. A null device skips it.
                    if (device?.info?.brand == DeviceBrand.VIZIO) {
                        AnalyticsManager.logEvent("vizio_user_click_watchfree", null)
                        TesterLogger.log(null, "vizio_user_click_watchfree")
                        Logger2.logDebug("statstics", "vizio_user_click_watchfree:null")
                    }
                }
                Unit
            }
            6 -> {
                val resolved = payload as ResolvedDevice
                // Any exception while building or storing the record is caught and logged, so a
                // failed save never escapes this call.
                try {
                    val database: IotDiscoveryDatabase? = IotDiscovery.database
                    // If the discovery database is not set up yet, the resolved device is dropped
                    // silently.
                    if (database != null) {
                        val hints = resolved.hints
                        @Suppress("UNCHECKED_CAST")
                        val txt = hints.txtRecords as Map<String, String?>

                        // First id-like TXT value that is present and not blank
                        val deviceId: String? = sequenceOf(
                            txt["uuid"],
                            txt["deviceid"],
                            txt["id"]
                        ).firstOrNull { !it.isNullOrBlank() }

                        // Uses the TXT "fn" value unless it is missing or blank, and otherwise
                        // falls back to the service name.
                        val name = txt["fn"]
                            ?.takeIf { !it.isBlank() }
                            ?: hints.serviceName

                        // Raw metadata is the TXT map sorted by key as "key=value" pairs joined by
                        // "&" and cut to 512 characters. For example {id=7, fn=TV} becomes
                        // "fn=TV&id=7". A null value shows as "null", and an empty map stores
                        // null.
                        val device = IotDiscoveredDeviceEntity(
                            deviceFingerprint = resolved.fingerprint,
                            source = "mdns",
                            serviceType = hints.normalizedServiceType,
                            host = hints.host,
                            port = hints.port,
                            serviceName = hints.serviceName,
                            deviceId = deviceId,
                            friendlyName = name,
                            discoveredAt = System.currentTimeMillis(),
                            lastSeenAt = null,
                            rawMetadata = if (txt.isEmpty()) null
                                else txt.entries.sortedBy { it.key }
                                    .joinToString("&") { "${it.key}=${it.value}" }
                                    .take(512)
                        )
                        // The analytics and log calls run only when insert returns a positive
                        // value. A zero or negative result records nothing further.
                        if (database.iotDeviceDao().insert(device) > 0L) {
                            val n = buildDeviceIdFromInfo(hints)
                            Logger2.logDebug("IotDiscovery", "New mDNS device: $n")
                            bundleOf("source" to n).let { b ->
                                AnalyticsManager.logEvent("collect_smart_home_devices", b)
                                TesterLogger.log(b, "collect_smart_home_devices")
                                Logger2.logDebug("statstics", "collect_smart_home_devices:$b")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only the exception's simple class name goes into the message, and the
                    // exception itself is passed along as well.
                    Logger2.logError("IotDiscovery", "Failed to persist mDNS device: ${e::class.java.simpleName}", e)
                }
                Unit
            }
            7 -> {
                val fragment = payload as CastFragment
                // Shows the ad only while the fragment is resumed and not busy, and only when the
                // loader allows the cast placement.
                if (fragment.isResumed && !fragment.isBusy) {
                    if (AdLoader.canSend(AdPlacement.CAST)) {
                        fragment.showCastAd()
                    }
                }
                Unit
            }
            8 -> {
                val activity = payload as MediaBrowseActivity
                // Skips the refresh once the activity is destroyed, since the delayed call can
                // arrive after teardown.
                if (!activity.isDestroyed) activity.refreshContent()
                Unit
            }
            9 -> {
                val activity = payload as WebBrowseActivity
                if (!activity.isDestroyed) {
                    activity.showHomeOverlayIfNeeded()
                }
                Unit
            }
            10 -> {
                val fragment = payload as AppsFragment
                // The app list is requested only while the fragment is resumed. Otherwise the call
                // does nothing.
                if (fragment.isResumed) {
                    fragment.requestAppList()
                }
                Unit
            }
            // Clears the status message by setting the observable to null.
            11 -> {
                (payload as MirrorViewModel).statusMessage.setValue(null)
                Unit
            }
            12 -> {
                f6.h(payload as f6)
            }
            13 -> {
                l0.l(payload as l0)
            }
            14 -> {
                od.m(payload as od)
            }
            15 -> {
                s1.e(payload as s1)
            }
            16 -> {
                uj.b(payload as bl)
            }
            17 -> {
                EmbeddedBrowserActivity.b(payload as EmbeddedBrowserActivity)
            }
            // Returns the DAO object itself rather than Unit.
            18 -> {
                (payload as InfraredDatabase).getDecodeRemoteDao()
            }
            19 -> {
                val fragment = payload as SettingsFragment
                // When no loading dialog is present, the safe call leaves this step as a no-op.
                fragment.loadingDialog?.dismissSafely()
                Unit
            }
            20 -> {
                Ej.m(payload as String)
            }
            21 -> {
                H1.a(payload as H1)
            }
            22 -> {
                J3.b(payload as s3)
            }
            23 -> {
                Rk.d(payload as Rk)
            }
            24 -> {
                Xn.m(payload as Xn)
            }
            25 -> {
                z3.a(payload as Md)
            }
            26 -> {
                val pair = payload as oO00oO0o.OooO0o_2
                // This classloader is asked for both directory roots and manifests below.
                val cl = pair.Oooo0o0
                // Plain directory roots on the class path
                val roots = Collections.list(
                    cl.getResources("")
                ).mapNotNull { url ->
                    if (url.protocol == "file")
                        // Each file root is paired with the pair's Oooo0o value, first in the
                        // pair.
                        pair.Oooo0o to oOo00ooo.OooOoOO_2.OooO00o_2.OooO00o(File(url.toURI()).toString())
                    else null
                }
                // Jar files found through their manifests
                val jars = Collections.list(
                    cl.getResources("META-INF/MANIFEST.MF")
                ).mapNotNull { url ->
                    val s = url.toString()
                    // Only manifests inside "jar:file:" URLs that contain a "!" separator are
                    // used. Other URLs yield nothing.
                    if (s.startsWith("jar:file:")
                        && s.indexOf("!") != -1
                    ) {
                        // Drops the leading "jar:" and everything from "!" on. For example
                        // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar".
                        val knot = s.substring(4, s.indexOf("!"))
                        oO00oO0o.OooOO0O_2.OooO0OO(
                            oOo00ooo.OooOoOO_2.OooO00o_2.OooO00o(File(URI.create(knot)).toString()),
                            pair.Oooo0o, FunctionSwitch(18)
                        ) to oO00oO0o.OooO0o_2.Oooo0oo
                    } else null
                }
                // The result lists the jar entries first, followed by the directory roots.
                jars + roots
            }
            else -> {
                val task = payload as BreadthFirstWalk
                // A null source means no placement gate. Otherwise the loader must allow that
                // placement.
                val source = task.source
                if (source == null || AdLoader.canSend(source)) {
                    // The revenue and impression tracking below runs only when the dispatcher call
                    // reports true.
                    if (task.dispatcher() as Boolean) {
                        Adjust.trackEvent(AdjustEvent("g4x017"))
                        // Each success reports exactly one ad impression.
                        val event = AdjustAdRevenue("admob_sdk")
                        event.setAdImpressionsCount(1)
                        Adjust.trackAdRevenue(event)
                        AdTaskStats.recordImpression(task.config)
                        val request = task.resolve()
                        // Measures the impression only when resolve returns a request. A null
                        // result skips it.
                        if (request != null) {
                            BannerTransit.measureImpression(request)
                        }
                    }
                }
                Unit
            }
        }
    }
}
