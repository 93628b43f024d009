package paywall

/**
 * Minimal piece (owned by the paywall work; the fuller copy, with the paywall-config parsing and
 * each group's paywall key, waits in src/pending/java): the feature-flag keys the remote-config
 * cache is filled with.
 */
class RemoteFlags {
    companion object {
        val remoteKeys = setOf("touchpad", "keyboard", "power", "ch+", "ch-", "mute", "input")
        val featureFlags = setOf(
            "lg_remote_enable_adjust_plan",
            "lg_remote_enable_each_group_page_style",
            "lg_remote_enable_remote",
            "lg_remote_enable_mirror",
            "lg_remote_enable_channel",
            "lg_remote_enable_webcast",
        )
    }
}
