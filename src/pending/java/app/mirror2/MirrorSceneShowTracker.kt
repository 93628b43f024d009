package app.mirror2

import androidx.lifecycle.Lifecycle
import ads.banner.MirrorTarget
import app.device.CastFeatureFlags
import app.functions2.ObservableValue
import app.mirror3.MirrorViewModel
import app.remote.state.Brand
import app.tv.TvBrand
import app.util.BundleUtils
import app.util.Logger2
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * Logs the mirror page-show event at most once per launch attempt and target pair, and only while
 * the screen is resumed.
 */
private class MirrorSceneShowTracker(
    private val viewModel: MirrorViewModel,
    private val lifecycleState: ObservableValue<Lifecycle.Event>,
    private val deviceType: ObservableValue<MirrorTarget>,
) {
    operator fun invoke() {
        // Any lifecycle event other than ON_RESUME skips the event entirely and leaves the stored
        // key untouched.
        if (lifecycleState.value != Lifecycle.Event.ON_RESUME) return
        val target = deviceType.value
        val key = viewModel.launchAttempt to target
        // The same attempt and target log nothing again; a new launchAttempt or a target switch
        // logs once more.
        if (viewModel.lastPageShowKey == key) return
        viewModel.lastPageShowKey = key
        when (target) {
            MirrorTarget.SMART_TV ->
                "smart_tv_mirror_page_show".let {
                    AnalyticsManager.logEvent(it, null)
                    TestEventLogger.log(null, eventName = it)
                    // With no bundle this writes "smart_tv_mirror_page_show:null".
                    Logger2.log("statstics", "$it:${null}")
                }
            MirrorTarget.DIRECT -> {
                val brand = CastFeatureFlags.currentDevice()?.universalDevice?.brand
                val type = when (brand) {
                    Brand.SAMSUNG, Brand.SMART_VIEW, Brand.TIZEN -> "samsung"
                    Brand.LG_WEBOS -> "LG_WebOS"
                    Brand.LG_BRIVEREN -> "LG_BriveRen"
                    Brand.FIRE_TV -> "fire"
                    Brand.ROKU -> "roku"
                    Brand.CHROMECAST -> "chromecast"
                    Brand.DLNA -> "dlna"
                    Brand.GOOGLE_TV, Brand.ANDROID_TV -> "googletv"
                    Brand.SONY -> "sony"
                    Brand.VIZIO -> "vizio"
                    Brand.HISENSE -> "hisense"
                    Brand.APPLE_TV -> "appletv"
                    null -> {
                        // Without a connected device, fall back to the selected TV brand
                        val tvBrand = CastFeatureFlags.selectedProfile.value?.brand
                            ?: CastFeatureFlags.uiState.value.profile.brand
                        // Any selected brand other than Apple TV is reported as "lg".
                        if (tvBrand == TvBrand.APPLE_TV) "appletv" else "lg"
                    }
                    else -> "lg"
                }
                BundleUtils.createBundle("device_source" to type).let {
                    val name = "direct_tv_mirror_page_show"
                    AnalyticsManager.logEvent(name, it)
                    TestEventLogger.log(it, eventName = name)
                    Logger2.log("statstics", "$name:$it")
                }
            }
        }
    }
}
