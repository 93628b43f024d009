package ads.init

/**
 * Minimal piece of the interstitial ads (owned by the ads work; the fuller copy waits in
 * src/pending/java): keeps the placements asked for; the ads SDK is not served, so none loads.
 */
object InterstitialAdManager {
    val requested = java.util.concurrent.CopyOnWriteArrayList<AdPlacement>()

    fun loadAd(placement: AdPlacement) {
        requested.add(placement)
    }
}
