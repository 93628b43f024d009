package sdkcontrol

import app.control.CommandCache

/**
 * The start-up parameters (app name, application, Chromecast and Roku receiver ids) handed to the Connect SDK
 * controller; they are the parameter store that the Connect SDK services read (`CommandCache`).
 */
object ConnectSdkConfig {
    val params: MutableMap<Any, Any> get() = CommandCache.cache
}
