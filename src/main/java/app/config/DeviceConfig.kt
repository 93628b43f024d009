package app.config

import app.control.CommandListener

/**
 * The Samsung Tizen entry of the Connect SDK brand drivers, switched on by DiscoveryStarter. The
 * Tizen key driver itself is not in the first commit, so it acts on no command.
 */
class DeviceConfig : CommandListener() {
    @JvmField
    var enabled: Boolean = false
}
