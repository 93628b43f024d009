/*
 * Fetches a UPnP device description from the location url and turns its text fields into
 * SsdpDescriptionHints, with blank values replaced by null. It then queues a MulticastSendTask on
 * the scanner's workerHandler, carrying those hints together with the message data, header,
 * service name and parameters it was given. When the fetch fails, the task is still posted, with
 * every hint null.
 */
package iot.discovery

import app.net.UpnpDevice
import logging.Logger
import java.net.URL

/**
 * Reads the UPnP device details at [url] and posts the collected
 * [SsdpDescriptionHints] back to the scanner's handler.
 */
internal class DeviceInfoFetcher(
    private val owner: SsdpScanner,
    private val url: String?,
    private val messageIp: String,
    private val messageData: String,
    private val messageHeader: String,
    private val serviceName: String,
    private val updateActions: Int,
    private val modelParam: String,
    private val vendorParam: String,
    private val deviceTypeParam: String?,
) : Runnable {
    override fun run() {
        // The url must be set before run is called; a null value throws here, before any fetch or
        // post.
        val url = url!!
        val hints = try {
            val upnp = UpnpDevice(URL(url), messageIp, messageData)
            SsdpDescriptionHints(
                manufacturer = upnp.manufacturer?.takeUnless { it.isBlank() },
                modelName = upnp.modelName?.takeUnless { it.isBlank() },
                modelNumber = upnp.modelNumber?.takeUnless { it.isBlank() },
                friendlyName = upnp.friendlyName?.takeUnless { it.isBlank() },
                secProductCap = upnp.productCap?.takeUnless { it.isBlank() },
                locationXML = upnp.description?.takeUnless { it.isBlank() },
            )
        } catch (e: Exception) {
            // Any exception from parsing the URL or building the UpnpDevice ends up here, so a bad
            // location never stops the follow-up task.
            Logger.logWarning("", url + "" + e.javaClass.simpleName)
            SsdpDescriptionHints(
                manufacturer = null,
                modelName = null,
                modelNumber = null,
                friendlyName = null,
                secProductCap = null,
                locationXML = null,
            )
        }

        // The task is queued on the workerHandler instead of running here, and it gets the
        // original url even when the fetch failed.
        owner.workerHandler.post(
            MulticastSendTask(
                owner,
                messageData,
                messageHeader,
                serviceName,
                updateActions,
                modelParam,
                vendorParam,
                deviceTypeParam,
                url,
                hints,
            ),
        )
    }
}
