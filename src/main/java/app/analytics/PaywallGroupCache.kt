/*
 * Picks a paywall ConfigGroup once, stores its groupId, and returns the stored group on later
 * calls. The companion lock is shared by every instance, so concurrent first calls store only one
 * pick.
 */
package app.analytics

import app.attribution.PreferenceStore as LaunchFlags
import common.GroupPicker
import paywall.ConfigGroup
import util.PreferenceStore

class PaywallGroupCache(val storage: LaunchFlags) {

    companion object {
        private const val KEY_PAYWALL_GROUP = "v2_1_5_paywall_group"
        @JvmField
        val lock = Any()
    }

    fun fetchGroup(tenantId: String?): ConfigGroup {
        synchronized(lock) {
            val cached = findCachedGroup(KEY_PAYWALL_GROUP)
            if (cached != null) return cached

            val freshGroup = GroupPicker.pick(tenantId)
            storage.storage.putString(KEY_PAYWALL_GROUP, freshGroup.groupId)
            return freshGroup
        }
    }

    fun findCachedGroup(key: String): ConfigGroup? {
        val stored = storage.getNonEmptyString(key)
        return if (stored != null) {
            // If a stored id matches no entry, the result is null, so fetchGroup picks again and
            // overwrites it.
            ConfigGroup.entries.firstOrNull { it.groupId == stored }
        } else {
            null
        }
    }
}
