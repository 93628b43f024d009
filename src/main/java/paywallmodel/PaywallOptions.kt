package paywallmodel

/**
 * The paywall page's style, from the group-keyed "lg_remote_enable_each_group_page_style" value
 * (written from its callers: the paywall is started with it and draws with it).
 */
enum class PaywallOptions(val label: String) {
    UNIVERSAL("universal"),
    ROKU("roku");

    companion object {
        /** The style named by a remote label; an unknown or missing label gives null. */
        fun parseLabel(label: String?): PaywallOptions? = entries.firstOrNull { it.label == label }
    }
}
