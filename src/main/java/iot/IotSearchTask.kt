package iot

import app.discovery.IotDiscovery

/** One IoT search round on the discovery thread (FireSideEffectRunnable case 5): starts the scanners on Wi-Fi, stops them off it. */
class IotSearchTask : Runnable {
    override fun run() {
        IotDiscovery.onWlanChanged()
    }
}
