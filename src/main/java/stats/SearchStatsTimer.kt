package stats

import android.os.SystemClock

/**
 * Times a device search: the Application builds it before discovery starts (warmup) and starts it
 * when the first SSDP search goes out; elapsedMillis() is the time since then.
 */
class SearchStatsTimer {
    @Volatile
    var startedAt = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun elapsedMillis(): Long = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt

    companion object {
        /** Builds the connection manager's timer before the search starts, so starting it later costs nothing. */
        @JvmStatic
        fun warmup() {
            app.tasks.ConnectionManager.searchStatsTimer
        }
    }
}
