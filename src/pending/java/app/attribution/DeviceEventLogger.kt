package app.attribution

import dramerex.AnalyticsEventLogger
import android.os.Bundle
import app.amazon.isNotReady
import app.billing.ConnectionType
import app.billing.PageStyleInfo
import app.billing.RemoteConfig
import app.bundle.BundleFactory.create
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.devices.isLgBriveRen
import app.devices.isSameDevice
import app.tasks.ConnectionManager
import app.ui4.Logger2
import kotlin.Pair
import brand.profile.Brand
import com.dalvevan.lg.remote.app.LGApplication
import device.model.ConnectionEvent
import device.model.DeviceFlag
import device.model.DeviceItem
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TesterLogger.logBundle
import remote.keys.PageStyle
import remote.keys.ProfileHolder
import remote.market.analytics.AnalyticsManager

/**
 * Process-wide analytics state and event helpers. The mutable fields are shared by every caller,
 * and nothing here synchronises them.
 */
object DeviceEventLogger {
    private const val STATISTICS_TAG = "statstics"

    var pinCodeDevice: DeviceItem? = null
    var autoConnecting = false
    var connectedDeviceId: String? = null
    var pendingDevice: DeviceItem? = null
    var lastPairedDeviceId: String? = null
    var homeDeviceId: String? = null
    var homeDeviceSource: String? = null

    /**
     * Tizen models report "samsung_smart" for PIN events, so they can be told apart from other
     * Samsung sets. All other brands use the normal source.
     */
    fun getPinDeviceSource(device: DeviceItem): String {
        val type = device.universalDevice.brand
        return when (type) {
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> "samsung_smart"
            else -> getDeviceSource(device)
        }
    }

    /**
     * Any brand not listed falls through to "lg", including LG_WEBOS, OTHER_WEBOS and brands added
     * later.
     */
    fun getDeviceSource(device: DeviceItem): String {
        return when (device.universalDevice.brand) {
            DeviceBrand.ROKU -> "roku"
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG, DeviceBrand.OTHER_TIZEN -> "samsung"
            DeviceBrand.AMAZON -> "firetv"
            DeviceBrand.CHROMECAST -> "chromecast"
            DeviceBrand.DLNA -> "dlna"
            DeviceBrand.APPLE -> "appletv"
            DeviceBrand.VIZIO -> "vizio"
            DeviceBrand.SONY -> "sony"
            DeviceBrand.ANDROID, DeviceBrand.OTHER_ANDROID -> "googletv"
            DeviceBrand.HISENSE -> "hisense"
            else -> "lg"
        }
    }

    fun getActiveDevice(): DeviceItem? {
        // A device in PIN entry wins over the connected id. When neither is set, this returns null
        // without a lookup.
        val deviceID = pinCodeDevice ?: if (connectedDeviceId == null) return null else ConnectionManager.findDevice((connectedDeviceId ?: "")!!)
        return (deviceID?: return null) as DeviceItem
    }

    fun isTizenDevice(device: DeviceItem): Boolean {
        val type = device.universalDevice.brand
        return type == DeviceBrand.SAMSUNG_TIZEN || type == DeviceBrand.OTHER_TIZEN
    }

    fun isDirectConnectType(type: DeviceBrand): Boolean {
        return when (type) {
            DeviceBrand.ROKU, DeviceBrand.DLNA, DeviceBrand.CHROMECAST -> true
            else -> false
        }
    }

    fun getMediaType(mediaItem: MediaItem): String {
        if (mediaItem is ImageItem) {
            return "photo"
        }
        if (mediaItem is VideoItem) {
            return "video"
        }
        // Any MediaItem subtype other than the three checked is reported as "video".
        return if (mediaItem is WebsiteMediaItem) {
            "webvideo"
        } else {
            "video"
        }
    }

