package device.gate

import device.model.DeviceItem
import java.util.concurrent.ConcurrentHashMap

/**
 * The receiver check of Fire TVs: a Fire TV casts and mirrors only once the check of the app's
 * receiver on it has a result, recorded here by device id.
 */
object AmazonReceiverGate {
    val results: MutableMap<String, Boolean> = ConcurrentHashMap()

    fun hasResult(device: DeviceItem): Boolean = results[device.id] == true
}
