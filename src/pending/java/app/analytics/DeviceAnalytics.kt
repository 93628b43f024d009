/*
 * Keeps shared connection-tracking state for TV devices and turns connect, pairing, home-screen,
 * mirroring and PIN events into analytics events with a device_source and, for some brands, a
 * state. Most events go to AnalyticsManager, TestEventLogger and Logger2 together;
 * reportConnectSuccess sends through EventTracker instead. lastDeviceId decides whether
 * getPairState reports pin_code or paired. lastPairedDeviceId and autoConnecting suppress repeated
 * user_connect and auto_connect_device events. lastDeviceId must be set while a device is pairing;
 * reportConnectSuccess, reportPinCodeCancel and reportPinCodeFailed clear it for that device once
 * their events are sent.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.ui.TaggedProvider
import app.brand.Brand
import app.cast.CastFeatureFlags
import app.device.ConnectionState
import app.device.DeviceEvent
import app.device.DeviceItem
import app.dlna.DeviceMatcher
import app.dlna.WebCastPolicy
import app.reconnect.ConnectionManager
import app.remote.PrefsHolder
import app.remote.RemotePage
import app.utils.Logger2
import app.vendor.Vendor
import com.dalvevan.lg.remote.app.LGApplication
import paywall.ConfigGroup
import paywall.RemoteFlags
import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * 设备连接相关埋点
 */
object DeviceAnalytics {

    /** 当前已连接的设备 */
    var connectedDevice: DeviceItem? = null

    /** 当前等待配对的设备 */
    var pendingDevice: DeviceItem? = null

    /** auto_connect_device 已上报标记，resetAutoConnecting() 时重置 */
    var autoConnecting = false

    /** 正在配对的设备 deviceId（与之相同时配对状态记为 pin_code） */
    var lastDeviceId: String? = null

    /** 首页展示时的缓存设备 ID */
    var currentDeviceId: String? = null

    /** 上次上报 user_connect 事件的设备 deviceId（避免重复上报） */
    var lastPairedDeviceId: String? = null

    /** 首页展示时的来源 */
    var homeDeviceSource: String? = null

    /** 按设备品牌返回 device_source */
    fun getDeviceSource(device: DeviceItem): String = when (device.info.brand) {
        // Brands not listed, including LG_WEBOS and LG_BRIVEREN, fall to "lg".
        Brand.SAMSUNG, Brand.SAMSUNG_TIZEN, Brand.OTHER_TIZEN -> "samsung"
        Brand.ROKU -> "roku"
        Brand.AMAZON -> "firetv"
        Brand.SONY -> "sony"
        Brand.VIZIO -> "vizio"
        Brand.CHROMECAST -> "chromecast"
        // TCL shares the googletv label here, but getUserConnectEvent and the success map in
        // reportConnectSuccess have no TCL case, so TCL gets no brand-specific user_connect event.
        Brand.GOOGLE_TV, Brand.TCL -> "googletv"
        Brand.HISENSE -> "hisense"
        Brand.APPLE_TV -> "appletv"
        Brand.DLNA -> "dlna"
        else -> "lg"
    }

    /**
     * 构建带 device_source + state 的设备埋点 Bundle。
     */
    fun buildDeviceBundle(device: DeviceItem, state: String? = null): Bundle {
        // Unlike getDeviceSource, the bundle only gets a device_source for Amazon and LG devices;
        // other brands carry at most a state key.
        val bundle = Bundle()
        // Fire 设备区分 firestick / firetv
        if (device.info.brand == Brand.AMAZON) {
            // isFlagCleared true gives "firestick", otherwise "firetv".
            bundle.putString("device_source", if (TaggedProvider.isFlagCleared(device)) "firestick" else "firetv")
        }
        // LG 设备区分 webOS / BriveRen
        if (device.info.brand == Brand.LG_WEBOS || WebCastPolicy.isBriveRen(device)) {
            // This runs after the Amazon branch, so a device that WebCastPolicy reports as
            // BriveRen gets LG_BriveRen even if a Fire value was written above.
            bundle.putString(
                "device_source",
                if (WebCastPolicy.isBriveRen(device)) "LG_BriveRen" else "LG_WebOS",
            )
        }
        // Roku / DLNA / Chromecast 不传 state
        if (!isRokuDlnaOrChromecast(device.info.brand)) {
            // An explicit state always wins. A null state falls back to getPairState, and when
            // that is also null no state key is written. For example, a Tizen device with a null
            // state gets "no_pair".
            val s = state ?: getPairState(device)
            if (s != null) bundle.putString("state", s)
        }
        return bundle
    }

