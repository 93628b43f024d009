package iot.discovery

/**
 * Periodic refresh task. Calls [SsdpScanner.sendSearch] every 25 s while
 * [SsdpScanner.running] is true.
 */
internal class PeriodicRefresher(private val owner: SsdpScanner) : Runnable {
    override fun run() {
        if (!owner.running.get()) return
        owner.sendSearch()
        owner.workerHandler.postDelayed(this, 25_000L)
    }
}
