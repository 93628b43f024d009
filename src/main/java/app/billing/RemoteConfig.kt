/*
 * Reads paywall and feature settings from stored raw JSON strings, looked up by key through
 * AppLogger.value. Most per-connection reads first pass the connection through adjustKind, which
 * can turn it into NORMAL. After that, readValue picks that connection's entry, or else the
 * "normal" entry. Text that is missing or can't be parsed falls back to a default for each
 * setting. The companion lists every key that Prefetcher hands to prefetch, and combines the
 * stored and ConfigManager purchase switches.
 */
package app.billing

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import billing.PaidFeature as ConnectedDevice
import paywall.ConfigGroup as ConnectionType
import paywall.ConfigSource as PurchaseGroup
import paywall.MirrorMode as MirrorDeviceLauncher
import remote.keys.PageStyle
import remote.market.config.ConfigManager

class RemoteConfig {
    private val store: (String) -> String? = AppLogger.value::value

    fun getConfig(connection: ConnectionType): PaywallConfig = resolveConfigSource(connection).config

    /**
     * Tries three sources in order: the adjusted connection's stored paywall config, then the
     * NORMAL one, then the built-in default. The source group says which one was used. Text that
     * fails to parse or isn't a JSON object counts as absent.
     */
    fun resolveConfigSource(connection: ConnectionType): ResolvedPaywallConfig {
        val actual = adjustKind(connection)
        val fallback = PaywallConfigLoader.defaultConfig
        val key = AppLogger.paywallConfigKey(actual)
        val current = store(key)?.let { raw ->
            try {
                PaywallConfigLoader.parse(JsonParser.parseString(raw).asJsonObject)
            } catch (e: RuntimeException) {
                null
            }
        }
        if (current != null) {
            return ResolvedPaywallConfig(current, PurchaseGroup.SELECTED_GROUP)
        }
        // NORMAL has no further stored level to fall back to, so it goes straight to the built-in
        // default.
        if (actual == ConnectionType.NORMAL) {
            return ResolvedPaywallConfig(fallback, PurchaseGroup.BUILT_IN_FALLBACK)
        }
        val normalKey = AppLogger.paywallConfigKey(ConnectionType.NORMAL)
        val normal = store(normalKey)?.let { raw ->
            try {
                PaywallConfigLoader.parse(JsonParser.parseString(raw).asJsonObject)
            } catch (e: RuntimeException) {
                null
            }
        }
        return if (normal != null) {
            ResolvedPaywallConfig(normal, PurchaseGroup.NORMAL_FALLBACK)
        } else {
            ResolvedPaywallConfig(fallback, PurchaseGroup.BUILT_IN_FALLBACK)
        }
    }

    /**
     * A non-NORMAL connection is kept unless the adjust setting is explicitly false. A missing
     * value or a non-boolean value counts as true.
     */
    fun adjustKind(connection: ConnectionType): ConnectionType {
        if (connection == ConnectionType.NORMAL) return connection
        val enabled = readValue(ADJUST_KEY, connection) { it.asBooleanOrNull() } ?: true
        return if (enabled) connection else ConnectionType.NORMAL
    }

    fun isEnabled(feature: ConnectedDevice, connection: ConnectionType): Boolean {
        val actual = adjustKind(connection)
        // If the entry is missing or isn't a boolean, the feature's defaultLocked value is used.
        val value = readValue(feature.key, actual) { it.asBooleanOrNull() }
        return value ?: feature.defaultLocked
    }

    /**
     * Non-string array items are dropped. An empty array therefore gives an empty set, while a
     * non-array value or a missing key gives remoteButtons.
     */
    fun getRemoteKeys(connection: ConnectionType): Set<String> =
        readValue(REMOTE_KEY, adjustKind(connection)) { element ->
            if (element.isJsonArray) {
                element.asJsonArray.mapNotNull { it.asStringOrNull() }.toSet()
            } else {
                null
            }
        } ?: remoteButtons

    /**
     * Names match the enum case-insensitively. An unknown name falls back to START_MIRROR.
     */
    fun getMirrorMode(connection: ConnectionType): MirrorDeviceLauncher =
        readValue(MIRROR_KEY, adjustKind(connection)) { element ->
            element.asStringOrNull()?.let { name ->
                MirrorDeviceLauncher.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            }
        } ?: MirrorDeviceLauncher.START_MIRROR

