package tracking

import remote.common.tester.TestEventLogger

/** Records the ad-flow events of the screens in the tester's event log. */
object EventTracker {
    @JvmStatic
    fun track(event: Any) {
        TestEventLogger.log(null, event.toString().lowercase())
    }
}