    /**
     * user_connect 事件名映射
     */
    fun getUserConnectEvent(device: DeviceItem): String? = when (device.info.brand) {
        Brand.ROKU -> "user_connect_roku"
        Brand.DLNA -> "user_connect_dlna"
        Brand.SAMSUNG, Brand.SAMSUNG_TIZEN, Brand.OTHER_TIZEN -> "user_connect_samsung"
        Brand.AMAZON -> "user_connect_firetv"
        Brand.CHROMECAST -> "user_connect_chromecast"
        Brand.APPLE_TV -> "user_connect_appletv"
        Brand.VIZIO -> "user_connect_vizio"
        Brand.SONY -> "user_connect_sony"
        Brand.GOOGLE_TV -> "user_connect_googletv"
        Brand.HISENSE -> "user_connect_hisense"
        // Any brand not listed returns null, and trackPairing then sends nothing.
        Brand.LG_WEBOS, Brand.LG_BRIVEREN -> "click_lg_device"
        else -> null
    }

    /** 不传 state 字段的品牌：Roku / DLNA / Chromecast */
    fun isRokuDlnaOrChromecast(brand: Brand): Boolean =
        brand == Brand.ROKU || brand == Brand.DLNA || brand == Brand.CHROMECAST

    /**
     * 根据 MediaItem 类型返回媒体类型
     */
    fun getMediaType(mediaItem: MediaItem): String = when (mediaItem) {
        is ImageItem -> "photo"
        is VideoItem -> "video"
        is WebsiteMediaItem -> "webvideo"
        else -> "video"
    }

    /** 清除正在配对的设备 ID */
    fun clearLastDeviceId(deviceId: String) {
        // Clears only on an id match, so finishing one device never wipes another device's pairing
        // in progress.
        if (lastDeviceId == deviceId) {
            lastDeviceId = null
        }
    }

    /** 重置自动连接状态 */
    fun resetAutoConnecting() {
        autoConnecting = false
    }

    /**
     * 获取配对状态
     *
     * Tizen → "no_pair"
     * 需要配对的品牌 → 正在配对的设备为 "pin_code"，否则 "paired"
     * SAMSUNG → 按连接方式与设备状态判定 "pin_code" / "paired"
     * 其他 → 不传 state
     */
    fun getPairState(device: DeviceItem): String? {
        val deviceId = device.deviceId
        return when (device.info.brand) {
            Brand.SAMSUNG_TIZEN, Brand.OTHER_TIZEN -> "no_pair"

            // For these brands only the device whose id equals lastDeviceId reports pin_code. With
            // lastDeviceId "a", device "a" gives pin_code and device "b" gives paired.
            Brand.AMAZON, Brand.LG_WEBOS, Brand.APPLE_TV, Brand.LG_BRIVEREN,
            Brand.VIZIO, Brand.SONY, Brand.GOOGLE_TV, Brand.HISENSE ->
                if (lastDeviceId != deviceId) "paired" else "pin_code"

            Brand.SAMSUNG -> {
                // When this Samsung is the pairing device, the result is pin_code whatever its
                // connection state.
                if (lastDeviceId != deviceId) {
                    val cs = device.connectionState
                    // pin_code 判定：连接方式为 PIN_CODE，或正在配对且未进入首屏
                    val isPinCode = cs == ConnectionState.PIN_CODE ||
                        (device.status == DeviceEvent.DeviceStatus.PAIRING &&
                         cs != ConnectionState.FIRST_SCREEN &&
                         cs != ConnectionState.UNKNOWN)
                    if (isPinCode) "pin_code" else "paired"
                } else "pin_code"
            }

            else -> null
        }
    }

    // ==================== Connection 相关 ====================

    /**
     * 断开连接时清除 connectedDevice
     */
    fun clearConnectedDevice(deviceId: String): Boolean {
        // isConnectedTo can also match through DeviceMatcher, so an id that differs from
        // connectedDevice's can still clear it.
        val was = isConnectedTo(deviceId)
        if (was) {
            connectedDevice = null
        }
        return was
    }

