package paywall

/** Why a purchase or the paywall's product set is refused. */
enum class PaywallBlockedReason { PURCHASE_DISABLED, ACCOUNT_SKU_MISSING, ACCOUNT_SKU_MISMATCH, STORE_INFO_MISMATCH }
