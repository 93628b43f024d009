/*
 * Reads per-group settings from remote config strings that hold JSON objects keyed by group.
 * resolveGroup is applied before each lookup except in readConfigValue itself, so a disabled
 * adjust-plan flag sends every group to NORMAL. Each value falls back from the group's entry to
 * the "normal" entry and then to a hard-coded default.
 */
package paywall

import app.adapter.GroupNames
import app.remoteconfig.RemoteConfig
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import paywall.AdConfigKey as ConfigKey
import paywallmodel.PaywallOptions as TutorialStyle

/**
 * readString defaults to the remote config cache lookup and can be swapped out, for example in
 * tests.
 */
class RemoteFlags(private val readString: (String) -> String? = RemoteConfig.getCache()::lookup) {
    /**
     * Only an explicit false demotes a non-NORMAL group; a missing key or malformed JSON keeps the
     * requested group.
     */
    fun resolveGroup(group: ConfigGroup): ConfigGroup = if (group != ConfigGroup.NORMAL && readConfigValue("lg_remote_enable_adjust_plan", group) { it.asBooleanOrNull() }?.value == false) ConfigGroup.NORMAL else group

    /**
     * The group is resolved first, so a demoted group reads the flag under its NORMAL entry before
     * falling back to key.defaultValue.
     */
    fun isFlagEnabled(key: ConfigKey, group: ConfigGroup): Boolean = readConfigValue(key.key, resolveGroup(group)) { it.asBooleanOrNull() }?.value ?: key.defaultValue

    fun resolvePageStyle(group: ConfigGroup): TutorialStyle {
        val resolved = resolveGroup(group)
        // When the style key is missing or blank, HYBRID_US gets ROKU and every other group
        // UNIVERSAL; when set but unparseable for both the group and normal, UNIVERSAL is used.
        return if (readString(TUTORIAL_STYLE_KEY).isNullOrBlank()) {
            ResolvedGroupValue(if (resolved == ConfigGroup.HYBRID_US) TutorialStyle.ROKU else TutorialStyle.UNIVERSAL, null)
        } else {
            readConfigValue(TUTORIAL_STYLE_KEY, resolved) { element -> TutorialStyle.parseLabel(element.asStringOrNull()) } ?: ResolvedGroupValue(TutorialStyle.UNIVERSAL, null)
        }.value
    }

    /**
     * The string is lowercased with Locale.US before parsing, and a missing or unparseable value
     * gives START_MIRROR.
     */
    fun resolveMirrorMode(group: ConfigGroup): MirrorMode = readConfigValue("lg_remote_enable_mirror", resolveGroup(group)) { it.asStringOrNull()?.lowercase(java.util.Locale.US)?.let(MirrorMode::parse) }?.value ?: MirrorMode.START_MIRROR

    fun resolveOfferConfig(group: ConfigGroup): ResolvedPaywallConfig {
        val resolved = resolveGroup(group)
        // Lookup order is the resolved group's own config, then NORMAL's, then the built-in
        // default; the returned source records which step succeeded.
        parseConfig(readString(GroupNames.nameOf(resolved)))?.let { return ResolvedPaywallConfig(it, ConfigSource.SELECTED_GROUP) }
        if (resolved != ConfigGroup.NORMAL) parseConfig(readString(GroupNames.nameOf(ConfigGroup.NORMAL)))?.let { return ResolvedPaywallConfig(it, ConfigSource.NORMAL_FALLBACK) }
        return ResolvedPaywallConfig(PaywallConfigParser.DEFAULT_CONFIG, ConfigSource.BUILT_IN_FALLBACK)
    }

    /**
     * Malformed JSON and parser failures both surface as RuntimeException and count as no config.
     */
    private fun parseConfig(raw: String?): PaywallConfig? {
        if (raw == null) return null
        return try {
            PaywallConfigParser.parse(JsonParser.parseString(raw).asJsonObject)
        } catch (_: RuntimeException) {
            null
        }
    }

    /**
     * Returns null when the key is absent or its value is not a JSON object; otherwise it tries
     * the group's jsonKey, then "normal", tagging the value with the group that supplied it.
     */
    fun <T : Any> readConfigValue(key: String, group: ConfigGroup, parser: (JsonElement) -> T?): ResolvedGroupValue<T>? {
        val raw = readString(key) ?: return null
        val root = try {
            JsonParser.parseString(raw).asJsonObject
        } catch (_: RuntimeException) {
            return null
        }
        val requested = root.get(group.jsonKey)?.let(parser)?.let { ResolvedGroupValue(it, group) }
        if (requested != null) return requested
        val normal = ConfigGroup.NORMAL
        return root.get("normal")?.let(parser)?.let { ResolvedGroupValue(it, normal) }
    }

    companion object {
        val remoteKeys = setOf("touchpad", "keyboard", "power", "ch+", "ch-", "mute", "input")
        /**
         * Group-named config keys are included alongside the fixed flag names.
         */
        val featureFlags = setOf(
            "lg_remote_enable_adjust_plan",
            "lg_remote_enable_each_group_page_style",
            "lg_remote_enable_remote",
            "lg_remote_enable_mirror",
            "lg_remote_enable_channel",
            "lg_remote_enable_webcast",
        ) + ConfigGroup.entries.map { GroupNames.nameOf(it) }
        private const val TUTORIAL_STYLE_KEY = "lg_remote_enable_each_group_page_style"
        /**
         * Type checks are strict: the string "true" is not a boolean and the number 1 is not a
         * string, so both yield null.
         */
        private fun JsonElement.asBooleanOrNull(): Boolean? = if (this is JsonPrimitive && isBoolean) asBoolean else null
        private fun JsonElement.asStringOrNull(): String? = if (this is JsonPrimitive && isString) asString else null
    }
}
