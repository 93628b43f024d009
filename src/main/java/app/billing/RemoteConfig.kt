package app.billing

import com.google.gson.JsonParser
import paywall.ConfigGroup
import remote.keys.PageStyle
import remote.market.config.ConfigManager

/**
 * Minimal piece: the remote page style of RemoteConfig, which StyleSection reads with no TV shown
 * (the full copy, with its paywall, mirror and remote-key settings, waits under the same path in
 * src/pending/java). The remote-config value "lg_remote_enable_each_group_page_style" is a JSON
 * object naming a page per style group, "normal" being the fallback entry.
 */
class RemoteConfig {
    /** A blank value gives UNIVERSAL; a set value that names no page also gives UNIVERSAL. */
    fun getPageStyle(connection: ConfigGroup): PageStyle {
        val raw = ConfigManager.getString(STYLE_KEY)
        if (raw.isBlank()) return PageStyle.UNIVERSAL
        val root = try {
            JsonParser.parseString(raw).asJsonObject
        } catch (e: RuntimeException) {
            return PageStyle.UNIVERSAL
        }
        fun read(key: String): PageStyle? = root.get(key)
            ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            ?.asString
            ?.let { name -> PageStyle.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } }
        return read(connection.jsonKey) ?: read("normal") ?: PageStyle.UNIVERSAL
    }

    companion object {
        private const val STYLE_KEY = "lg_remote_enable_each_group_page_style"
    }
}
