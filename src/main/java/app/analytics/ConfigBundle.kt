package app.analytics

import ads.init.AdLayout
import ads.init.EventFormatter
import ads.init.PlayerType
import app.ads3.BannerSession

/**
 * One banner load's statistics: its source format, its layout (the event family its events are
 * named by), the placement that must stay allowed, whether the slot's view is on screen (the click
 * and impression events count only then), and what the view does when the load fails.
 */
class ConfigBundle(
    val sourceConfig: AdPlacement.AdFormat?,
    val resolved: AdLayout?,
    val settings: PlayerType?,
    val options: () -> Boolean,
    val onLoadFailed: () -> Unit = {},
) : BannerSession.BannerSessionBase() {
    /**
     * Falls back to a layout derived from sourceConfig when resolved is null. The getter
     * recomputes it on every read.
     */
    val resolvedConfig: AdLayout?
        get() = resolved ?: EventFormatter.layoutFor(sourceConfig, null)
}
