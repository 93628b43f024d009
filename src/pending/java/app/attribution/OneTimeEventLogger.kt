/*
 * Sends an analytics event at most once per event name, tracked by a boolean flag in the
 * "LG_STATUS_SP" shared preferences. The source parameter comes from the current attribution
 * snapshot.
 */
package app.attribution

import android.content.Context
import androidx.core.os.bundleOf
import app.crypto.bridge.ComposeHelpers
import app.ui4.Logger2
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object OneTimeEventLogger {

    /**
     * 每个事件只上报一次，source 为当前归因对应的分组，没有归因时为 failed
     */
    fun logOnce(context: Context, eventName: String) {
        val sp = context.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        // Locks on the object, so concurrent calls for one event cannot both pass the flag check.
        synchronized(this) {
            // Example: event "open" is tracked under the key "v2_1_5_open".
            val fullKey = "v2_1_5_$eventName"
            if (sp.getBoolean(fullKey, false)) return
            val attribution = AttributionUtils.attribution
            // The group is derived from the snapshot's campaign on each call; a snapshot with a
            // null campaign still goes to createGroup.
            val style_group = if (attribution != null) ComposeHelpers.createGroup(attribution.campaign).name else "failed"
            // commit 并检查是否成功，失败则下次重试
            val success = sp.edit().putBoolean(fullKey, true).commit()
            if (!success) return
            val params = bundleOf("source" to style_group)
            AnalyticsManager.logEvent(eventName, params)
            TesterLogger.log(params, eventName)
            val keyAndParams = "$eventName:$params"
            Logger2.logDebug("statstics", keyAndParams)
        }
    }
}
