package app.remote.control

/** A brand layout's colours: the same ButtonBar that ColorSchemes holds, under the name the layouts use. */
typealias RemoteBrandTheme = app.remote.spec.ButtonBar
