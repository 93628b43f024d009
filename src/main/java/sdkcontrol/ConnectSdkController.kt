package sdkcontrol

/** The name the Application gives the Connect SDK controller of the device hub, app.control.ConnectSdkControlImpl. */
typealias ConnectSdkController = app.control.ConnectSdkControlImpl
