package app.attribution

import android.content.Context
import dramerex.AnalyticsEventLogger
import android.os.Bundle
import app.amazon.isNotReady
import paywall.ConfigGroup as ConnectionType
import app.analytics.OneTimeEventLogger
import app.billing.RemoteConfig
import androidx.core.os.bundleOf as create
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.devices.isLgBriveRen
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

// DeviceEventLogger's reports of the home screen and the mirror start (members of the first commit's
// object, kept as extensions of it), on the built page styles, style groups and brand flows.

/**
 * The stored style group is consulted only when nothing is connected and no saved page style
 * matches. A saved match, or any connected device, leaves styleInfo null and falls through to
 * the brand mapping.
 */
fun DeviceEventLogger.getHomeDeviceSource(): String {
    val connectedDevice = ConnectedDeviceHolder.connectedDeviceFlow.value
    var styleInfo: PageStyle? = null
    if (connectedDevice == null) {
        val prefs = ProfileHolder.spUtils
        var style: PageStyle? = null
        if (prefs != null) {
            val savedStyle = prefs.prefs.getString("last_remote_page_key", "") ?: ""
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
            styleInfo = RemoteConfig()
                .getPageStyle(
                    ConnectionType.entries
                        .find { it.groupId == (context.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE).getString("v2_1_5_style_group", "") ?: "").ifEmpty { null } }
                        ?: ConnectionType.NORMAL
                )
        }
    }
    // This when must cover every Brand because it is used as an expression. A new Brand value
    // will not compile until it is mapped here.
    // The page style's source is the source of the brand its page is drawn for.
    val brand = (styleInfo?.displayContext() ?: ConnectedDeviceHolder.primaryBrandFlow.value).profile.brand
    return when (brand) {
        Brand.LG -> "lg"
        Brand.AMAZON -> "firetv"
        Brand.ROKU -> "roku"
        Brand.SAMSUNG -> "samsung"
        Brand.SONY -> "sony"
        Brand.GOOGLE_TV -> "googletv"
        Brand.VIZIO -> "vizio"
        Brand.HISENSE -> "hisense"
        Brand.APPLE -> "appletv"
        Brand.CHROMECAST -> "chromecast"
        Brand.DLNA -> "dlna"
    }
}

fun DeviceEventLogger.reportHomeShown() {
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
    AnalyticsEventLogger.logBundle(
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

fun DeviceEventLogger.reportMirrorStart() {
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
            Brand.APPLE -> "appletv"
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
    AnalyticsEventLogger.logBundle(
        "start_mirror_success:",
        bundle,
        Logger2,
        STATISTICS_TAG
    )
}
