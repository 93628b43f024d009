/*
 * Tracks one interstitial ad unit: the loaded ad, an in-progress flag, optional listeners and a
 * weak reference to a hosting activity. load refuses to start while a load runs or an ad is held,
 * and otherwise defers an ActionRunner through SdkReadyGate. bindActivity registers lifecycle
 * callbacks that adopt an activity and release it when it pauses while finishing.
 */
package ads.banner.check

import dramerex.Oooo000_2
import dramerex.o0O000o_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tasks.PostedAction
import app.ui4.Logger2
import app.ui4.MainThread
import app.ui4.isSupportedActivity
import app.remote.ui.ActionRunner
import java.lang.ref.WeakReference
import ads.fullscreen.FullScreenAd

class InterstitialAdController(
    val adUnitId: String,
    val adName: String
) {
    /**
     * Volatile so that the guards in load see writes made on other threads.
     */
    @Volatile
    var loadedAd: FullScreenAd? = null

    @Volatile
    var loadInProgress = false

    var responseCallback: AdResponseCallback? = null
    var eventListener: AdEventListener? = null

    var activityRef: WeakReference<Activity?> = WeakReference(null)
    var applicationRef: WeakReference<Application?>? = null
    /**
     * While this is true, a finishing pause posts no PostedAction; the pause handler sets it to
     * true before posting, so only one task is posted per false period.
     */
    var needsReset = true

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Pauses of other activities, and pauses of the tracked one without isFinishing set,
            // are ignored.
            if (activity == this@InterstitialAdController.activityRef.get() && activity.isFinishing) {
                if (!this@InterstitialAdController.needsReset) {
                    this@InterstitialAdController.needsReset = true
                    MainThread.mainHandler.postDelayed(PostedAction(16, this@InterstitialAdController), 10L)
                }
                // The callbacks unregister themselves and drop the weak reference, so the finished
                // activity is not retained.
                activity.application.unregisterActivityLifecycleCallbacks(this)
                this@InterstitialAdController.activityRef.clear()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the first created activity for which isSupportedActivity is false is adopted;
            // later ones are ignored while the reference still holds an activity.
            if (this@InterstitialAdController.activityRef.get() == null &&
                !isSupportedActivity(activity)
            ) {
                this@InterstitialAdController.activityRef = WeakReference(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    fun load() {
        // Each guard logs through Oooo000_2 and returns, so repeated calls start no second load.
        if (this.loadInProgress) {
            val logger = Logger2.instance
            Oooo000_2.OooO0oO(
                adName,
                " loadInProgress",
                logger,
                "InterstitialAdController"
            )
            return
        }
        if (this.loadedAd != null) {
            val logger = Logger2.instance
            Oooo000_2.OooO0oO(
                adName,
                " already load",
                logger,
                "InterstitialAdController"
            )
            return
        }

        // The ActionRunner waits until the ads SDK reports that it is initialized, and is then
        // posted to the main thread.
        SdkReadyGate.runWhenReady(ActionRunner(28, this))
    }

    fun bindActivity(activity: Activity) {
        val application = activity.application
        this.applicationRef = WeakReference<Application?>(application)
        application?.registerActivityLifecycleCallbacks(this.lifecycleCallbacks)
        // The o0O000o_2 task runs on the activity's UI thread after registration.
        activity.runOnUiThread(o0O000o_2(17, this, activity))
    }
}
