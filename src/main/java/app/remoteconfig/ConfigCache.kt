package app.remoteconfig

import app.functions.ConvertFunction

class ConfigCache(
    val loader: (String) -> String?, val source: ConvertFunction
) {
    @Volatile
    var cachedValues: Map<String, String>? = null

    // Prefers the preloaded values and falls back to the loader for keys that were not cached
    fun lookup(key: String): String? {
        val map = cachedValues
        return if (map != null && map.containsKey(key)) map[key] else loader.invoke(key)
    }

}