    fun isConnectedTo(deviceId: String): Boolean {
        val connected = connectedDevice ?: return false
        // An exact id match is checked first. Otherwise the id is looked up in ConnectionManager
        // and DeviceMatcher compares the two devices. There is no match when nothing is cached for
        // that id.
        if (connected.deviceId == deviceId) return true
        val cached = ConnectionManager.getDevice(deviceId) ?: return false
        return DeviceMatcher.matches(connected, cached)
    }

    /** 判定设备是否是 Tizen 家族：SAMSUNG_TIZEN + OTHER_TIZEN */
    fun isTizenDevice(device: DeviceItem): Boolean =
        device.info.brand == Brand.SAMSUNG_TIZEN || device.info.brand == Brand.OTHER_TIZEN

    /**
     * 返回当前目标设备（pendingDevice 优先 → lastDeviceId 兜底）
     */
    fun getCurrentDevice(): DeviceItem? {
        // pendingDevice wins even if lastDeviceId names a different device. The fallback lookup
        // returns null when ConnectionManager has no entry.
        pendingDevice?.let { return it }
        val id = lastDeviceId ?: return null
        return ConnectionManager.getDevice(id)
    }

    /**
     * 上报用户连接事件（user_connect_xxx / click_lg_device）
     * Roku/DLNA/Chromecast 不上报；同一设备只上报一次
     */
    fun trackPairing(device: DeviceItem, state: String?, isConnected: Boolean?) {
        if (isRokuDlnaOrChromecast(device.info.brand)) return
        val deviceId = device.deviceId
        // A null isConnected means the connection is checked through isConnectedTo.
        val connected = isConnected ?: isConnectedTo(deviceId)
        if (!connected) return
        // Only the most recent id is held, so connecting to A, then B, then A again reports A
        // twice.
        if (lastPairedDeviceId == deviceId) return
        // The id is recorded before the event lookup, so a brand with no event name is still
        // treated as already reported.
        lastPairedDeviceId = deviceId
        val event = getUserConnectEvent(device) ?: return
        // A null state here lets buildDeviceBundle derive one from getPairState.
        val bundle = buildDeviceBundle(device, state)
        AnalyticsManager.logEvent(event, bundle)
        TestEventLogger.log(bundle, event)
        Logger2.log("statstics","$event:$bundle")
    }

    /**
     * 上报设备连接事件（device_connect + 可选 auto_connect_device）
     *
     * @param device 目标设备
     * @param autoConnect 是否为自动连接
     */
    fun reportDeviceConnect(device: DeviceItem, autoConnect: Boolean) {
        if (autoConnect) {
            // While the flag is set, an auto connect returns before anything is sent, so
            // device_connect is skipped too, until resetAutoConnecting or a manual connect clears
            // the flag.
            if (autoConnecting) return
            autoConnecting = true
            val autoBundle = bundleOf("device_source" to getDeviceSource(device))
            AnalyticsManager.logEvent("auto_connect_device", autoBundle)
            TestEventLogger.log(autoBundle, "auto_connect_device")
            Logger2.log("statstics","auto_connect_device:$autoBundle")
        } else {
            // A manual connect re-arms the flag, so the next auto connect reports
            // auto_connect_device again.
            autoConnecting = false
        }
        // device_connect uses the plain brand label from getDeviceSource, without the firestick or
        // LG split.
        val connectBundle = bundleOf("device_source" to getDeviceSource(device))
        AnalyticsManager.logEvent("device_connect", connectBundle)
        TestEventLogger.log(connectBundle, "device_connect")
        Logger2.log("statstics","device_connect:$connectBundle")
    }

