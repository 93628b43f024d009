package app.billing

import app.adapter.GroupNames
import remote.market.config.ConfigManager
import paywall.ConfigGroup as ConnectionType

/**
 * The snapshot of remote values that RemoteConfig's paywall rules read (written from its caller):
 * [value] holds the values of the keys prefetched once (RemoteConfig.Prefetcher, at the splash's
 * close), read from ConfigManager; [paywallConfigKey] names a group's paywall config key.
 */
object AppLogger {
    val value = ConfigCache { key -> ConfigManager.getString(key) }

    fun paywallConfigKey(connection: ConnectionType): String = GroupNames.nameOf(connection)
}
