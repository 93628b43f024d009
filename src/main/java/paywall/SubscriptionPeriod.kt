package paywall

/** The term of a directly bought product, which names the vip_* purchase events. */
enum class SubscriptionPeriod {
    WEEKLY, MONTHLY, ANNUAL, LIFETIME;

    companion object {
        /** The term of a catalogue code ("week…", "month…", "year…", "lifetime…"); null for an unknown code. */
        fun fromCode(code: String): SubscriptionPeriod? = when {
            ProductCatalog.findProduct(code) == null -> null
            code.startsWith("week") -> WEEKLY
            code.startsWith("month") -> MONTHLY
            code.startsWith("year") -> ANNUAL
            code.startsWith("lifetime") -> LIFETIME
            else -> null
        }
    }
}