    /**
     * 上报连接成功事件（connect_success + auto_connect_device_success + user_connect_success + 品牌事件）
     *
     * @param device 连接成功的设备
     * @param autoConnect 是否为自动连接流程
     * @param hasSuccess 是否为用户主动连接（上报 user_connect_success 及品牌事件）
     */
    fun reportConnectSuccess(device: DeviceItem, autoConnect: Boolean, hasSuccess: Boolean) {
        val source = getDeviceSource(device)
        // connect_success is sent on every call, whatever the two flags are.
        EventTracker.track("connect_success", bundleOf("device_source" to source))
        if (autoConnect) {
            EventTracker.track("auto_connect_device_success", bundleOf("device_source" to source))
        }
        if (hasSuccess) {
            EventTracker.track("user_connect_success", bundleOf("device_source" to source))
            // 重连时 trackPairing 里 lastPairedDeviceId 去重自动跳过，不重复上报。
            trackPairing(device, "paired", isConnected = true)
            // LG brands and TCL map to null here. LG gets its own unified event below.
            val pairedEvent = when (device.info.brand) {
                Brand.ROKU -> "user_connect_roku_success"
                Brand.GOOGLE_TV -> "user_connect_googletv_success"
                Brand.APPLE_TV -> "user_connect_appletv_success"
                Brand.CHROMECAST -> "user_connect_chromecast_success"
                Brand.DLNA -> "user_connect_dlna_success"
                Brand.HISENSE -> "user_connect_hisense_success"
                Brand.AMAZON -> "user_connect_firetv_success"
                Brand.SAMSUNG, Brand.SAMSUNG_TIZEN, Brand.OTHER_TIZEN -> "user_connect_samsung_success"
                Brand.SONY -> "user_connect_sony_success"
                Brand.VIZIO -> "user_connect_vizio_success"
                else -> null
            }
            // No state is passed, so getPairState runs while lastDeviceId is still set. The device
            // that was pairing therefore reports pin_code here.
            pairedEvent?.let { EventTracker.track(it, buildDeviceBundle(device)) }
            // LG 统一事件名（LG_WebOS / LG_BriveRen）
            if (device.info.brand == Brand.LG_WEBOS || WebCastPolicy.isBriveRen(device)) {
                val lgSource: String = if (WebCastPolicy.isBriveRen(device)) "LG_BriveRen" else "LG_WebOS"
                EventTracker.track("user_connect_lg_success",
                    Bundle().apply {
                        putString("device_source", lgSource)
                        // lastDeviceId is still unchanged at this point, for the same reason as
                        // the brand event above.
                        val state = getPairState(device)
                        if (state != null) putString("state", state)
                    })
            }
        }
        // This is cleared only after all events are built, so the states computed above still see
        // the pairing id.
        clearLastDeviceId(device.deviceId)
    }

    /**
     * 首页展示埋点（first_home_show 仅首次 + lg_remote_home 每次）
     * 每次都记录来源到 homeDeviceSource，缓存设备 ID 到 currentDeviceId
     */
    fun reportHomeShown() {
        // One source value feeds both home events and is stored in homeDeviceSource.
        val source = getCurrentSource()
        val sharedPreferences = LGApplication.getInstance().applicationContext
            .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        // 第一次显示：写入标记成功后才上报
        synchronized(OneTimeEventLogger) {
            if (!sharedPreferences.getBoolean("v2_1_5_first_home_logged", false) &&
                sharedPreferences.edit().putBoolean("v2_1_5_first_home_logged", true).commit()
            ) {
                trackEvent("first_home_show", bundleOf("device_source" to source))
            }
        }
        // 每次显示
        trackEvent("lg_remote_home", bundleOf("device_source" to source))

        homeDeviceSource = source
        // currentDeviceId becomes null when nothing is cached.
        val cachedDevice = CastFeatureFlags.cachedDevice()
        currentDeviceId = cachedDevice?.deviceId
    }

    /**
     * Mirror 开始上报（start_mirror_success）
     */
    fun reportMirrorStarted() {
        // A cached or stored device supplies the brand label. Without one, the vendor comes from
        // tvSource, or from brandSource when that is null. Only APPLE_TV maps to "appletv", and
        // every other vendor falls to "lg".
        val cached = CastFeatureFlags.cachedDevice() ?: CastFeatureFlags.loadDevice()
        val source = cached?.let { getDeviceSource(it) }
            ?: when (CastFeatureFlags.tvSource.flow.value?.vendor
                ?: CastFeatureFlags.brandSource.flow.value.state.vendor) {
                Vendor.APPLE_TV -> "appletv"
                else -> "lg"
            }
        trackEvent("start_mirror_success", bundleOf("device_source" to source))
    }

    /** Mirror 结束上报（stop_mirror，duration） */
    fun reportStopMirror(duration: Int) {
        // source is always "direct"; duration is passed through unchanged.
        trackEvent("stop_mirror", bundleOf("source" to "direct", "duration" to duration))
    }

    /**
     * PIN 码取消上报（click_pin_code_cancel）
     * 调用时清除 pendingDevice 与 lastDeviceId
     */
    fun reportPinCodeCancel(device: DeviceItem) {
        // pendingDevice is cleared whatever device it holds, unlike reportPinCodeFailed, which
        // clears it only on an id match.
        pendingDevice = null
        clearLastDeviceId(device.deviceId)
        val source = getPinDeviceSource(device)
        val bundle = bundleOf("device_source" to source)
        trackEvent("click_pin_code_cancel", bundle)
    }

