package ads.init

import util.PreferenceStore

/** Minimal piece of the ad-revenue tracker for the Application's start (owned by the ads work; the fuller copy waits in src/pending/java): its "SP_TAI_CHI" preferences. */
object AdRevenueTracker {
    lateinit var spUtils: PreferenceStore
}
