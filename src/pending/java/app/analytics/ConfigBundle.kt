package app.analytics

import ads.init.AdLayout
import ads.init.EventFormatter
import ads.init.PlayerType
import app.ads3.BannerSession
import app.core.ViewAttachedSupplier

class ConfigBundle(
    val sourceConfig: AdFormat,
    val resolved: AdLayout?,
    val settings: PlayerType,
    val options: ViewAttachedSupplier
) : BannerSession.BannerSessionBase() {
    /**
     * Falls back to a layout derived from sourceConfig when resolved is null. The getter
     * recomputes it on every read.
     */
    val resolvedConfig: AdLayout
        get() = resolved ?: EventFormatter.layoutFor(sourceConfig, null)
}
