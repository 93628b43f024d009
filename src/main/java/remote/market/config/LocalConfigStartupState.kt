/*
 * Records the single outcome of startup config loading: only the first complete call counts, and
 * it keeps a copy of the configs only if they arrived before the deadline and are non-empty.
 */
package remote.market.config

internal class LocalConfigStartupState(
    private val deadlineMs: Long,
    private val snapshotAvailable: Boolean,
) {
    var acceptedConfigs: Map<String, String>? = null
        private set
    var isFinished: Boolean = false
        private set
    var isReady: Boolean = false
        private set

    fun complete(configs: Map<String, String>?, nowMs: Long): Boolean {
        if (isFinished) return false
        if (nowMs < deadlineMs && !configs.isNullOrEmpty()) acceptedConfigs = configs.toMap()
        // Ready when configs were accepted or a snapshot can stand in.
        isReady = acceptedConfigs != null || snapshotAvailable
        isFinished = true
        return true
    }
}
