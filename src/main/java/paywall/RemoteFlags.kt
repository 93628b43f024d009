package paywall

import billing.PaidFeature
import org.json.JSONArray
import paywallmodel.PaywallOptions

/**
 * Minimal piece (owned by the paywall work; the fuller copy, with the paywall-config parsing of
 * each group's own remote key, waits in src/pending/java): the feature-flag keys the remote-config
 * cache is filled with, and the group rules the paywall's launch reads. The groups' own paywall
 * config keys are not in the tree, so every group gets the built-in paywall config.
 */
class RemoteFlags(private val reader: GroupRuleReader = GroupRuleReader()) {
    /** A group collapses to NORMAL only on an explicit false of "lg_remote_enable_adjust_plan". */
    fun resolveGroup(group: ConfigGroup): ConfigGroup = reader.resolveGroup(group)

    /** Only JSON booleans count; a missing key, bad JSON or another type gives the key's default. */
    fun isFlagEnabled(key: AdConfigKey, group: ConfigGroup): Boolean = reader.isEnabled(key, resolveGroup(group))

    /** The paywall page style of the group; a missing or unknown value gives UNIVERSAL. */
    fun resolvePageStyle(group: ConfigGroup): PaywallOptions =
        reader.readRule(TUTORIAL_STYLE_KEY, resolveGroup(group)) { PaywallOptions.parseLabel(it as? String) }?.value
            ?: PaywallOptions.UNIVERSAL

    /** Whether the group's switch of [feature] locks it; a missing or non-boolean value gives its default. */
    fun isEnabled(feature: PaidFeature, group: ConfigGroup): Boolean =
        reader.readRule(feature.key, resolveGroup(group)) { it as? Boolean }?.value ?: feature.defaultLocked

    /**
     * The remote buttons that the group's "lg_remote_enable_remote" array locks; a missing value
     * gives [remoteKeys], and non-string entries are dropped.
     */
    fun getRemoteKeys(group: ConfigGroup): Set<String> =
        reader.readRule("lg_remote_enable_remote", resolveGroup(group)) { value ->
            (value as? JSONArray)?.let { array -> (0 until array.length()).mapNotNull { array.opt(it) as? String }.toSet() }
        }?.value ?: remoteKeys

    fun resolveOfferConfig(@Suppress("UNUSED_PARAMETER") group: ConfigGroup): ResolvedPaywallConfig =
        ResolvedPaywallConfig(PaywallConfigParser.DEFAULT_CONFIG, ConfigSource.BUILT_IN_FALLBACK)

    companion object {
        val remoteKeys = setOf("touchpad", "keyboard", "power", "ch+", "ch-", "mute", "input")
        val featureFlags = setOf(
            "lg_remote_enable_adjust_plan",
            "lg_remote_enable_each_group_page_style",
            "lg_remote_enable_remote",
            "lg_remote_enable_mirror",
            "lg_remote_enable_channel",
            "lg_remote_enable_webcast",
        )
        private const val TUTORIAL_STYLE_KEY = "lg_remote_enable_each_group_page_style"
    }
}
