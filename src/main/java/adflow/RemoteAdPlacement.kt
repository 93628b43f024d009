package adflow

/** The interstitial placements: ads.init.AdPlacement. */
typealias RemoteAdPlacement = ads.init.AdPlacement
