/*
 * Sorts discovered playback devices into display rows and pairs a TV with its Chromecast or DLNA
 * counterpart. Devices are keyed by normalized IPv4 address, or by normalized name when no address
 * is known, and that key drives both grouping and row identity. groupDevices filters and collapses
 * raw discovery results so that each physical key keeps its recognised DLNA renderers plus one or
 * two preferred non-DLNA entries. The two find methods search a full device list for a Chromecast
 * or DLNA endpoint matching a remote TV. isPrimaryConnection combines row keys with session state,
 * and its rules are checked once when the object is first used.
 */
package app.devices

import airplay.search.AppleDevice
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.net.Inet4Address
import java.util.Locale
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException

/**
 * 对象语义：设备选择模块定义 [DeviceSelection]。
 * 处理发现设备的归组去重，以及 DLNA / Chromecast 对应设备的匹配。
 */
internal object DeviceSelection {

    /**
     * Runs on first access to the object; a failed check throws IllegalStateException, so every
     * call into DeviceSelection fails rather than running with broken row-matching rules.
     */
    init {
        // 类加载时自检主连接界面的判定规则
        check(primaryConnectUiSelfCheck()) { "primaryConnectUiSelfCheck failed" }
    }

    /**
     * Four cases: same-key Tizen items count as primary while CONNECTING but not once CONNECTED; a
     * row-key match counts with no connected device; a DLNA item at the same IP never matches a
     * Tizen key, because its row key carries the DLNA brand and an endpointId.
     */
    private fun primaryConnectUiSelfCheck(): Boolean {
        val tizenKey = PrimaryDisplayRowKey("ip:192.168.1.1", DeviceBrand.SAMSUNG_TIZEN)
        val dlnaKey = PrimaryDisplayRowKey("ip:192.168.1.1", DeviceBrand.DLNA)
        if (tizenKey == dlnaKey) return false
        return isPrimaryConnection(
            createSelfCheckItem("tizen", tizenKey),
            null,
            createSelfCheckItem("tizen-udc", tizenKey),
            ConnectionEvent.ConnectionState.CONNECTING
        ) && !isPrimaryConnection(
            createSelfCheckItem("tizen", tizenKey),
            null,
            createSelfCheckItem("tizen-udc", tizenKey),
            ConnectionEvent.ConnectionState.CONNECTED
        ) && isPrimaryConnection(
            createSelfCheckItem("tizen", tizenKey),
            tizenKey,
            null,
            ConnectionEvent.ConnectionState.DISCONNECTED
        ) && !isPrimaryConnection(
            createSelfCheckItem("dlna-secondary", dlnaKey),
            null,
            createSelfCheckItem("tizen-udc", tizenKey),
            ConnectionEvent.ConnectionState.CONNECTING
        )
    }

    /**
     * A null key never matches; otherwise the item's full row key (physical key, display brand,
     * endpointId) must be equal.
     */
    fun matchesKey(item: DeviceItem, compareKey: PrimaryDisplayRowKey?): Boolean {
        if (compareKey == null) return false
        return toRowKey(item) == compareKey
    }