    /**
     * Reads a plain "true"/"false" string, not per-connection JSON. Any other value counts as
     * enabled.
     */
    fun isTutorialNativeAdEnabled(): Boolean =
        parseBoolean(store(TUTORIAL_AD_KEY)) ?: true

    fun isConnectSuccessInterstitialEnabled(): Boolean =
        parseBoolean(store(CONNECT_SUCCESS_INTERSTITIAL_KEY)) ?: true

    /**
     * A non-blank stored style decides the result, and an unreadable one gives UNIVERSAL. Only
     * when nothing is stored does HYBRID_US get ROKU.
     */
    fun getPageStyle(connection: ConnectionType): PageStyle {
        val actual = adjustKind(connection)
        val hasStored = store(STYLE_KEY)?.isNotBlank() == true
        if (hasStored) {
            return readValue(STYLE_KEY, actual) { element ->
                element.asStringOrNull()?.let { name ->
                    PageStyle.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                }
            } ?: PageStyle.UNIVERSAL
        }
        if (actual == ConnectionType.HYBRID_US) {
            return PageStyle.ROKU
        }
        return PageStyle.UNIVERSAL
    }

    // Falls back to the "normal" entry when the connection's own entry is missing or unreadable
    private fun <T> readValue(
        key: String,
        connection: ConnectionType,
        read: (JsonElement) -> T?
    ): T? {
        // Returns null when the key is absent, or when the text is not valid JSON or not an
        // object. Gson signals both of these by throwing RuntimeException subclasses.
        val raw = store(key) ?: return null
        val root = try {
            JsonParser.parseString(raw).asJsonObject
        } catch (e: RuntimeException) {
            return null
        }
        return root.get(connection.jsonKey)?.let(read)
            ?: root.get("normal")?.let(read)
    }

    private fun JsonElement.asBooleanOrNull(): Boolean? =
        (this as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean

    private fun JsonElement.asStringOrNull(): String? =
        (this as? JsonPrimitive)?.takeIf { it.isString }?.asString

    companion object {
        private const val ADJUST_KEY = "lg_remote_enable_adjust_plan"
        private const val STYLE_KEY = "lg_remote_enable_each_group_page_style"
        private const val REMOTE_KEY = "lg_remote_enable_remote"
        private const val MIRROR_KEY = "lg_remote_enable_mirror"
        private const val PURCHASE_KEY = "lg_remote_enable_purchase"
        private const val TUTORIAL_AD_KEY = "lg_remote_tutorial_native_ad"
        private const val CONNECT_SUCCESS_INTERSTITIAL_KEY =
            "lg_remote_connect_device_success_interstitial_ad"

        /**
         * Default remote buttons used when no usable remote list is stored.
         */
        val remoteButtons = setOf(
            "touchpad",
            "keyboard",
            "power",
            "ch+",
            "ch-",
            "mute",
            "input"
        )

        /**
         * Every key that Prefetcher loads: the fixed keys, each ConnectedDevice key, and one
         * paywall config key per connection.
         */
        val remoteKeys = setOf(
            ADJUST_KEY,
            STYLE_KEY,
            REMOTE_KEY,
            MIRROR_KEY,
            PURCHASE_KEY,
            TUTORIAL_AD_KEY,
            CONNECT_SUCCESS_INTERSTITIAL_KEY
        ) +
            ConnectedDevice.entries.map { it.key } +
            ConnectionType.entries.map { AppLogger.paywallConfigKey(it) }

        /**
         * Purchases need both sources to allow them. The stored value defaults to true, and
         * ConfigManager blocks only on an explicit "false". For example, with nothing stored and
         * ConfigManager returning "FALSE", the result is false.
         */
        fun isPurchaseEnabled(config: RemoteConfig): Boolean {
            val serverValue = parseBoolean(config.store(PURCHASE_KEY)) ?: true
            return serverValue && parseBoolean(ConfigManager.getString(PURCHASE_KEY)) != false
        }

        /**
         * The match ignores case. Null or any other text gives null, so callers can apply their
         * own default.
         */
        private fun parseBoolean(raw: String?): Boolean? = when {
            raw.equals("true", ignoreCase = true) -> true
            raw.equals("false", ignoreCase = true) -> false
            else -> null
        }
    }

    object Prefetcher {
        /**
         * Loads all of remoteKeys in one batch through AppLogger.value.
         */
        fun prefetch() {
            AppLogger.value.prefetch(remoteKeys)
        }
    }
}
