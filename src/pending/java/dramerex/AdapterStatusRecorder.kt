/*
 * Stores one adapter's state, version and latency under its name. Recording the same name again
 * replaces the earlier entry, and the LinkedHashMap keeps that name in its original position.
 */
package dramerex

import ads.signals.AdapterVersionData
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.milliseconds

object AdapterStatusRecorder {
    @JvmStatic
    fun putAdapterStatus(
        adapterStatusMap: LinkedHashMap<String, AdapterStatusEntry>,
        adapterName: String,
        adapterVersion: AdapterVersionData?,
        adapterState: AdapterInitState?,
        latency: Long
    ) {
        adapterStatusMap[adapterName] = AdapterStatusEntry(
            adapterState,
            adapterVersion,
            latency.milliseconds
        )
    }
}
