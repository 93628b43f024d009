package app.billing

/**
 * A product slot of the app/billing copy (its ProductCatalog also calls it PaywallSlot), named by
 * its catalogue code: ProductCatalog.getProductIdForSlot resolves the code to the store product id.
 * The codes are the ones that [SkuIds] gives each slot.
 */
enum class ProductSlot(val code: String) {
    WEEK(SkuIds.WEEK),
    WEEK_TRIAL(SkuIds.WEEK_TRIAL),
    MONTH(SkuIds.MONTH),
    MONTH_TRIAL(SkuIds.MONTH_TRIAL),
    MONTH_LEGACY(SkuIds.MONTH_LEGACY),
    MONTH_HYBRID3(SkuIds.MONTH_HYBRID3),
    YEAR(SkuIds.YEAR),
    YEAR_TRIAL(SkuIds.YEAR_TRIAL),
    YEAR_TRIAL_LEGACY(SkuIds.YEAR_TRIAL_LEGACY),
    YEAR_HYBRID3(SkuIds.YEAR_HYBRID3),
    INAPP_DEFAULT(SkuIds.INAPP_DEFAULT),
    INAPP_PRICE1(SkuIds.INAPP_PRICE1),
    INAPP_PRICE2(SkuIds.INAPP_PRICE2),
    SUB_LIFETIME(SkuIds.SUB_LIFETIME),
    SUB_LIFETIME_LEGACY(SkuIds.SUB_LIFETIME_LEGACY),
    SUB_LIFETIME_HYBRID3(SkuIds.SUB_LIFETIME_HYBRID3),
    INAPP_AMAZON(SkuIds.INAPP_AMAZON),
}
