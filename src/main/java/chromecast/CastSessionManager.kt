package chromecast

/** The name the Application gives the Chromecast controller of the device hub, app.connect.cast.CastController. */
typealias CastSessionManager = app.connect.cast.CastController
