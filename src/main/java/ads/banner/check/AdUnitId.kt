/*
 * Holds one ad unit identifier string.
 */
package ads.banner.check

class AdUnitId(
    val adUnitId: String
)
