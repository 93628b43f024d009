package callback

import iot.discovery.SsdpDiscoveredDevice

/** Written from its callers (SsdpScanner, MulticastSendTask): told of each device that the smart-home SSDP scan finds. */
fun interface ScannerCallback {
    operator fun invoke(device: SsdpDiscoveredDevice)
}