    /**
     * A null result means no per-brand connect event. reportPairedDevice then logs nothing but
     * still records the device id. OTHER_ANDROID gets null here even though getDeviceSource maps
     * it to "googletv".
     */
    fun getUserConnectEvent(device: DeviceItem): String? {
        return when (device.universalDevice.brand) {
            DeviceBrand.ROKU -> "user_connect_roku"
            DeviceBrand.SAMSUNG, DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG_TIZEN -> "user_connect_samsung"
            DeviceBrand.AMAZON -> "user_connect_firetv"
            DeviceBrand.LG_WEBOS, DeviceBrand.OTHER_WEBOS -> "click_lg_device"
            DeviceBrand.CHROMECAST -> "user_connect_chromecast"
            DeviceBrand.VIZIO -> "user_connect_vizio"
            DeviceBrand.HISENSE -> "user_connect_hisense"
            DeviceBrand.APPLE -> "user_connect_appletv"
            DeviceBrand.ANDROID -> "user_connect_googletv"
            DeviceBrand.SONY -> "user_connect_sony"
            DeviceBrand.DLNA -> "user_connect_dlna"
            else -> null
        }
    }

    fun removePendingDevice(deviceId: String): Boolean {
        val isPending = isPendingDeviceId(deviceId)
        if (isPending) {
            pendingDevice = null
        }
        return isPending
    }

    /**
     * An exact id match is tried first. Otherwise the id is resolved and compared with
     * isSameDevice, so the same TV seen under a different id still matches. This is false when
     * nothing is pending or the id is unknown.
     */
    fun isPendingDeviceId(deviceId: String): Boolean {
        val pending = pendingDevice
        if (pending != null) {
            if (pending.id == deviceId) {
                return true
            }
            val foundDevice = ConnectionManager.findDevice(deviceId)
            if (foundDevice != null) {
                return isSameDevice(pending, foundDevice)
            }
        }
        return false
    }

    fun getPairingState(device: DeviceItem): String? {
        return when (device.universalDevice.brand) {
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> "no_pair"
            // Legacy Samsung counts as "pin_code" in three cases: it is the device currently being
            // connected, it is flagged PIN_CODE, or it is pairing with a signal other than
            // FIRST_SCREEN or UNKNOWN.
            DeviceBrand.SAMSUNG -> if (connectedDeviceId == device.id || (device.signal == DeviceFlag.PIN_CODE || (device.status == ConnectionEvent.ConnectionState.PAIRING && (device.signal != DeviceFlag.FIRST_SCREEN && device.signal != DeviceFlag.UNKNOWN)))) {
                "pin_code"
            } else {
                "paired"
            }
            // For these brands, only a match with connectedDeviceId yields "pin_code". That result
            // depends on this being called before clearConnectedDeviceId.
            DeviceBrand.AMAZON, DeviceBrand.LG_WEBOS, DeviceBrand.OTHER_WEBOS, DeviceBrand.VIZIO, DeviceBrand.SONY, DeviceBrand.ANDROID, DeviceBrand.APPLE, DeviceBrand.HISENSE -> if (connectedDeviceId == device.id) {
                "pin_code"
            } else {
                "paired"
            }
            DeviceBrand.CHROMECAST -> null
            else -> null
        }
    }

    fun createDeviceBundle(device: DeviceItem, overrideState: String?): Bundle {
        val type = device.universalDevice.brand
        val bundle = Bundle()
        if (type == DeviceBrand.AMAZON) {
            bundle.putString("device_source", if (isNotReady(device)) "firestick" else "firetv")
        }
        // The BriveRen check does not depend on the brand, so a BriveRen device is tagged
        // "LG_BriveRen" whatever its DeviceBrand.
        if (type == DeviceBrand.LG_WEBOS || isLgBriveRen(device)) {
            bundle.putString("device_source", if (isLgBriveRen(device)) "LG_BriveRen" else "LG_WebOS")
        }
        // Direct-connect brands have no pairing step, so they never carry a state, even when
        // overrideState is given.
        if (!isDirectConnectType(type)) {
            // A non-null overrideState replaces the derived pairing state.
            val state = overrideState ?: getPairingState(device)
            if (state != null) {
                bundle.putString("state", state)
            }
        }
        return bundle
    }

