/*
 * Runs one of two actions when invoked, chosen by kind: 0 moves the tutorial forward, and any
 * other value delivers a loaded native ad. The meaning of first and second depends on kind, and
 * they are cast without checks, so a mismatched pair throws ClassCastException.
 */
package app.tutorial

import ads.init.NativeAdManager
import ads.init.NativeAdTypeSet
import ads.init.NativeEventNames
import dramerex.l12
import androidx.lifecycle.lifecycleScope
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import kotlinx.coroutines.launch
import logging.Logger2
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import tracking.logTutorialEvent

/** Shared callback for tutorial page actions (kind 0) and native ad load results. */
class TutorialCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Finishes the tutorial on the rate page, otherwise advances from the expected page.
            0 -> {
                val rateTutorialPage = app.tutorial.TutorialPage.RATE
                val activity = second as TutorialActivity
                val expectedPage = first as app.tutorial.TutorialPage

                // On the rate page a pro tutorial just finishes; otherwise isPending makes
                // repeated invocations start finishTutorial only once.
                if (expectedPage == rateTutorialPage) {
                    if (activity.isProTutorial()) {
                        activity.finish()
                    } else if (!activity.isPending) {
                        activity.isPending = true
                        logTutorialEvent(rateTutorialPage, activity.tutorialStyle.value)

                        // finishTutorial waits for reviews, ads, focus and RESUMED state before
                        // showing the interstitial, so it runs in the activity's lifecycle scope
                        // and is cancelled with it.
                        activity.lifecycleScope.launch { finishTutorial(activity) }
                    }
                } else {
                    val viewModel = activity.viewModel
                    // Comparing with expectedPage makes a stale or repeated call a no-op: after
                    // one call advances, a second carrying the same page no longer matches. The
                    // RATE check keeps the ordinal + 1 lookup from stepping past the rate page.
                    if (viewModel.currentPage == expectedPage && viewModel.currentPage != rateTutorialPage) {
                        val nextTutorialPage = app.tutorial.TutorialPage.entries[viewModel.currentPage.ordinal + 1]
                        viewModel.pageState.value = nextTutorialPage

                        if (!activity.isProTutorial()) {
                            logTutorialEvent(expectedPage, activity.tutorialStyle.value)
                        }
                    }
                }
            }
            // Native ad loaded: report it, then hand it to a waiting listener or keep it cached.
            else -> {
                val callback = first as NativeAdManager.LoadCallback
                val ad = second as l12
                val manager = callback.manager
                Logger2.log("NativeAdManager", "native load success")
                val type = callback.adType
                val eventName = NativeEventNames.eventName(type, NativeEventNames.LoadSuccess)
                AnalyticsManager.logEvent(eventName, null)
                TestEventLogger.logEvent(null, eventName)
                Logger2.log("statstics", eventName + ":null")
                // Three outcomes follow. A requestedType outside NativeAdTypeSet drops any waiting
                // listener and caches the ad. With no listener, the ad is also cached. Otherwise
                // the listener gets the ad immediately.
                manager.isLoading = false
                val listener = manager.pendingListener
                if (!NativeAdTypeSet.contains(manager.requestedType)) {
                    manager.pendingListener = null
                    manager.cachedAd = ad
                    manager.cachedLoadCallback = callback
                } else if (listener == null) {
                    manager.cachedAd = ad
                    manager.cachedLoadCallback = callback
                } else {
                    // Falls back to the callback's own adType when no type was requested.
                    callback.resolvedType = manager.requestedType ?: type
                    listener.invoke(ad)
                    manager.pendingListener = null
                }
            }
        }
    }
}
