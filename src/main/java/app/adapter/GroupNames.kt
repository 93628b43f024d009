package app.adapter

import paywall.ConfigGroup

/**
 * The remote-config key of each group's paywall config (written from its callers: RemoteFlags
 * reads a group's config under it and fetches every group's key; app.billing.RemoteConfig reads
 * it through AppLogger.paywallConfigKey). The tree does not spell these keys; each is named after
 * its group's JSON key.
 */
object GroupNames {
    fun nameOf(group: ConfigGroup): String = "lg_remote_paywall_config_" + group.jsonKey
}
