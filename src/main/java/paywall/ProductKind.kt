package paywall

/** How a catalogue product is sold: a Play subscription or a one-time (in-app) product. */
enum class ProductKind { SUBSCRIPTION, IN_APP }
