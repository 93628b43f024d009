package paywall

/**
 * A group-keyed ad switch and its value when the remote value is missing or not a boolean. The
 * remote key of THREE_TAB_AD is not in the tree; it is named after the constant.
 */
enum class AdConfigKey(val key: String, val defaultValue: Boolean) {
    THREE_TAB_AD("lg_remote_enable_three_tab_ad", false),
}
