package common

import paywall.ConfigGroup

/**
 * Picks the test group a new user joins (style and paywall groups). The tree names only the NORMAL
 * group, so every campaign, known or not, lands in it.
 */
object GroupPicker {
    fun pick(campaign: String?): ConfigGroup =
        ConfigGroup.entries.firstOrNull { campaign != null && it.groupId == campaign } ?: ConfigGroup.NORMAL
}
