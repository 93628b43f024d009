package network

/** The name the Application gives the network watcher, app.network.NetworkDetector. */
typealias NetworkMonitor = app.network.NetworkDetector
