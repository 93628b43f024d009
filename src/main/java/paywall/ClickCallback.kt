package paywall

/** The main paywall's layout, from the config's "ui": three plans ("normal") or one remove-ads product. */
enum class ClickCallback { NORMAL, REMOVE_ADS }
