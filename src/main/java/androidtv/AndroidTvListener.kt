package androidtv

/** The listener the Android TV controller reports its devices to: the device hub's own device listener type. */
typealias AndroidTvListener = app.cast3.UniversalDeviceManager.DeviceListener
