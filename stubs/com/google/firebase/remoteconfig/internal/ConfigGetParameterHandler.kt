// Stand-in for Firebase Remote Config's value lookup (see ../FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig.internal

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import java.util.regex.Pattern

class ConfigGetParameterHandler(
    val activatedConfigsCache: ConfigCacheClient,
    val defaultConfigsCache: ConfigCacheClient,
) {
    private val listeners = ArrayList<(String, ConfigContainer) -> Unit>()

    /** Tells the personalization listeners that an activated value was read. */
    fun callListeners(container: ConfigContainer?, key: String) {
        if (container == null) return
        synchronized(listeners) { listeners.toList() }.forEach { it(key, container) }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue {
        getStringFromCache(activatedConfigsCache, key)?.let {
            callListeners(activatedConfigsCache.getBlocking(), key)
            return FirebaseRemoteConfigValue(it, FirebaseRemoteConfig.VALUE_SOURCE_REMOTE)
        }
        getStringFromCache(defaultConfigsCache, key)?.let {
            return FirebaseRemoteConfigValue(it, FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT)
        }
        logParameterValueDoesNotExist(key, "FirebaseRemoteConfigValue")
        return FirebaseRemoteConfigValue("", FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
    }

    companion object {
        @JvmField
        val TRUE_REGEX: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)

        @JvmField
        val FALSE_REGEX: Pattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE)

        @JvmStatic
        fun getStringFromCache(cache: ConfigCacheClient, key: String): String? {
            val json = cache.getBlocking()?.configsJson ?: return null
            return if (json.has(key)) json.optString(key) else null
        }

        @JvmStatic
        fun logParameterValueDoesNotExist(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
