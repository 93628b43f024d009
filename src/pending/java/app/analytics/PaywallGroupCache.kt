package app.analytics

import androidx.lifecycle.OooO0O0_2
import app.remote.state.ListUtils
import paywall.ConfigGroup
import util.PreferenceStore

class PaywallGroupCache(val storage: OooO0O0_2) {

    companion object {
        private const val KEY_PAYWALL_GROUP = "v2_1_5_paywall_group"
        @JvmField
        val lock = Any()
    }

    fun fetchGroup(tenantId: String): ConfigGroup {
        // Holding the shared lock makes the read, compute and store one step, so concurrent
        // callers compute the group only once.
        synchronized(lock) {
            val cached = findCachedGroup(KEY_PAYWALL_GROUP)
            if (cached != null) return cached

            val freshGroup = ListUtils.fromCampaign(tenantId)
            (storage.Oooo00o as PreferenceStore).putString(KEY_PAYWALL_GROUP, freshGroup.rawValue)
            return freshGroup
        }
    }

    fun findCachedGroup(key: String): ConfigGroup? {
        val stored = storage.OooO00o(key)
        return if (stored != null) {
            // A stored string that matches no known case yields null, and fetchGroup then computes
            // a fresh group.
            ConfigGroup.allCases.firstOrNull { it.rawValue == stored }
        } else {
            null
        }
    }
}
