package com.chartboost.sdk.impl

import org.json.JSONArray
import java.io.File

/**
 * Durable, file-backed store of pending telemetry event records, keyed by `eventId`.
 *
 * Persistence shape: UTF-8, a JSON array of [TelemetryRecordJson] objects, written to a temp file
 * and then renamed into place. Every failure collapses to a safe default and emits a log.
 */
internal class PendingTelemetryStore(
    storageDir: File,
    /** Eviction cap: the maximum number of pending events kept on disk. When an append would grow
     *  the store past this many events, the oldest are dropped and a log is emitted. Default `200`.
     */
    private val maxSize: Int = DEFAULT_MAX_SIZE,
) {
    private val storeFile = File(storageDir, STORE_FILE_NAME)
    /**
     * Guards each whole read-modify-write cycle, but only within this instance; two instances on
     * one directory are not coordinated.
     */
    private val lock = Any()

    /** All currently-held event records (oldest first). Empty on a fresh / missing / corrupt store. */
    fun getEvents(): List<PersistedEventRecord> =
        synchronized(lock) {
            readFromDisk()
        }

    /** Stores an event durably, replacing a record with the same `eventId`. If the store exceeds
     *  the [maxSize] cap afterwards, evicts the oldest events and emits a log.
     */
    fun appendEvent(record: PersistedEventRecord) =
        synchronized(lock) {
            // Every change rereads the file instead of using a cache, so the disk is the source of
            // truth.
            val current = ArrayList(readFromDisk())
            // Replace any prior copy with the same `eventId`.
            current.removeAll { it.eventId == record.eventId }
            // Adding at the end makes a replaced event count as newest, so it is evicted last.
            current.add(record)
            // Evict oldest until within cap.
            val overage = current.size - maxSize
            if (overage > 0) {
                // Index 0 is oldest. Example: a cap of 200 with 201 records gives an overage of 1,
                // so one record is dropped. A cap of 0 drops even the new record.
                repeat(overage) { current.removeAt(0) }
                TelemetryLog.error(
                    "Pending telemetry event store exceeded cap of $maxSize; dropped $overage " +
                        "oldest event(s).",
                )
            }
            writeToDisk(current)
        }

    /** Remove an event by `eventId`. No-op if absent. */
    fun removeEvent(eventId: String) =
        synchronized(lock) {
            val current = ArrayList(readFromDisk())
            // Rewrites only when something was removed, so removing an absent id never touches the
            // disk.
            if (current.removeAll { it.eventId == eventId }) writeToDisk(current)
        }

    // --- File I/O --------------------------------------------------------------------------

    private fun readFromDisk(): List<PersistedEventRecord> {
        // A missing file is the normal fresh state, so it returns empty without logging.
        if (!storeFile.exists()) return emptyList()
        return try {
            val text = storeFile.readText(Charsets.UTF_8)
            // An empty or whitespace-only file reads as no events, because JSONArray would reject
            // it.
            if (text.isBlank()) return emptyList()
            val array = JSONArray(text)
            val out = mutableListOf<PersistedEventRecord>()
            for (i in 0 until array.length()) {
                // Per-record error collapse: a single unreadable entry is skipped, the rest recovered.
                runCatching { TelemetryRecordJson.fromJson(array.getJSONObject(i)) }
                    .onFailure { failure ->
                        TelemetryLog.error(
                            "Skipping unreadable persisted telemetry event record: " +
                                failure::class.java.simpleName,
                        )
                    }
                    .getOrNull()
                    ?.let { out.add(it) }
            }
            out
        } catch (failure: Exception) {
            // File-level read/parse failure → log and return empty (never throw to the caller).
            TelemetryLog.error(
                "Failed to read pending telemetry event store; starting empty: " +
                    failure::class.java.simpleName,
            )
            emptyList()
        }
    }

    private fun writeToDisk(records: List<PersistedEventRecord>) {
        // Write to a sibling scratch file, then rename it into place.
        val tmp = File(storeFile.parentFile, "${storeFile.name}.tmp")
        try {
            val array = JSONArray()
            for (record in records) array.put(TelemetryRecordJson.toJson(record))
            tmp.writeText(array.toString(), Charsets.UTF_8)
            // `renameTo` reports failure by returning false instead of throwing. On failure: log,
            // discard the scratch file, and leave the previous on-disk list untouched.
            if (!tmp.renameTo(storeFile)) {
                TelemetryLog.error(
                    "Failed to atomically rename pending telemetry event store; " +
                        "on-disk store left unchanged for this write.",
                )
                tmp.delete()
            }
        } catch (failure: Exception) {
            // Write failure → log; on-disk store is left unchanged.
            TelemetryLog.error(
                "Failed to persist pending telemetry event store: " + failure::class.java.simpleName,
            )
            // Best-effort cleanup of the scratch file.
            tmp.delete()
        }
    }

    private companion object {
        const val STORE_FILE_NAME = "chartboost_pending_telemetry_events.json"

        // Default eviction cap; the oldest pending events are dropped when the store exceeds this many.
        const val DEFAULT_MAX_SIZE = 200
    }
}