    fun reportDeviceConnect(device: DeviceItem, isAutoConnecting: Boolean) {
        // While the flag is set, a repeated auto-connect returns here and logs nothing at all, not
        // even device_connect. A manual connect or resetAutoConnecting clears the flag.
        if (isAutoConnecting) {
            if (autoConnecting) {
                return
            }
            autoConnecting = true
            val source = getDeviceSource(device)
            val bundle = create(
                Pair(
                    "device_source",
                    source
                )
            )
            AnalyticsManager.logEvent("auto_connect_device", bundle)
            logBundle(bundle, "auto_connect_device")
            AnalyticsEventLogger.logWithPrefix(
                "auto_connect_device:",
                bundle,
                Logger2,
                STATISTICS_TAG
            )
        } else {
            autoConnecting = false
        }
        // Reached for every manual connect and for the first auto-connect of a run.
        val source2 = getDeviceSource(device)
        val bundle2 = create(Pair("device_source", source2))
        AnalyticsManager.logEvent("device_connect", bundle2)
        logBundle(bundle2, "device_connect")
        AnalyticsEventLogger.logWithPrefix(
            "device_connect:",
            bundle2,
            Logger2,
            STATISTICS_TAG
        )
    }

    /**
     * The state-bearing events are built before clearConnectedDeviceId runs at the end. Moving the
     * clear earlier would turn "pin_code" states into "paired".
     */
    fun reportConnectSuccess(device: DeviceItem, isAutoConnecting: Boolean, isUserTriggered: Boolean) {
        val source = getDeviceSource(device)
        logStatistic("connect_success", create(Pair("device_source", source)))
        if (isAutoConnecting) {
            logStatistic("auto_connect_device_success", create(Pair("device_source", source)))
        }
        if (isUserTriggered) {
            logStatistic("user_connect_success", create(Pair("device_source", source)))
            // Passing isPending = true skips the pending-device check. The lastPairedDeviceId
            // guard still applies, so one device is reported at most once in a row.
            reportPairedDevice(device, "paired", isPending = true)
            val type = device.universalDevice.brand
            val eventName = when (type) {
                DeviceBrand.ROKU -> "user_connect_roku_success"
                DeviceBrand.SAMSUNG, DeviceBrand.OTHER_TIZEN, DeviceBrand.SAMSUNG_TIZEN -> "user_connect_samsung_success"
                DeviceBrand.AMAZON -> "user_connect_firetv_success"
                DeviceBrand.CHROMECAST -> "user_connect_chromecast_success"
                DeviceBrand.VIZIO -> "user_connect_vizio_success"
                DeviceBrand.HISENSE -> "user_connect_hisense_success"
                DeviceBrand.APPLE -> "user_connect_appletv_success"
                DeviceBrand.ANDROID -> "user_connect_googletv_success"
                DeviceBrand.SONY -> "user_connect_sony_success"
                DeviceBrand.DLNA -> "user_connect_dlna_success"
                else -> null
            }
            // Passing null lets createDeviceBundle derive the state from getPairingState.
            eventName?.let {
                logStatistic(it, createDeviceBundle(device, null))
            }
            // LG has no entry in the map above and gets its own event with its own bundle.
            if (type == DeviceBrand.LG_WEBOS || isLgBriveRen(device)) {
                val lgSource = if (isLgBriveRen(device)) "LG_BriveRen" else "LG_WebOS"
                val lgBundle = create(Pair("device_source", lgSource))
                getPairingState(device)?.let {
                    lgBundle.putString("state", it)
                }
                logStatistic("user_connect_lg_success", lgBundle)
            }
        }
        clearConnectedDeviceId(device.id)
    }

