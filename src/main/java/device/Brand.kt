package device

/** The name the Application gives the brand enum of the device hub, app.connect.device.DeviceBrand. */
typealias Brand = app.connect.device.DeviceBrand
