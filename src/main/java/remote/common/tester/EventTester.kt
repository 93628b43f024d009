package remote.common.tester

import android.os.Bundle

/** The tester event log under the name the settings and Roku receiver code use. */
object EventTester {
    @JvmStatic fun record(bundle: Bundle?, eventName: String) = TestEventLogger.log(bundle, eventName)
    @JvmStatic fun track(bundle: Bundle?, eventName: String) = TestEventLogger.log(bundle, eventName)
}
