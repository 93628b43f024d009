package iot

/** One IoT search round on the discovery thread: marks the discovery as searching while on Wi-Fi. */
class IotSearchTask : Runnable {
    override fun run() {
        IotDiscovery.searching = IotDiscovery.started && app.network.NetworkDetector.isWifiConnected()
    }
}
