/*
 * Logs a page-show analytics event for the mirror screen, at most once for each pair of launch
 * attempt and mirror target, and only while the screen's last lifecycle event is ON_RESUME. Each
 * call to invoke reads the two observable values and compares the pair against
 * viewModel.selectedTarget, which acts as shared dedupe state. It records the new pair before
 * sending the event to AnalyticsManager, TestEventLogger and Logger2. For DIRECT, the event
 * carries a device_source label mapped from the connected device's brand.
 */
package app.mirror2

import androidx.lifecycle.Lifecycle
import ads.banner.MirrorTarget
import androidx.compose.runtime.State as ObservableValue
import androidx.core.os.bundleOf
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand as Brand
import app.mirror3.MirrorViewModel
import app.ui4.Logger2
import brand.profile.Brand as TvBrand
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

internal class MirrorSceneShowTracker(
    private val viewModel: MirrorViewModel,
    private val lifecycleState: ObservableValue<Lifecycle.Event>,
    private val deviceType: ObservableValue<MirrorTarget>,
) {
    operator fun invoke() {
        // Any lifecycle event other than ON_RESUME returns before the stored key changes, so the
        // next resume can still log.
        if (lifecycleState.value != Lifecycle.Event.ON_RESUME) return
        val target = deviceType.value
        // The key pairs attempt and target; switching SMART_TV to DIRECT within one attempt yields
        // a new key and logs again, while a repeat call with the same pair stops at the next
        // check.
        val key = viewModel.launchAttempt to target
        if (viewModel.selectedTarget == key) return
        viewModel.selectedTarget = key
        when (target) {
            MirrorTarget.SMART_TV ->
                "smart_tv_mirror_page_show".let {
                    AnalyticsManager.logEvent(it, null)
                    TestEventLogger.log(null, eventName = it)
                    Logger2.log("statstics", "$it:${null}")
                }
            MirrorTarget.DIRECT -> {
                // The brand is null when no device is connected, which selects the fallback branch
                // below.
                val brand = ConnectedDeviceHolder.getConnectedDeviceIfConnected()?.universalDevice?.brand
                val type = when (brand) {
                    Brand.SAMSUNG, Brand.SAMSUNG_TIZEN, Brand.SAMSUNG_LEGACY, Brand.OTHER_TIZEN -> "samsung"
                    Brand.LG_WEBOS -> "LG_WebOS"
                    Brand.LG_BRIVEREN, Brand.LG_BriveRen -> "LG_BriveRen"
                    Brand.AMAZON -> "fire"
                    Brand.ROKU -> "roku"
                    Brand.CHROMECAST -> "chromecast"
                    Brand.DLNA -> "dlna"
                    Brand.GOOGLE_TV, Brand.ANDROID_TV -> "googletv"
                    Brand.SONY, Brand.SONY_LEGACY -> "sony"
                    Brand.VIZIO -> "vizio"
                    Brand.HISENSE -> "hisense"
                    Brand.APPLE -> "appletv"
                    null -> {
                        // Without a connected device, fall back to the selected TV brand
                        // (The older copy asks a selected profile first, which stands nowhere.)
                        val tvBrand = ConnectedDeviceHolder.primaryBrandFlow.value.profile.brand
                        if (tvBrand == TvBrand.APPLE) "appletv" else "lg"
                    }
                    else -> "lg"
                }
                // The mapped label travels as the bundle's single device_source entry.
                bundleOf("device_source" to type).let {
                    val name = "direct_tv_mirror_page_show"
                    AnalyticsManager.logEvent(name, it)
                    TestEventLogger.log(it, eventName = name)
                    Logger2.log("statstics", "$name:$it")
                }
            }
        }
    }
}
