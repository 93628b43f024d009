package mirror

/** The webOS mirror provider under the older generation's name. */
typealias WebMirrorProvider = app.mirror.WebOsMirrorProvider
