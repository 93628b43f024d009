package app.ads3

/**
 * Holds the id of an ad unit.
 */
class AdUnit(
    val adUnitId: String
)
