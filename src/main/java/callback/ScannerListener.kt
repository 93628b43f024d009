package callback

import app.net.SsdpResponse

/** Written from its caller (SsdpScanner's ResponseTask): told of each SSDP answer or notice that the scan receives. */
fun interface ScannerListener {
    fun onResponse(response: SsdpResponse)
}
