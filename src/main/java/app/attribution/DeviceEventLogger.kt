/*
 * Turns device discovery, pairing, connection, PIN-code and casting outcomes into analytics
 * events. Each report builds a Bundle, mostly keyed by "device_source" derived from the device's
 * DeviceBrand, and sends it to AnalyticsManager, the tester log and the app log. Mutable fields on
 * the object carry state between calls. getPairingState and reportPairedDevice read it. Connect
 * success, PIN cancel and PIN failure clear it. Because of this, whether a user-connect event
 * fires, and which "state" it carries, depends on which reports ran earlier.
 */
package app.attribution

import dramerex.AnalyticsEventLogger
import android.os.Bundle
import androidx.core.os.bundleOf
import app.cast.devices.ConnectedDeviceHolder
import app.amazon.isNotReady
import app.connect.device.DeviceBrand
import app.devices.isLgBriveRen
import app.devices.DeviceSelection
import app.tasks.ConnectionManager
import app.ui4.Logger2
import device.model.ConnectionEvent
import device.model.DeviceFlag
import device.model.DeviceItem
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TesterLogger.logBundle
import remote.market.analytics.AnalyticsManager

object DeviceEventLogger {
    const val STATISTICS_TAG = "statstics"

    /**
     * Device currently in a PIN-code flow. getActiveDevice prefers it over connectedDeviceId.
     * Cancel always clears it; failure clears it only when the ids match.
     */
    var pinCodeDevice: DeviceItem? = null
    /**
     * Set by the first auto connect so that later auto connects do not repeat auto_connect_device
     * until a manual connect or resetAutoConnecting clears it.
     */
    var autoConnecting = false
    /**
     * While this equals a device's id, getPairingState reports "pin_code" for pairable brands.
     * Connect success, PIN cancel and PIN failure clear it for that device.
     */
    var connectedDeviceId: String? = null
    /**
     * Device whose pairing result is awaited; reportPairedDevice consults it when called with a
     * null isPending.
     */
    var pendingDevice: DeviceItem? = null
    /**
     * Last device a user-connect event was logged for, so a repeat report for the same id logs
     * nothing.
     */
    var lastPairedDeviceId: String? = null
    var homeDeviceId: String? = null
    var homeDeviceSource: String? = null

    /**
     * Only Tizen brands get the separate "samsung_smart" label; a plain SAMSUNG device falls
     * through to getDeviceSource and reports "samsung".
     */
    fun getPinDeviceSource(device: DeviceItem): String {
        val type = device.universalDevice.brand
        return when (type) {
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> "samsung_smart"
            else -> getDeviceSource(device)
        }
    }

    /**
     * Any brand not listed, including LG_WEBOS and OTHER_WEBOS, falls into the else branch and
     * reports "lg".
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

    /**
     * pinCodeDevice wins; otherwise connectedDeviceId is looked up through ConnectionManager.
     * Returns null when neither is set or the lookup finds nothing.
     */
    fun getActiveDevice(): DeviceItem? {
        val deviceID = pinCodeDevice ?: if (connectedDeviceId == null) return null else ConnectionManager.findDevice((connectedDeviceId ?: "")!!)
        return (deviceID?: return null) as DeviceItem
    }

    fun isTizenDevice(device: DeviceItem): Boolean {
        val type = device.universalDevice.brand
        return type == DeviceBrand.SAMSUNG_TIZEN || type == DeviceBrand.OTHER_TIZEN
    }

    /**
     * These brands connect without a pairing step, so createDeviceBundle adds no "state" for them
     * and reportPairedDevice returns early.
     */
    fun isDirectConnectType(type: DeviceBrand): Boolean {
        return when (type) {
            DeviceBrand.ROKU, DeviceBrand.DLNA, DeviceBrand.CHROMECAST -> true
            else -> false
        }
    }

    /**
     * Any MediaItem that is not an image, video or website item is also reported as "video".
     */
    fun getMediaType(mediaItem: MediaItem): String {
        if (mediaItem is ImageItem) {
            return "photo"
        }
        if (mediaItem is VideoItem) {
            return "video"
        }
        return if (mediaItem is WebsiteMediaItem) {
            "webvideo"
        } else {
            "video"
        }
    }

    /**
     * LG webOS maps to "click_lg_device" rather than a user_connect_ name. Unlisted brands, such
     * as OTHER_ANDROID, return null, and reportPairedDevice then logs nothing.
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

    /**
     * Clears pendingDevice only when the id matches it directly or resolves to the same device.
     */
    fun removePendingDevice(deviceId: String): Boolean {
        val isPending = isPendingDeviceId(deviceId)
        if (isPending) {
            pendingDevice = null
        }
        return isPending
    }

