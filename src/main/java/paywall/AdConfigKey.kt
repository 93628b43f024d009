package paywall

/**
 * A group-keyed ad switch and its value when the remote value is missing or not a boolean
 * (paywall.ConfigKey in some callers). The remote keys are not in the tree; each is named after
 * its constant.
 */
enum class AdConfigKey(val key: String, val defaultValue: Boolean) {
    THREE_TAB_AD("lg_remote_enable_three_tab_ad", false),
    CLOSE_PRO_AD("lg_remote_enable_close_pro_ad", false),
    EXIT_MIRROR_AD("lg_remote_enable_exit_mirror_ad", false),
    OPEN_APP_PRO("lg_remote_enable_open_app_pro", true),
    GUIDE_CLOSE_PRO("lg_remote_enable_guide_close_pro", false),
    CONNECT_SUCCESS_PRO("lg_remote_enable_connect_success_pro", false),
}
