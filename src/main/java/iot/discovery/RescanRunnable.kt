/*
 * Repeats the scanner's SSDP search every 25 seconds for as long as running stays set.
 */
package iot.discovery

class RescanRunnable(
    val scanner: SsdpScanner,
) : Runnable {
    override fun run() {
        if (!scanner.running.get()) return

        scanner.sendSearch()
        scanner.workerHandler.postDelayed(this, 25_000L)
    }
}
