package sdkcontrol

/** The start-up parameters (app name, Chromecast and Roku receiver ids) handed to the Connect SDK controller. */
object ConnectSdkConfig {
    val params = LinkedHashMap<String, Any>()
}
