package paywall

/**
 * How the mirror entry starts, from the group-keyed "lg_remote_enable_mirror" value (written from
 * its callers, RemoteFlags.resolveMirrorMode and app.billing.RemoteConfig.getMirrorMode): a value
 * matches an entry by its name, case-insensitively. FREE (named by mirror.StartMirrorAction) asks
 * for nothing before a start; START_MIRROR asks for the start-mirror purchase.
 */
enum class MirrorMode {
    FREE,
    START_MIRROR;

    companion object {
        /** The mode named by [value]; an unknown name gives null. */
        fun parse(value: String): MirrorMode? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
