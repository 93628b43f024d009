package ads

/** Minimal piece (owned by the ads work): whether the app went to the background since the last interstitial check. */
object InterstitialGate {
    @Volatile
    var wasInBackground = false
}