    /**
     * 缓存设备为空时从存储加载
     */
    fun ensureCurrentDevice(deviceId: String?) {
        // Loads from storage only when nothing is cached, so an existing cached device is kept.
        if (CastFeatureFlags.cachedDevice() == null) {
            CastFeatureFlags.loadDevice()
        }
    }

    /**
     * 配对失败上报（pin_code_pair_failed）
     * 上报后清除该设备的 pendingDevice 与 lastDeviceId
     */
    fun reportPinCodeFailed(device: DeviceItem) {
        // The event is sent before the pairing state is cleared.
        val source = getPinDeviceSource(device)
        val bundle = bundleOf("device_source" to source)
        trackEvent("pin_code_pair_failed", bundle)
        if (pendingDevice?.deviceId == device.deviceId) pendingDevice = null
        clearLastDeviceId(device.deviceId)
    }

    /** PIN 码取消/配对失败：获取设备 source（Tizen 为 samsung_smart） */
    fun getPinDeviceSource(device: DeviceItem): String = when (device.info.brand) {
        // Tizen gets "samsung_smart" here, where getDeviceSource would give "samsung". Every other
        // brand uses the normal label.
        Brand.SAMSUNG_TIZEN, Brand.OTHER_TIZEN -> "samsung_smart"
        else -> getDeviceSource(device)
    }

    /**
     * Roku 投屏成功（roku_receiver_cast_success）
     */
    fun reportRokuReceiverCast(source: String) {
        trackEvent("roku_receiver_cast_success", bundleOf("source" to source))
    }

    /**
     * Fire Mirror Receiver 投屏成功（fire_mirror_receiver_cast_success）
     */
    fun reportFireMirrorCast(source: String) {
        trackEvent("fire_mirror_receiver_cast_success", bundleOf("source" to source))
    }

    private fun trackEvent(event: String, bundle: Bundle) {
        // Sends the same event and bundle to all three sinks used across this object.
        AnalyticsManager.logEvent(event, bundle)
        TestEventLogger.log(bundle, event)
        Logger2.log("statstics", "$event:$bundle")
    }

    /**
     * 获取当前页面来源 label
     * 顺序：当前样式 → 上次遥控页 → 样式分组 → 品牌
     */
    fun getCurrentSource(): String {
        // Sources are tried in order: the style flow's label, the last stored remote page, the
        // page style resolved for the saved group, and finally the brand vendor.
        CastFeatureFlags.styleSource.flow.value?.let { return it.label }
        val spUtils = PrefsHolder.spUtils
        if (spUtils != null) {
            val lastPage = spUtils.prefs.getString("last_remote_page_key", "") ?: ""
            // A stored UNIVERSAL page is skipped even when it matches, and lookup moves on to the
            // style group.
            RemotePage.entries
                .firstOrNull { it != RemotePage.UNIVERSAL && it.name == lastPage }
                ?.let { return it.label }
        }
        val context = LGApplication.getInstance().applicationContext
        val sharedPreferences = context.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        val groupKey = sharedPreferences.getString("v2_1_5_style_group", "") ?: ""
        // A blank or unrecognized group key falls back to ConfigGroup.NORMAL.
        val group = groupKey.takeIf { it.isNotEmpty() }
            ?.let { key -> ConfigGroup.entries.firstOrNull { it.key == key } }
            ?: ConfigGroup.NORMAL
        val style = RemoteFlags(0).resolvePageStyle(group)
        // The resolved style's label is returned whenever one exists, so the vendor mapping below
        // only runs when no style resolves.
        if (style != null) return style.label
        // The mapping uses the vendor's ordinal, so the label depends on the declaration order of
        // Vendor's entries. Any ordinal above 10 throws NoWhenBranchMatchedException.
        return when (CastFeatureFlags.brandSource.flow.value.state.vendor.ordinal) {
            0 -> "lg"
            1 -> "firetv"
            2 -> "roku"
            3 -> "samsung"
            4 -> "sony"
            5 -> "googletv"
            6 -> "vizio"
            7 -> "hisense"
            8 -> "appletv"
            9 -> "chromecast"
            10 -> "dlna"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
