package app.billing

/**
 * The named product slots, as the catalogue codes of paywall.ProductCatalog (the code resolves to
 * the store product id through CastDeviceRegistry.productIdOf). Each slot names its product family
 * (weekly, monthly, annual, lifetime), and is given a catalogue code of that family.
 */
object SkuIds {
    const val WEEK = "week"
    const val WEEK_TRIAL = "week1_trial"
    const val MONTH = "month"
    const val MONTH_TRIAL = "month1_trial"
    const val MONTH_LEGACY = "month2"
    const val MONTH_HYBRID3 = "month3"
    const val YEAR = "year1"
    const val YEAR_TRIAL = "year_trial"
    const val YEAR_TRIAL_LEGACY = "year2_trial"
    const val YEAR_HYBRID3 = "year3_trial"
    const val INAPP_DEFAULT = "lifetime"
    const val INAPP_PRICE1 = "lifetime2"
    const val INAPP_PRICE2 = "lifetime1"
    const val SUB_LIFETIME = "lifetime3"
    const val SUB_LIFETIME_LEGACY = "lifetime4"
    const val SUB_LIFETIME_HYBRID3 = "lifetime5"
    const val INAPP_AMAZON = "lifetime6"
}
