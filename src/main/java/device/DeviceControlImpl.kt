package device

/** The name the Application gives a brand controller of the device hub: app.connect.device.DeviceProtocol. */
typealias DeviceControlImpl = app.connect.device.DeviceProtocol
