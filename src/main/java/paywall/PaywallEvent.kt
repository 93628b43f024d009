package paywall

/** What a paywall listener is told: paid state (STATUS, Boolean), product details, purchase results. */
enum class PaywallEvent { STATUS, PURCHASE, PRODUCT_DETAILS, BILLING_RESULT, LIST, ERROR }
