package paywall

import org.json.JSONException
import org.json.JSONObject
import remote.market.config.ConfigManager

/**
 * Reads group-keyed remote values: the raw value is a JSON object keyed by group, such as
 * {"normal": 3}. A missing or unparseable entry for the group falls back to the "normal" entry,
 * tagged NORMAL. flags is the caller's option mask (0: read from ConfigManager).
 */
class GroupRuleReader(@Suppress("unused") private val flags: Int = 0) {
    private val readString: (String) -> String? = { key -> ConfigManager.getString(key).takeIf { it.isNotEmpty() } }

    /**
     * A group collapses to NORMAL only on an explicit false of "lg_remote_enable_adjust_plan"; a
     * missing key, bad JSON or a non-boolean value keeps the group.
     */
    fun resolveGroup(group: ConfigGroup): ConfigGroup =
        if (group != ConfigGroup.NORMAL && readRule("lg_remote_enable_adjust_plan", group) { it as? Boolean }?.value == false) ConfigGroup.NORMAL else group

    /** The group whose entries are read for a user in [group]. */
    fun groupConfig(group: ConfigGroup): ConfigGroup = group

    fun <T : Any> readRule(key: String, group: ConfigGroup, parser: (Any) -> T?): ResolvedGroupValue<T>? {
        val raw = readString(key) ?: return null
        val root = try {
            JSONObject(raw)
        } catch (_: JSONException) {
            return null
        }
        root.opt(group.jsonKey)?.let(parser)?.let { return ResolvedGroupValue(it, group) }
        return root.opt(ConfigGroup.NORMAL.jsonKey)?.let(parser)?.let { ResolvedGroupValue(it, ConfigGroup.NORMAL) }
    }

    /** Only JSON booleans count; a missing key, bad JSON or another type gives the key's default. */
    fun isEnabled(key: AdConfigKey, group: ConfigGroup): Boolean =
        readRule(key.key, groupConfig(group)) { it as? Boolean }?.value ?: key.defaultValue
}
