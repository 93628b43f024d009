/*
 * Decides whether purchasing is allowed by reading the same flag from two config sources, the
 * RemoteConfig cache and ConfigManager.
 */
package paywall

import app.remoteconfig.RemoteConfig
import remote.market.config.ConfigManager

object PurchaseSwitch {
    fun isPurchaseEnabled(): Boolean {
        val old = RemoteConfig.getCache().lookup("lg_remote_enable_purchase")
        val mob = ConfigManager.getString("lg_remote_enable_purchase")

        // Only a parsed false disables purchasing; a null parse result from either source leaves
        // it on.
        val oldValue = RemoteConfig.parseBoolean(old)

        // Purchasing stays enabled unless either config source explicitly disables it
        if (oldValue == false || RemoteConfig.parseBoolean(mob) == false) {
            return false
        }

        return true
    }
}
