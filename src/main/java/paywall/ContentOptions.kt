package paywall

/** The main paywall's button text, from the config's "trial_text". */
enum class ContentOptions { FREE_TRIAL, PRICE, CONTINUE }
