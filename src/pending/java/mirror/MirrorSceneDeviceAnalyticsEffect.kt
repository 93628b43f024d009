/*
 * Logs a mirror page-show analytics event, but only while the lifecycle event is ON_RESUME. The
 * last reported (retryCount, type) pair is kept in sceneState.backoffState, so repeated calls with
 * the same pair log nothing. MirrorSceneLifecycleEffect increments retryCount on ON_PAUSE, so a
 * pause followed by a resume creates a new pair and the event is reported again. One device type
 * logs without parameters, while the other attaches a device_source derived from the brand.
 */
package mirror

import dramerex.OooOo_2
import androidx.lifecycle.Lifecycle
import bundles.BundleFactory
import app.cast.devices.ConnectedDeviceHolder
import app.ui4.Logger2
import app.mirror3.MirrorViewModel
import mirrorui.AdEventNames
import kotlin.Pair
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import state.LifecycleEventState
import app.attribution.DeviceEventLogger

// ON_RESUME 时按镜像类型上报页面展示埋点，同一 (retryCount, type) 组合只上报一次
class MirrorSceneDeviceAnalyticsEffect(
    val sceneState: MirrorViewModel,
    val lifecycleEvent: LifecycleEventState<Lifecycle.Event>,
    val deviceType: LifecycleEventState<AdEventNames>
) : () -> Unit {
    override fun invoke() {
        if (lifecycleEvent.value != Lifecycle.Event.ON_RESUME) return
        val type = deviceType.value
        // Example: retryCount 2 with SMART_TV gives Pair(2, SMART_TV), and a second call with the
        // same pair returns at the next check.
        val key = Pair(sceneState.retryCount, type)
        if (sceneState.backoffState == key) return
        // The key is stored before logging, so a throw while logging does not cause the event to
        // be retried for this pair.
        sceneState.backoffState = key
        // Types other than these two log nothing, but they still update the stored key.
        when (type) {
            AdEventNames.SMART_TV -> {
                AnalyticsManager.logEvent("smart_tv_mirror_page_show", null)
                TesterLogger.record(null, "smart_tv_mirror_page_show")
                Logger2.log("statstics", "smart_tv_mirror_page_show:null")
            }
            AdEventNames.DIRECT_TV -> {
                val deviceBrand = ConnectedDeviceHolder.getConnectedDevice()?.let { device ->
                    device.universalDevice.brand
                }
                // 按已连接设备品牌映射得到 device_source；-1 表示没有已连接设备，回退到配置中的品牌
                val brandCase = if (deviceBrand == null) -1
                else DeviceEventLogger.EnumMappings.deviceBrandMap[deviceBrand.ordinal]
                // When brandCase is -1, the brand comes from remote config, or from the primary
                // brand flow if that is null.
                val sourceName = when (brandCase) {
                    -1 -> {
                        val brand = ConnectedDeviceHolder.remoteConfig.value?.brand
                            ?: ConnectedDeviceHolder.primaryBrandFlow.value.profile.brand
                        if (DeviceEventLogger.EnumMappings.brandMap[brand.ordinal] == 11) "appletv" else "lg"
                    }
                    // Several mapped values share one source name, and any unlisted value falls
                    // through to the default.
                    1, 2, 7 -> "samsung"
                    3 -> "LG_WebOS"
                    4 -> "LG_BriveRen"
                    5 -> "fire"
                    6 -> "roku"
                    8, 9 -> "googletv"
                    10 -> "chromecast"
                    11 -> "dlna"
                    12 -> "sony"
                    13 -> "vizio"
                    14 -> "hisense"
                    15 -> "appletv"
                    else -> "lg"
                }
                // A single one-entry bundle is passed to all three logging sinks.
                BundleFactory.createBundle(Pair("device_source", sourceName)).also { params ->
                    AnalyticsManager.logEvent("direct_tv_mirror_page_show", params)
                    TesterLogger.record(params, "direct_tv_mirror_page_show")
                    OooOo_2.OooO0OO("direct_tv_mirror_page_show:", params, Logger2, "statstics")
                }
            }
        }
    }
}
