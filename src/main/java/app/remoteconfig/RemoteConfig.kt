package app.remoteconfig

import app.functions.ConvertFunction
import paywall.RemoteFlags
import remote.market.config.ConfigManager

object RemoteConfig {
    val cache = lazy { ConfigCache(ConfigManager::getString, ConvertFunction(5)) }
    val str = RemoteFlags.featureFlags + "lg_remote_enable_purchase" + "lg_remote_tutorial_native_ad"

    fun populateCache() {
        val current = getCache()
        synchronized(current) {
            if (current.cachedValues == null) {
                current.cachedValues = current.source.invoke(str) as Map<String, String>
            }
        }
    }

    @JvmStatic
    fun getCache(): ConfigCache {
        return cache.value
    }

    /**
     * Parse remote config string to Boolean
     * @param value String value from remote config
     * @return true if "true", false if "false", null otherwise
     */
    fun parseBoolean(value: String?): Boolean? {
        return when {
            value.equals("true", ignoreCase = true) -> true
            value.equals("false", ignoreCase = true) -> false
            else -> null
        }
    }
}
