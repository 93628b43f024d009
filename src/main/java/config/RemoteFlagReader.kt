package config

import remote.market.config.ConfigManager

/**
 * Reads a remote flag as text; an unset key (ConfigManager's "") reads as null, so callers can
 * tell "unset" from "false".
 */
class RemoteFlagReader private constructor() {
    fun read(key: String): String? = ConfigManager.getString(key).takeIf { it.isNotEmpty() }

    companion object {
        private val instance = RemoteFlagReader()

        @JvmStatic
        fun getInstance(): RemoteFlagReader = instance

        /** "true" and "false" in any case; anything else (or null) gives null. */
        @JvmStatic
        fun toBoolean(value: String?): Boolean? = when {
            value.equals("true", ignoreCase = true) -> true
            value.equals("false", ignoreCase = true) -> false
            else -> null
        }
    }
}
