package tracking

import android.os.Bundle
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/** Records the ad-flow events of the screens in the tester's event log. */
object EventTracker {
    @JvmStatic
    fun track(event: Any) {
        TestEventLogger.log(null, event.toString().lowercase())
    }

    /** An analytics event with its parameters (the paywall's view events), also in the tester's log. */
    @JvmStatic
    fun track(name: String, params: Bundle?) {
        AnalyticsManager.logEvent(name, params)
        TestEventLogger.logEvent(params, name)
    }
}