    /**
     * Output is ordered by the first appearance of each physical key, because groupBy keeps key
     * order. Within a group, recognised DLNA renderers come first, followed by the kept non-DLNA
     * entries.
     */
    fun groupDevices(raw: ArrayList<DeviceItem>): ArrayList<DeviceItem> {
        val filtered = raw.filter { it.universalDevice.brand != DeviceBrand.ANDROID_TV }
        // Apple entries survive only when the raw device is not an AppleDevice, or when its model
        // contains "AppleTV" (case-insensitive) and it reports a non-empty OS version.
        val cleaned = filtered.filter { device ->
            if (device.universalDevice.brand == DeviceBrand.APPLE) {
                val appleDevice = device.universalDevice.rawDevice as? AppleDevice
                if (appleDevice == null || (appleDevice.modelName.contains("AppleTV", true) && appleDevice.osVersion.isNotEmpty())) {
                    true
                } else {
                    false
                }
            } else {
                true
            }
        }

        val groupsByKey = cleaned.groupBy { toDeviceKey(it) }

        val result = ArrayList<DeviceItem>()

        groupsByKey.values.forEach { group ->
            val dlnaItems = group.filter { matchesDlnaRule(it) }

            // A DLNA entry that fails matchesDlnaRule falls into nonDlna and competes with the
            // other brands below.
            val nonDlna = group.filter { !matchesDlnaRule(it) }
            if (nonDlna.isEmpty()) {
                result.addAll(dlnaItems)
                return@forEach
            }

            val googleTvDevice = pickPrimary(ArrayList(nonDlna))
            val sonyDevice = nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.SONY_LEGACY }
            val keptGroup = if (googleTvDevice != null && sonyDevice != null) {
                listOf(googleTvDevice, sonyDevice)
            } else {
                // Otherwise exactly one entry is kept, chosen by this brand priority;
                // nonDlna.first() guarantees a result because nonDlna is non-empty here.
                listOf(
                    pickPrimary(ArrayList(nonDlna))
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.SONY_LEGACY }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.LG_WEBOS }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.LG_BriveRen }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.SAMSUNG_TIZEN }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.SAMSUNG_LEGACY }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.OTHER_TIZEN }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.HISENSE }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.VIZIO }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.AMAZON }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.ROKU }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand == DeviceBrand.APPLE }
                        ?: nonDlna.firstOrNull { it.universalDevice.brand != DeviceBrand.CHROMECAST && it.universalDevice.brand != DeviceBrand.DLNA }
                        ?: nonDlna.first()
                )
            }
            result.addAll(dlnaItems + keptGroup)
        }

        return result
    }

    /**
     * Candidates are tried in this order: same IP with same name and not PigeonCast, same IP and
     * not PigeonCast, same name anywhere and not PigeonCast, same IP with same name. The last step
     * returns any same-IP Chromecast. Returns null when there are no Chromecasts or nothing
     * matches.
     */
    fun findMatchingChromecast(remote: DeviceItem, allDevices: List<DeviceItem>): DeviceItem? {
        val chromecasts = allDevices.filter { it.universalDevice.brand == DeviceBrand.CHROMECAST }
        if (chromecasts.isEmpty()) return null

        val tvIp = getIpAddress(remote)
        val tvName = normalizedName(remote)

        val ipCandidates = if (tvIp != null) {
            chromecasts.filter { getIpAddress(it) == tvIp }
        } else {
            emptyList()
        }

        val ipAndName = ipCandidates.firstOrNull {
            normalizedName(it) == tvName && !isPigeonCastDevice(it)
        }
        if (ipAndName != null) return ipAndName

        val ipOnly = ipCandidates.firstOrNull { !isPigeonCastDevice(it) }
        if (ipOnly != null) return ipOnly

        val nameOnly = chromecasts.firstOrNull {
            normalizedName(it) == tvName && !isPigeonCastDevice(it)
        }
        if (nameOnly != null) return nameOnly

        val ipAnyName = ipCandidates.firstOrNull { normalizedName(it) == tvName }
        if (ipAnyName != null) return ipAnyName

        return ipCandidates.firstOrNull { !isPigeonCastDevice(it) } ?: ipCandidates.firstOrNull()
    }

    fun findMatchingDlnaDevice(remote: DeviceItem, allDevices: List<DeviceItem>): DeviceItem? {
        // associateBy keeps the last device for a duplicated id. The map lets the picker's chosen
        // Candidate be turned back into its DeviceItem by id.
        val dlnaDevices = allDevices.filter { it.universalDevice.brand == DeviceBrand.DLNA }.associateBy { it.id }
        if (dlnaDevices.isEmpty()) return null

        val candidate = DlnaEndpointPicker.pickCandidate(
            remote.name,
            getIpAddress(remote),
            candidates = dlnaDevices.values.map { device ->
                DlnaEndpointPicker.Candidate(
                    id = device.id,
                    name = device.name,
                    ip = getIpAddress(device),
                    manufacturer = (device.universalDevice.rawDevice as? BrandDevice)?.device?.manufacturer ?: "",
                    modelName = (device.universalDevice.rawDevice as? BrandDevice)?.device?.modelName ?: ""
                )
            }
        )

        return candidate?.let { dlnaDevices[it.id] }
    }

    /**
     * A device counts as PigeonCast when its name or route name contains "PigeonCast", or its
     * route name starts with "GoogleCast_", all case-insensitive.
     */
    private fun isPigeonCastDevice(device: DeviceItem): Boolean {
        if (device.name.contains("PigeonCast", true)) return true
        val route = device.universalDevice.rawDevice as? MediaRouter.RouteInfo
        val routeName = route?.name.orEmpty()
        if (routeName.contains("PigeonCast", true)) return true
        if (routeName.startsWith("GoogleCast_", true)) return true
        return false
    }

    /**
     * Only CHROMECAST-branded items qualify. The item name is checked first, then the CastDevice
     * read from the media route's extras bundle, by device version and then model name.
     */
    fun isGoogleTvDevice(item: DeviceItem): Boolean {
        if (item.universalDevice.brand != DeviceBrand.CHROMECAST) return false

        val nameLooksLikeGoogleTv = item.name.contains("google tv", true)
        if (nameLooksLikeGoogleTv) return true

        val castRoute = item.universalDevice.rawDevice as? MediaRouter.RouteInfo ?: return false
        val castDevice = CastDevice.getFromBundle(castRoute.extras) ?: return false
        val deviceVersion = castDevice.deviceVersion
        if (deviceVersion != null && deviceVersion.contains("Google TV", true)) {
            return true
        }
        val modelName = castDevice.modelName.orEmpty()
        if (modelName.contains("Google TV", true)) {
            return true
        }
        return false
    }

    /**
     * Items are the same when their ids are equal or their row keys are equal. For example, two
     * Tizen entries at one IP with different ids still match.
     */
    fun isSameDevice(item: DeviceItem, other: DeviceItem?): Boolean {
        if (other == null) return false
        if (item.id == other.id) return true
        return matchesKey(item, toRowKey(other))
    }

    fun isPrimaryConnection(
        item: DeviceItem,
        rowKey: PrimaryDisplayRowKey?,
        connected: DeviceItem?,
        sessionStatus: ConnectionEvent.ConnectionState
    ): Boolean {
        if (isSameDevice(item, connected)) {
            // 按会话状态的枚举顺序：第 2、3 项视为正在连接的主设备
            return when (sessionStatus.ordinal) {
                0, 3 -> false
                1, 2 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // When the item is not the connected device, a previously stored row key decides the
        // result.
        return matchesKey(item, rowKey)
    }

    /**
     * Lets a Chromecast that looks like a Google TV share row keys with GOOGLE_TV-branded entries.
     */
    fun resolveBrand(item: DeviceItem): DeviceBrand {
        val d2Brand = item.universalDevice.brand
        if (d2Brand == DeviceBrand.GOOGLE_TV) return DeviceBrand.GOOGLE_TV

        if (isGoogleTvDevice(item)) return DeviceBrand.GOOGLE_TV

        return d2Brand
    }

    /**
     * An explicitly GOOGLE_TV-branded entry is preferred over a Chromecast that merely looks like
     * a Google TV.
     */
    private fun pickPrimary(tvCandidates: ArrayList<DeviceItem>): DeviceItem? {
        return tvCandidates.firstOrNull { it.universalDevice.brand == DeviceBrand.GOOGLE_TV }
            ?: tvCandidates.firstOrNull { isGoogleTvDevice(it) }
    }

    /**
     * Only DLNA-branded items qualify. Manufacturer and model are blank when the raw device is not
     * a BrandDevice.
     */
    internal fun matchesDlnaRule(item: DeviceItem): Boolean {
        if (item.universalDevice.brand != DeviceBrand.DLNA) return false
        return DlnaEndpointPicker.isKnownRenderer(
            DlnaEndpointPicker.Candidate(
                id = item.id,
                name = item.name,
                ip = getIpAddress(item),
                manufacturer = (item.universalDevice.rawDevice as? BrandDevice)?.device?.manufacturer ?: "",
                modelName = (item.universalDevice.rawDevice as? BrandDevice)?.device?.modelName ?: ""
            )
        )
    }

    /**
     * endpointId is set only for DLNA, so several DLNA endpoints at one IP stay separate rows.
     * Other brands at the same IP collapse to one row per display brand.
     */
    fun toRowKey(item: DeviceItem): PrimaryDisplayRowKey {
        return PrimaryDisplayRowKey(
            physicalKey = toDeviceKey(item),
            endpointId = if (item.universalDevice.brand == DeviceBrand.DLNA) item.id else null,
            displayBrand = resolveBrand(item)
        )
    }

    fun toDeviceKey(item: DeviceItem): String {
        val ip = getIpAddress(item)
        return if (ip != null) {
            "ip:$ip"
        } else {
            "name:${normalizedName(item)}"
        }
    }

    fun getIpAddress(item: DeviceItem): String? {
        // A non-blank item.ip wins over the universal device's address.
        val deviceIp = if (item.ip.isBlank()) {
            item.universalDevice.ipAddress
        } else {
            item.ip
        }
        val normalizedDeviceIp = normalizeIpAddress(deviceIp)
        if (normalizedDeviceIp != null) {
            return normalizedDeviceIp
        }

        // Only Chromecasts get the fallback of reading the address from the Cast route; only an
        // IPv4 address is used.
        if (item.universalDevice.brand != DeviceBrand.CHROMECAST) {
            return null
        }

        val castRoute = item.universalDevice.rawDevice as? MediaRouter.RouteInfo ?: return null
        val castDevice = CastDevice.getFromBundle(castRoute.extras) ?: return null
        return normalizeIpAddress((castDevice.inetAddress as? Inet4Address)?.hostAddress)
    }

    private fun normalizeIpAddress(raw: String?): String? {
        if (raw.isNullOrBlank()) return null

        val cleaned = raw
            .trim()
            .removePrefix("::ffff:")
            .removePrefix("::FFFF:")

        return cleaned.ifEmpty { null }
    }

    /**
     * Lowercases with Locale.ROOT so results do not vary by device locale, and collapses
     * whitespace runs: "  Living   Room\tTV " becomes "living room tv".
     */
    private fun normalizedName(device: DeviceItem): String {
        val trimmed = device.name.trim()
        return trimmed.lowercase(Locale.ROOT)
            .replace(Pattern.compile("\\s+").toRegex(), " ")
    }

    /**
     * Builds a disconnected test item whose IP is the key's physical key without "ip:" and whose
     * brand is the key's display brand, so toRowKey on a non-DLNA item reproduces the key.
     */
    private fun createSelfCheckItem(name: String, key: PrimaryDisplayRowKey): DeviceItem {
        val ip = key.physicalKey.removePrefix("ip:")
        val device = HubDevice(
            name = name,
            ipAddress = ip,
            displayName = name,
            status = DeviceStatus.DISCONNECTED,
            rawDevice = Any(),
            brand = key.displayBrand
        )
        return DeviceItem(name, name, ip, ConnectionEvent.ConnectionState.DISCONNECTED, device)
    }

    /**
     * Equality uses all three fields, so the same IP under different brands, or a different DLNA
     * endpoint, gives a different row.
     */
    data class PrimaryDisplayRowKey(
        val physicalKey: String,
        val displayBrand: DeviceBrand,
        val endpointId: String? = null
    )
}
