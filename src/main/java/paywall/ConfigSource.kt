package paywall

/** Where a resolved paywall config came from: the user's group, the NORMAL group, or the built-in default. */
enum class ConfigSource { SELECTED_GROUP, NORMAL_FALLBACK, BUILT_IN_FALLBACK }
