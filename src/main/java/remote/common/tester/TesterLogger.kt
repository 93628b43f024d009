package remote.common.tester

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * The tester event log under the name that part of the code uses: it records into the same list
 * as [TestEventLogger], which the tester panel shows.
 */
object TesterLogger {
    enum class EventFilter { ALL, AD_ONLY, HIDE_AD }

    @JvmField val lock: Any = TestEventLogger.lock
    @JvmField val events = TestEventLogger.events
    @JvmField val eventsChanged: MutableLiveData<Unit> = TestEventLogger.updates
    @JvmField val instance = this

    @JvmField var currentFilter: EventFilter = EventFilter.ALL
    val filter: EventFilter get() = currentFilter

    /** Whether ad revenue events are listed (the panel's revenue switch). */
    var enabled: Boolean
        get() = TestEventLogger.showAdRevenue
        set(value) { TestEventLogger.showAdRevenue = value }

    @JvmStatic fun log(bundle: Bundle?, eventName: String) = TestEventLogger.log(bundle, eventName)
    @JvmStatic fun logEvent(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun record(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun logSpecial(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun logEvents(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun logBundle(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun logAnalyticsEvent(bundle: Bundle?, eventName: String) = log(bundle, eventName)
}
