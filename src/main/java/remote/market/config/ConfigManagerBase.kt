/*
 * Defines the contract a config backend implements: subclasses supply string, long, boolean and
 * whole-map lookups and a manual refresh, while the base holds a listener list and an
 * update-success flag. Registration skips a listener already present. The default active snapshot
 * wraps each getAll() entry as a DEFAULT-sourced ConfigValue, and getActiveValue rebuilds that
 * snapshot on every call, so overriding getActiveSnapshot changes both.
 */
package remote.market.config

import java.util.concurrent.CopyOnWriteArrayList

abstract class ConfigManagerBase {

    abstract fun getString(key: String): String

    abstract fun getLong(key: String): Long

    abstract fun getBoolean(key: String): Boolean

    abstract fun getAll(): Map<String, String>

    val listeners = CopyOnWriteArrayList<OnFetchResultListener>()


    var configUpdateSuccess: Boolean = false

    fun isConfigUpdateSuccess(): Boolean = configUpdateSuccess

    abstract fun manualRefreshConfig()

    open fun getActiveSnapshot(): Map<String, ConfigValue> {
        return getAll().mapValues { (_, value) ->
            ConfigValue(value = value, source = ConfigValueSource.DEFAULT)
        }
    }

    open fun getActiveValue(key: String): ConfigValue? {
        return getActiveSnapshot()[key]
    }

    open fun getDefaultAll(): Map<String, String> {
        return emptyMap()
    }


    fun registerOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        if (!listeners.contains(onFetchResultListener)) {
            listeners.add(onFetchResultListener)
        }
    }

    fun unregisterOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        if (listeners.contains(onFetchResultListener)) {
            listeners.remove(onFetchResultListener)
        }
    }


}
