package app.ads3

import activities.AttachTask
import dramerex.o0OO00o0_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.LazyAdTask
import java.lang.ref.WeakReference
import listeners.InterstitialAdHandle
import utils.Logger
import utils.MainHandler
import utils.ViewAnimator

class InterstitialAdController(
    val adUnitId: String,
    val logTag: String
) {
    @Volatile
    var loadInProgress = false

    @Volatile
    var interstitialAd: InterstitialAdHandle? = null

    /**
     * This starts true, so a finishing activity posts no teardown until it is set false.
     */
    var destroyed = true

    var applicationRef: WeakReference<Application>? = null
    var activityRef = WeakReference<Activity>(null)

    var loadingHandler: AdCallback2? = null
    var eventListener: InterstitialEventListener? = null

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // Only the tracked activity, and only while it is finishing, ends the session. Other
            // pauses are ignored.
            if (activity !== activityRef.get() || !activity.isFinishing()) {
                return
            }

            if (!destroyed) {
                // The flag is set before posting so a repeated pause cannot post the delayed task
                // twice.
                destroyed = true
                MainHandler.handler.postDelayed(o0OO00o0_2(3, this@InterstitialAdController), 10L)
            }

            // After this, callbacks stop until attach registers them again. The cleared reference
            // then lets onActivityCreated track a new activity.
            activity.application.unregisterActivityLifecycleCallbacks(this)
            activityRef.clear()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The first non-excluded activity is kept, and later ones do not replace it while it
            // is still referenced.
            if (activityRef.get() == null && !ViewAnimator.isExcluded(activity)) {
                activityRef = WeakReference(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    fun load() {
        if (loadInProgress) {
            Logger.debug("InterstitialAdController", logTag + " loadInProgress")
            return
        }

        if (interstitialAd != null) {
            Logger.debug("InterstitialAdController", logTag + " already load")
            return
        }

        enqueue(LazyAdTask(4, this))
    }

    fun attach(activity: Activity) {
        applicationRef = WeakReference(activity.application)
        applicationRef?.get()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        activity.runOnUiThread(AttachTask(2, this, activity))
    }
}
