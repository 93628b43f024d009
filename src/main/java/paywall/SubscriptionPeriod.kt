package paywall

/** The term of a directly bought product, which names the vip_* purchase events. */
enum class SubscriptionPeriod { WEEKLY, MONTHLY, ANNUAL, LIFETIME }
