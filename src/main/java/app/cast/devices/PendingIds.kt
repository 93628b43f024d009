/*
 * Holds a shared, synchronized set of pending ids in insertion order.
 */
package app.cast.devices

import java.util.Collections
import java.util.LinkedHashSet

internal object PendingIds {
    @JvmField
    val pendingIds = Collections.synchronizedSet(LinkedHashSet<String>())
}
