package control

/** The older name of the device hub; the hub is app.cast3.UniversalDeviceManager. */
typealias UniversalDeviceControl = app.cast3.UniversalDeviceManager
