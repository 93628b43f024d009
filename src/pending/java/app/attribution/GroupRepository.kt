/*
 * Stores two StyleGroup choices, style and paywall, as names in preferences and resolves them
 * against StyleGroup.groups. A stored name missing from that list reads as null and is then
 * recreated. Writes run under one companion lock shared by every instance. The first
 * ensureDefaults call only sets the launched flag; later calls create any missing group with no
 * campaign. Factory builds an instance over the "LG_STATUS_SP" store.
 */
package app.attribution

import android.content.ContextWrapper
import app.billing.StyleGroup
import app.crypto.bridge.ComposeHelpers
import app.ui4.PrefsStore

class GroupRepository(val store: PreferenceStore) {
    fun ensureDefaults() {
        synchronized(lock) {
            // On the very first call only the flag is written, so no groups exist until a later
            // call or an explicit create.
            if (store.getNonEmptyString(KEY_LAUNCHED) != null) {
                if (findGroup(KEY_STYLE_GROUP) == null) {
                    ensureStyleGroup(null)
                }
                if (findGroup(KEY_PAYWALL_GROUP) == null) {
                    getOrCreatePaywallGroup(null)
                }
            } else {
                store.storage.putString(KEY_LAUNCHED, "true")
            }
        }
    }

    val paywallGroup: StyleGroup?
        get() = findGroup(KEY_PAYWALL_GROUP)

    /**
     * Returns the stored group if it resolves; otherwise it creates one from the campaign and
     * saves its name, so the campaign only matters on the first successful call.
     */
    fun getOrCreatePaywallGroup(campaign: String?): StyleGroup {
        synchronized(lock) {
            val info = findGroup(KEY_PAYWALL_GROUP)
            if (info != null) return info
            val g = ComposeHelpers.createGroup(campaign)
            store.storage.putString(KEY_PAYWALL_GROUP, g.name)
            return g
        }
    }

    fun ensureStyleGroup(campaign: String?) {
        synchronized(lock) {
            if (findGroup(KEY_STYLE_GROUP) == null) {
                val g = ComposeHelpers.createGroup(campaign)
                store.storage.putString(KEY_STYLE_GROUP, g.name)
            }
        }
    }

    /**
     * Not locked itself, so the paywallGroup getter reads without the lock.
     */
    fun findGroup(key: String): StyleGroup? {
        val name = store.getNonEmptyString(key) ?: return null
        return StyleGroup.groups.find { it.name == name }
    }

    companion object {
        /**
         * Because the lock lives in the companion, separate instances over the same preferences
         * still cannot both create a group.
         */
        private val lock = Any()
        private const val KEY_LAUNCHED = "v2_1_5_launched"
        private const val KEY_STYLE_GROUP = "v2_1_5_style_group"
        private const val KEY_PAYWALL_GROUP = "v2_1_5_paywall_group"
    }

    object Factory {
        @JvmStatic
        fun create(context: ContextWrapper): GroupRepository {
            val prefs = PrefsStore(context.applicationContext, "LG_STATUS_SP")
            return GroupRepository(PreferenceStore(prefs))
        }
    }
}
