package app.ads2

/** The app/ads2 copy's name for the ad slots' screen types, ads.init.PlayerType. */
typealias PlayerType = ads.init.PlayerType