    /**
     * An exact id match is checked first. Otherwise the id is resolved through ConnectionManager
     * and compared with DeviceSelection.isSameDevice, so the pending TV found under another id
     * still matches. Returns false when nothing is pending or the lookup fails.
     */
    fun isPendingDeviceId(deviceId: String): Boolean {
        val pending = pendingDevice
        if (pending != null) {
            if (pending.id == deviceId) {
                return true
            }
            val foundDevice = ConnectionManager.findDevice(deviceId)
            if (foundDevice != null) {
                return DeviceSelection.isSameDevice(pending, foundDevice)
            }
        }
        return false
    }

    /**
     * Tizen brands always give "no_pair", while CHROMECAST and unlisted brands give null, so no
     * state is attached. Example: a SAMSUNG device that is not the connected one, with status
     * PAIRING and signal FIRST_SCREEN, reports "paired".
     */
    fun getPairingState(device: DeviceItem): String? {
        return when (device.universalDevice.brand) {
            DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> "no_pair"
            // Besides matching connectedDeviceId, Samsung also counts as "pin_code" when its
            // signal is PIN_CODE, or when it is PAIRING with a signal other than FIRST_SCREEN and
            // UNKNOWN.
            DeviceBrand.SAMSUNG -> if (connectedDeviceId == device.id || (device.signal == DeviceFlag.PIN_CODE || (device.status == ConnectionEvent.ConnectionState.PAIRING && (device.signal != DeviceFlag.FIRST_SCREEN && device.signal != DeviceFlag.UNKNOWN)))) {
                "pin_code"
            } else {
                "paired"
            }
            DeviceBrand.AMAZON, DeviceBrand.LG_WEBOS, DeviceBrand.OTHER_WEBOS, DeviceBrand.VIZIO, DeviceBrand.SONY, DeviceBrand.ANDROID, DeviceBrand.APPLE, DeviceBrand.HISENSE -> if (connectedDeviceId == device.id) {
                "pin_code"
            } else {
                "paired"
            }
            DeviceBrand.CHROMECAST -> null
            else -> null
        }
    }