    fun reportPairedDevice(device: DeviceItem, state: String?, isPending: Boolean?) {
        if (isDirectConnectType(device.universalDevice.brand)) {
            return
        }
        val deviceId = device.id
        // A null isPending means the pending device is consulted. An explicit false always skips.
        if (isPending != null) {
            if (!isPending) {
                return
            }
        } else if (!isPendingDeviceId(deviceId)) {
            return
        }
        // Consecutive reports for the same id are collapsed. The id is stored before the event
        // lookup, so a brand with no event still blocks a repeat.
        if (lastPairedDeviceId == deviceId) {
            return
        }
        lastPairedDeviceId = deviceId
        getUserConnectEvent(device)?.let { eventName ->
            val bundle = createDeviceBundle(device, state)
            AnalyticsManager.logEvent(eventName, bundle)
            logBundle(bundle, eventName)
            Logger2.logDebug(STATISTICS_TAG, "$eventName:$bundle")
        }
    }

    fun clearConnectedDeviceId(deviceId: String) {
        if (connectedDeviceId == deviceId) {
            connectedDeviceId = null
        }
    }

    /**
     * The stored style group is consulted only when nothing is connected and no saved page style
     * matches. A saved match, or any connected device, leaves styleInfo null and falls through to
     * the brand mapping.
     */
    fun getHomeDeviceSource(): String {
        val connectedDevice = ConnectedDeviceHolder.connectedDeviceFlow.value
        var styleInfo: PageStyleInfo? = null
        if (connectedDevice == null) {
            val prefs = ProfileHolder.spUtils
            var style: PageStyle? = null
            if (prefs != null) {
                val savedStyle = prefs.sharedPreferences.getString("last_remote_page_key", "") ?: ""
                for (s in PageStyle.allStyles) {
                    // UNIVERSAL is never taken as the remembered page.
                    if (s != PageStyle.UNIVERSAL && s.name == savedStyle) {
                        style = s
                        break
                    }
                }
            }
            // Without a remembered remote page, fall back to the stored style group
            if (style == null) {
                val context = LGApplication.getInstance().applicationContext
                styleInfo = RemoteConfig(0)
                    .getPageStyle(
                        ConnectionType.allTypes
                            .find { it.key == (context.getSharedPreferences("LG_STATUS_SP", 0).getString("v2_1_5_style_group", "") ?: "").ifEmpty { null } }
                            ?: ConnectionType.NORMAL
                    )
            }
        }
        // This when must cover every Brand because it is used as an expression. A new Brand value
        // will not compile until it is mapped here.
        val brand = ConnectedDeviceHolder.primaryBrandFlow.value.profile.brand
        return if (styleInfo != null) {
            styleInfo.label
        } else when (brand) {
            Brand.LG -> "lg"
            Brand.Firestick -> "firetv"
            Brand.Roku -> "roku"
            Brand.Samsung -> "samsung"
            Brand.SonyBravia -> "sony"
            Brand.Google -> "googletv"
            Brand.Vizio -> "vizio"
            Brand.Hisense -> "hisense"
            Brand.AppleTV -> "appletv"
            Brand.Chromecast -> "chromecast"
            Brand.Dlna -> "dlna"
        }
    }

    fun reportHomeShown() {
        val sourceOfDevice = getHomeDeviceSource()
        // Logged only the first time the home screen is shown
        OneTimeEventLogger.markOnce("v2_1_5_first_home_logged") {
            val bundle = create(Pair("device_source", sourceOfDevice))
            AnalyticsManager.logEvent("first_home_show", bundle)
            logBundle(bundle, "first_home_show")
            Logger2.logDebug(STATISTICS_TAG, "first_home_show:$bundle")
        }
        val bundle2 = create(
            Pair(
                "device_source",
                sourceOfDevice
            )
        )
        AnalyticsManager.logEvent("lg_remote_home", bundle2)
        logBundle(bundle2, "lg_remote_home")
        AnalyticsEventLogger.logWithPrefix(
            "lg_remote_home:",
            bundle2,
            Logger2,
            STATISTICS_TAG
        )
        // These are recorded after logging. homeDeviceId is null when no device is connected at
        // that moment.
        homeDeviceSource = sourceOfDevice
        homeDeviceId = ConnectedDeviceHolder.connectedDeviceIfConnected?.id
    }

