package billing

/**
 * A feature the paywall can lock, with its group-keyed remote switch (written from its callers;
 * the keys are the paywall's feature flags). A missing switch leaves the feature free.
 */
enum class PaidFeature(val key: String, val defaultLocked: Boolean) {
    CHANNEL("lg_remote_enable_channel", false),
    MIRROR("lg_remote_enable_mirror", false),
    WEBCAST("lg_remote_enable_webcast", false),
}