    /**
     * A non-null overrideState replaces the computed pairing state. Example: an AMAZON device
     * where isNotReady is true gets device_source "firestick" and its pairing state, while a ROKU
     * device gets an empty bundle.
     */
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
        if (!isDirectConnectType(type)) {
            val state = overrideState ?: getPairingState(device)
            if (state != null) {
                bundle.putString("state", state)
            }
        }
        return bundle
    }

    /**
     * device_connect is logged on every call. auto_connect_device is logged only while
     * autoConnecting was false, and a manual connect resets the flag so the next auto connect logs
     * again.
     */
    fun reportDeviceConnect(device: DeviceItem, isAutoConnecting: Boolean) {
        if (isAutoConnecting) {
            if (autoConnecting) {
                return
            }
            autoConnecting = true
            val source = getDeviceSource(device)
            val bundle = bundleOf(
                Pair(
                    "device_source",
                    source
                )
            )
            AnalyticsManager.logEvent("auto_connect_device", bundle)
            logBundle(bundle, "auto_connect_device")
            AnalyticsEventLogger.logBundle(
                "auto_connect_device:",
                bundle,
                Logger2,
                STATISTICS_TAG
            )
        } else {
            autoConnecting = false
        }
        val source2 = getDeviceSource(device)
        val bundle2 = bundleOf(Pair("device_source", source2))
        AnalyticsManager.logEvent("device_connect", bundle2)
        logBundle(bundle2, "device_connect")
        AnalyticsEventLogger.logBundle(
            "device_connect:",
            bundle2,
            Logger2,
            STATISTICS_TAG
        )
    }

    /**
     * connect_success always fires, with extra events for auto and user-triggered connects.
     * connectedDeviceId is cleared only at the end, so pairing states computed in between still
     * see it and can yield "pin_code".
     */
    fun reportConnectSuccess(device: DeviceItem, isAutoConnecting: Boolean, isUserTriggered: Boolean) {
        val source = getDeviceSource(device)
        logStatistic("connect_success", bundleOf(Pair("device_source", source)))
        if (isAutoConnecting) {
            logStatistic("auto_connect_device_success", bundleOf(Pair("device_source", source)))
        }
        if (isUserTriggered) {
            logStatistic("user_connect_success", bundleOf(Pair("device_source", source)))
            // isPending = true skips the pending-device check, but the lastPairedDeviceId dedupe
            // still applies, and the state is forced to "paired".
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
            eventName?.let {
                // Passing null lets getPairingState choose the state while connectedDeviceId is
                // still set.
                logStatistic(it, createDeviceBundle(device, null))
            }
            // LG webOS and BriveRen devices get no entry in the map above, so they are reported
            // here as user_connect_lg_success with their own bundle.
            if (type == DeviceBrand.LG_WEBOS || isLgBriveRen(device)) {
                val lgSource = if (isLgBriveRen(device)) "LG_BriveRen" else "LG_WebOS"
                val lgBundle = bundleOf(Pair("device_source", lgSource))
                getPairingState(device)?.let {
                    lgBundle.putString("state", it)
                }
                logStatistic("user_connect_lg_success", lgBundle)
            }
        }
        // Must stay after the events above, because getPairingState reads connectedDeviceId.
        clearConnectedDeviceId(device.id)
    }

    /**
     * isPending works in three ways: true forces a report, false suppresses it, and null asks
     * isPendingDeviceId.
     */
    fun reportPairedDevice(device: DeviceItem, state: String?, isPending: Boolean?) {
        if (isDirectConnectType(device.universalDevice.brand)) {
            return
        }
        val deviceId = device.id
        if (isPending != null) {
            if (!isPending) {
                return
            }
        } else if (!isPendingDeviceId(deviceId)) {
            return
        }
        // lastPairedDeviceId is only reassigned in this method, so once a device is logged, it is
        // not logged again until a different device has been.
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

    /**
     * Clears the field only for a matching id, so a report about another device leaves the current
     * connection untouched.
     */
    fun clearConnectedDeviceId(deviceId: String) {
        if (connectedDeviceId == deviceId) {
            connectedDeviceId = null
        }
    }

    fun resolveConnectedDevice(source: String) {
        if (ConnectedDeviceHolder.connectedDeviceIfConnected == null) {
            ConnectedDeviceHolder.connectedDevice
        }
    }

    /**
     * The source is fixed at "direct"; duration is stored as an Int in whatever unit the caller
     * passes.
     */
    fun reportStopMirror(duration: Int) {
        val bundle = bundleOf(Pair("source", "direct"), Pair("duration", duration))
        AnalyticsManager.logEvent("stop_mirror", bundle)
        logBundle(bundle, "stop_mirror")
        AnalyticsEventLogger.logBundle("stop_mirror:", bundle, Logger2, STATISTICS_TAG)
    }

    /** One statistics event to analytics, the tester log and the app log. */
    private fun logStatistic(eventName: String, params: Bundle) {
        AnalyticsManager.logEvent(eventName, params)
        logBundle(params, eventName)
        Logger2.logDebug(STATISTICS_TAG, "$eventName:$params")
    }

    /**
     * Lets the next auto connect log auto_connect_device again.
     */
    fun resetAutoConnecting() {
        autoConnecting = false
    }

    fun reportRokuReceiverCast(source: String) {
        val bundle = bundleOf(Pair("source", source))
        AnalyticsManager.logEvent("roku_receiver_cast_success", bundle)
        logBundle(bundle, "roku_receiver_cast_success")
        AnalyticsEventLogger.logBundle(
            "roku_receiver_cast_success:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun reportFireMirrorCast(source: String) {
        val bundle = bundleOf(Pair("source", source))
        AnalyticsManager.logEvent("fire_mirror_receiver_cast_success", bundle)
        logBundle(bundle, "fire_mirror_receiver_cast_success")
        AnalyticsEventLogger.logBundle(
            "fire_mirror_receiver_cast_success:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    /**
     * Unlike a failure, a cancel clears pinCodeDevice whichever device it holds.
     */
    fun reportPinCodeCancel(device: DeviceItem) {
        pinCodeDevice = null
        clearConnectedDeviceId(device.id)
        val bundle = bundleOf(Pair("device_source", getPinDeviceSource(device)))
        AnalyticsManager.logEvent("click_pin_code_cancel", bundle)
        logBundle(bundle, "click_pin_code_cancel")
        AnalyticsEventLogger.logBundle(
            "click_pin_code_cancel:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
    }

    fun reportPinCodeFailed(device: DeviceItem) {
        val bundle = bundleOf(Pair("device_source", getPinDeviceSource(device)))
        AnalyticsManager.logEvent("pin_code_pair_failed", bundle)
        logBundle(bundle, "pin_code_pair_failed")
        AnalyticsEventLogger.logBundle(
            "pin_code_pair_failed:",
            bundle,
            Logger2,
            STATISTICS_TAG
        )
        // A failure for a different device leaves the current PIN-code device in place.
        if (pinCodeDevice?.id == device.id) {
            pinCodeDevice = null
        }
        clearConnectedDeviceId(device.id)
    }
}