    fun reportMirrorStart() {
        val source: String
        // A live connection is preferred over the last known connectedDevice.
        val recentDevice = ConnectedDeviceHolder.connectedDeviceIfConnected
            ?: ConnectedDeviceHolder.connectedDevice
        source = if (recentDevice != null) {
            getDeviceSource(recentDevice)
        } else {
            val config = ConnectedDeviceHolder.remoteConfigFlow.value
            var brand = config?.brand
            // The remote config brand is used only when both the config and its brand are present.
            // Otherwise the primary brand profile is used.
            if (config == null || brand == null) {
                brand = ConnectedDeviceHolder.primaryBrandFlow.value.profile.brand
            }
            // Without a device, only AppleTV is distinguished. Every other brand is reported as
            // "lg".
            when (brand) {
                Brand.AppleTV -> "appletv"
                else -> "lg"
            }
        }
        val bundle = create(
            Pair(
                "device_source",
                source
            )
        )
        AnalyticsManager.logEvent("start_mirror_success", bundle)
        logBundle(bundle, "start_mirror_success")
        AnalyticsEventLogger.logWithPrefix(
            "start_mirror_success:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun resolveConnectedDevice(source: String) {
        if (ConnectedDeviceHolder.connectedDeviceIfConnected == null) {
            ConnectedDeviceHolder.connectedDevice
        }
    }

    fun reportStopMirror(duration: Int) {
        // Mirror stops are always tagged "direct" regardless of the device.
        val bundle = create(Pair("source", "direct"), Pair("duration", duration))
        AnalyticsManager.logEvent("stop_mirror", bundle)
        logBundle(bundle, "stop_mirror")
        AnalyticsEventLogger.logWithPrefix("stop_mirror:", bundle, Logger2, STATISTICS_TAG)
    }

    fun resetAutoConnecting() {
        autoConnecting = false
    }

    fun reportRokuReceiverCast(source: String) {
        val bundle = create(Pair("source", source))
        AnalyticsManager.logEvent("roku_receiver_cast_success", bundle)
        logBundle(bundle, "roku_receiver_cast_success")
        AnalyticsEventLogger.logWithPrefix(
            "roku_receiver_cast_success:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun reportFireMirrorCast(source: String) {
        val bundle = create(Pair("source", source))
        AnalyticsManager.logEvent("fire_mirror_receiver_cast_success", bundle)
        logBundle(bundle, "fire_mirror_receiver_cast_success")
        AnalyticsEventLogger.logWithPrefix(
            "fire_mirror_receiver_cast_success:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun reportPinCodeCancel(device: DeviceItem) {
        // Cancel clears the PIN device unconditionally. The failure path clears it only when the
        // ids match.
        pinCodeDevice = null
        clearConnectedDeviceId(device.id)
        val bundle = create(Pair("device_source", getPinDeviceSource(device)))
        AnalyticsManager.logEvent("click_pin_code_cancel", bundle)
        logBundle(bundle, "click_pin_code_cancel")
        AnalyticsEventLogger.logWithPrefix(
            "click_pin_code_cancel:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun reportPinCodeFailed(device: DeviceItem) {
        val bundle = create(Pair("device_source", getPinDeviceSource(device)))
        AnalyticsManager.logEvent("pin_code_pair_failed", bundle)
        logBundle(bundle, "pin_code_pair_failed")
        AnalyticsEventLogger.logWithPrefix(
            "pin_code_pair_failed:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
        // A failure for some other device leaves the current PIN device in place.
        if (pinCodeDevice?.id == device.id) {
            pinCodeDevice = null
        }
        clearConnectedDeviceId(device.id)
    }
}
