package paywall

/**
 * The paywall test group a user was put in (stored under "v2_1_5_paywall_group"). Group-keyed
 * remote values are JSON objects keyed by jsonKey, with "normal" as the fallback entry. The code
 * names the NORMAL and HYBRID_US groups (the latter draws the Roku page style when none is set);
 * HYBRID_US's id and key are its name in lower case, as NORMAL's are.
 */
enum class ConfigGroup(val groupId: String, val jsonKey: String) {
    NORMAL("normal", "normal"),
    HYBRID_US("hybrid_us", "hybrid_us"),
}
