package paywall

/** When the offer paywall shows, from the config's offer "plan": always, the first time, or never. */
enum class OfferPlan { ALWAYS, FIRST, NONE }
