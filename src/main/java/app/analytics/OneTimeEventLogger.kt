package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import common.GroupPicker
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

object OneTimeEventLogger {
    /**
     * Runs [block] once per install for [key]: the flag in LG_STATUS_SP is committed
     * synchronously first, and the block runs only if that write succeeds.
     */
    fun markOnce(key: String, block: () -> Unit) =
        markOnce(com.dalvevan.lg.remote.app.LGApplication.getInstance(), key, block)

    private fun markOnce(context: Context, key: String, block: () -> Unit) {
        val prefs = context.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        synchronized(this) {
            if (!prefs.getBoolean(key, false) && prefs.edit().putBoolean(key, true).commit()) block()
        }
    }

    /** Each event name fires at most once, under its "v2_1_5_" flag (see [markOnce]). */
    fun logOnce(context: Context, eventName: String) {
        markOnce(context, "v2_1_5_$eventName") {
            val snapshot = DurationBuckets.cachedSnapshot
            // Without an attribution snapshot the source is reported as "failed".
            val source = snapshot?.let { GroupPicker.pick(it.campaign).groupId } ?: "failed"
            val params = bundleOf("source" to source)
            AnalyticsManager.logEvent(eventName, params)
            TestEventLogger.logEvent(params, eventName)
            Logger2.log("statstics", "$eventName:$params")
        }
    }
}
