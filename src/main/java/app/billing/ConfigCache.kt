package app.billing

class ConfigCache(internal val loader: (String) -> String?) {
    @Volatile
    internal var values: Map<String, String?>? = null
        private set

    /**
     * Returns null before prefetch runs, and for keys whose loader gave null.
     */
    fun value(key: String): String? {
        return values?.get(key)
    }

    // Loads all keys once; later calls keep the first snapshot
    @Synchronized
    fun prefetch(keys: Iterable<String>) {
        if (values == null) {
            values = keys.associateWith { loader(it) }
        }
    }
}
