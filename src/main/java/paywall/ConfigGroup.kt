package paywall

/**
 * The paywall test group a user was put in (stored under "v2_1_5_paywall_group"). Group-keyed
 * remote values are JSON objects keyed by jsonKey, with "normal" as the fallback entry. Only the
 * NORMAL group's id is named by the code; the other groups' ids are not in the tree.
 */
enum class ConfigGroup(val groupId: String, val jsonKey: String) {
    NORMAL("normal", "normal"),
}
