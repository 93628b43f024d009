/*
 * Acts as a two-argument callback whose job is set by the constructor used: variant 1 forwards an
 * ad revenue value to the revenue tracker and logs it twice to analytics, and variant 0 renders
 * the tutorial hero. primary and secondary hold that constructor's arguments, so invoke casts them
 * by variant.
 */
package app.tutorial

import ads.AdResponse
import ads.AdRevenue
import androidx.compose.runtime.Composer
import bundle.Bundles
import kotlin.jvm.functions.Function2
import helpers.RecomposeFlags
import lang.KeyValue
import kotlin.Unit
import revenue.MicrosConverter
import ads.init.AdRevenueTracker
import util.Helpers

/**
 * One class serving two uses, picked by variant: 0 recomposes the tutorial hero and 1 logs ad
 * revenue.
 */
class AdRevenueLogger : Function2 {
    @JvmField val variant: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(adUnit: String?, eventName: String?) {
        variant = 1
        primary = adUnit
        secondary = eventName
    }

    override fun invoke(input: Any?, aux: Any?): Any? {
        val second = secondary
        val first = primary
        // Any variant other than 0 takes the revenue path, which treats primary and secondary as
        // strings.
        when (variant) {
            0 -> {
                // Recomposition of the tutorial hero.
                val composer = input as Composer
                val flags = RecomposeFlags.updateChangedFlags(1)
                val pageState = second as TutorialVisuals
                TutorialComponents.TutorialHero(first as TutorialPage, pageState, composer, flags)
                return Unit.INSTANCE
            }
            else -> {
                // input must be the revenue value, and aux may be null when no response is
                // supplied.
                val adValue = input as AdRevenue
                val response = aux as AdResponse?
                AdRevenueTracker.INSTANCE.track(adValue, first as String?, response)
                val value = MicrosConverter.fromMicros(adValue.valueMicros)
                val currency = adValue.currencyCode
                val bundle =
                    Bundles.bundleOf(
                        KeyValue("value", value),
                        KeyValue("currency", currency),
                        KeyValue("source", value.toString()),
                    )
                // When analytics is null, the safe calls below skip both events, but the tracker
                // call above has already run.
                val eventName = second as String?
                Helpers.analytics?.logEvent(bundle, eventName)
                // The same revenue is also logged under the shared banner event.
                val sharedBundle =
                    Bundles.bundleOf(
                        KeyValue("value", value),
                        KeyValue("currency", currency),
                        KeyValue("source", value.toString()),
                    )
                // This event name is fixed, so each revenue callback with analytics present logs
                // two events, whatever eventName is.
                Helpers.analytics?.logEvent(sharedBundle, "ad_impression_revenue_all_banner")
                return Unit.INSTANCE
            }
        }
    }

    /**
     * changed is not stored, and variant 0 builds its flags from updateChangedFlags(1).
     */
    constructor(pages: TutorialPage, pageState: TutorialVisuals, changed: Int) {
        variant = 0
        primary = pages
        secondary = pageState
    }
}
