package airplay

/** The name the Application uses for the AirPlay (NSD) discovery, airplay.search.TaldaZoImpl. */
typealias AirPlayDiscovery = airplay.search.TaldaZoImpl
