/*
 * Decides when to ask for an app rating and when to show a remote-screen interstitial, keeping a
 * per-version history of prompts in preferences. init loads or creates an AppReviewBean. show then
 * combines the remote lg_remote_rate_plan value with the trigger Type to pick the Play in-app
 * review flow, RateUsDialog or nothing. Results reach the stored listener through notifyComplete,
 * except the early return in show, which answers true directly. checkRemoteRate and
 * checkRemoteInterstitial advance a shared ad counter, and init must run before anything saves.
 */
package com.dalvevan.lg.remote.infra.util

import android.app.Activity
import android.content.Context
import ads.init.AdConfig2
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ui5.ActivityTracker
import appcore.AdHostActivity
import tutorial.TutorialStateHolder
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.gson.reflect.TypeToken
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManagerFactory
import remote.common.tester.TestEventLogger
import remote.common.ui.BaseBindingActivity
import remote.common.utils.DeviceUtils
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.ui4.GsonHolder
import app.ui4.Logger2
import util.PreferenceStore
import util.ViewAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppReviewUtil {
    private const val TAG = "AppReviewUtil"
    private const val SP_NAME = "AppReview"
    private const val SP_DATA = SP_NAME + "_Data"

    /**
     * Set only by init; savaData uses it, so init must run before any save.
     */
    private lateinit var sp: PreferenceStore

    /**
     * Stays null if the stored JSON cannot be parsed; the review launchers then report false and
     * savaData writes nothing.
     */
    private var data: AppReviewBean? = null

    /**
     * Cleared after notifyComplete so each result is delivered once; a new show call replaces one
     * still waiting.
     */
    private var completeListener: ((Boolean) -> Unit)? = null

    /**
     * Kept in memory only, so it restarts at zero with the process; only the 3rd and 10th
     * checkRemoteRate calls lead to a prompt.
     */
    private var remoteReviewCount = 0
    /**
     * True from requesting a Play review until the request fails or the launched flow completes;
     * meanwhile show answers true at once.
     */
    var isSystemReviewInProgress: Boolean = false
        private set

    /**
     * With nothing stored, creates a bean with today's date and the current version code and saves
     * it, fixing the first-open date at the first run.
     */
    fun init(context: Context) {
        sp = PreferenceStore(
            context,
            SP_NAME
        )
        val jsonData = sp.preferences.getString(SP_DATA, "")
        if (jsonData.isNullOrEmpty()) {
            val newBean = AppReviewBean(getToDay(), DeviceUtils.getVersionCode(context))
            data = newBean
        } else {
            // A parse failure leaves data unchanged, so on a first init it stays null.
            val bean: AppReviewBean? = try {
                GsonHolder.gson.fromJson<AppReviewBean>(jsonData, object : TypeToken<AppReviewBean>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            bean?.let {
                val curVersion = DeviceUtils.getVersionCode(context)
                // A new app version starts the review history over
                if (it.version != curVersion) {
                    it.version = curVersion
                    it.gpDateList.clear()
                    it.customDataList.clear()
                }
                data = it
            }
        }
        savaData()
    }

    /**
     * Advances the ad counter and, on the 3rd and 10th calls, goes through show instead of showing
     * the ad directly; on other calls it runs callback here.
     */
    fun checkRemoteRate(callback: (() -> Unit)? = null) {
        val interval = AdConfig2.interstitialThreshold
        AdConfig2.firstAdLock.timestamp += 1

        val adCount = AdConfig2.firstAdLock.timestamp
        // Example: threshold 5 with the counter moving from 9 to 10 gives 10 % 5 == 0, so the ad
        // is due if isInterstitialThresholdEnabled also holds; a threshold of 0 or less never
        // shows one.
        val shouldShowAd = interval > 0 && adCount % interval == 0L && AdConfig2.isInterstitialThresholdEnabled()

        remoteReviewCount++
        val type = when (remoteReviewCount) {
            3 -> {
                Type.REMOTE_3
            }

            10 -> {
                Type.REMOTE_10
            }

            else -> {
                showRemoteInterAd(shouldShowAd)
                callback?.invoke()
                return
            }
        }

        // Each invoker is passed to show as its Boolean listener, carrying callback and
        // shouldShowAd along.
        @Suppress("UNCHECKED_CAST")
        show(type, (if (type == Type.REMOTE_3) {
            app.support.ReviewFlagInvoker(callback, shouldShowAd)
        } else {
            app.support.ReviewDialogInvoker(callback, shouldShowAd)
        }) as (Boolean) -> Unit)
    }

    /**
     * Shows the due ad only when ok is false; ok is true after a completed prompt or when show
     * returned early because a review or ad was already up.
     */
    fun onRemote3RateComplete(shouldShowAd: Boolean, callback: (() -> Unit)?, ok: Boolean) {
        val morethanthreshold = shouldShowAd && !ok
        showRemoteInterAd(morethanthreshold)
        callback?.invoke()
    }
    fun onRemote10RateComplete(shouldShowAd: Boolean, callback: (() -> Unit)?, ok: Boolean) {
        val morethanthreshold = shouldShowAd && !ok
        showRemoteInterAd(morethanthreshold)
        callback?.invoke()
    }

    /**
     * Same counter and threshold test as checkRemoteRate, with no review step.
     */
    fun checkRemoteInterstitial() {
        val interval = AdConfig2.interstitialThreshold
        AdConfig2.firstAdLock.timestamp += 1

        val adCount = AdConfig2.firstAdLock.timestamp
        val shouldShowAd = interval > 0 && adCount % interval == 0L && AdConfig2.isInterstitialThresholdEnabled()
        showRemoteInterAd(shouldShowAd)
    }

    /**
     * Skipped when no FragmentActivity is resumed or ViewAnimator.isAvailable rejects it.
     */
    private fun showRemoteInterAd(shouldShowAd: Boolean) {
        if (shouldShowAd) {
            val currentActivity = ActivityTracker.getResumedActivity() as? FragmentActivity
            currentActivity?.let {
                if (ViewAnimator.isAvailable(currentActivity)) {
                    InterstitialAdManager.showAdNoCallback(
                        currentActivity,
                        AdPlacement.RemoteKey
                    )
                }
            }
        }
    }

    fun show(type: Type, completeListener: ((Boolean) -> Unit)? = null) {
        if (isSystemReviewInProgress || InterstitialAdManager.isAdShowing()) {
            completeListener?.invoke(true)
            return
        }
        this.completeListener = completeListener

        when (getRatePlan()) {
            RatePlanType.NONE -> notifyComplete(false)
            RatePlanType.FAST -> fastPlan(type)
            RatePlanType.STABILIZE -> stabilizePlan(type)
        }
    }

    private fun notifyComplete(state: Boolean) {
        completeListener?.invoke(state)
        completeListener = null
    }

    private fun savaData() {
        data?.let {
            val json = try {
                GsonHolder.gson.toJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (json != null) {
                sp.putString(SP_DATA, json)
            }
        }
    }

    /**
     * Case-insensitive match; any other value, including an empty one, turns prompts off.
     */
    private fun getRatePlan(): RatePlanType {
        val plan = ConfigManager.getString("lg_remote_rate_plan")
        return when {
            plan.equals("fast", ignoreCase = true) -> RatePlanType.FAST
            plan.equals("stabilize", ignoreCase = true) -> RatePlanType.STABILIZE
            else -> RatePlanType.NONE
        }
    }

    /**
     * Connecting asks for the Play review, casting and the 3rd remote action use the custom
     * dialog, and the 10th shows nothing.
     */
    private fun fastPlan(type: Type) {
        when (type) {
            Type.CONNECT -> {
                launchInAppReview()
            }

            Type.CAST, Type.REMOTE_3 -> {
                launchCustomReview(type)
            }

            Type.REMOTE_10 -> {
                notifyComplete(false)
            }
        }
    }

    /**
     * Only casting uses the custom dialog and only the 10th remote action asks for the Play
     * review.
     */
    private fun stabilizePlan(type: Type) {
        when (type) {
            Type.CONNECT, Type.REMOTE_3 -> {
                notifyComplete(false)
            }

            Type.CAST -> {
                launchCustomReview(type)
            }

            Type.REMOTE_10 -> {
                launchInAppReview()
            }
        }
    }

    private fun launchCustomReview(type: Type) {
        val bean = data
        if (bean == null) {
            notifyComplete(false)
            return
        }

        when (type) {
            Type.CAST -> {
                // At most one prompt a day; CAST covers the first three days, list sizes 0 to 2.
                if (bean.customDataList.size < 3 && !bean.customDataList.contains(getToDay())) {
                    showCustom()
                } else {
                    notifyComplete(false)
                }
            }

            Type.REMOTE_3 -> {
                // REMOTE_3 continues at sizes 3 and 4, so the dialog stops after five recorded
                // days in all.
                if (bean.customDataList.size in 3..4 && !bean.customDataList.contains(getToDay())) {
                    showCustom()
                } else {
                    notifyComplete(false)
                }
            }

            else -> {
                notifyComplete(false)
            }
        }
    }

    private fun launchInAppReview() {
        if (isSystemReviewInProgress) {
            notifyComplete(false)
            return
        }

        // rate_visited comes from showTutorialReview; together with firstOpenTime being today,
        // this skips the prompt on the first day once the tutorial has offered one.
        val visited = TutorialStateHolder.stateOrNull?.preferences?.getBoolean("rate_visited", false) ?: false
        // app.util2.AppHelpers.isSameDay (merged class) un-merged: shown today once the tutorial was visited.
        if (visited && data?.firstOpenTime == getToDay()) {
            notifyComplete(false)
            return
        }

        val bean = data
        if (bean == null) {
            notifyComplete(false)
            return
        }

        // At most three Play review days per version and one per day; for example, two recorded
        // days with today absent starts the flow.
        if (bean.gpDateList.size < 3 && !bean.gpDateList.contains(getToDay())) {
            val currentActivity = ActivityTracker.getResumedActivity()
            if (currentActivity == null) {
                notifyComplete(false)
                return
            }
            currentActivity?.let {
                // Set before the async request so overlapping show and showTutorialReview calls
                // are turned away until a callback clears it.
                isSystemReviewInProgress = true
                val manager = ReviewManagerFactory.create(it)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    onInAppReviewFlowReady(manager, it, bean, task)
                }
            }
        } else {
            notifyComplete(false)
        }
    }

    /**
     * Listener-free Play review offer; throws when tutorial state is missing, and sets
     * rate_visited before any other check.
     */
    fun showTutorialReview(activity: FragmentActivity) {
        val holder = TutorialStateHolder.stateOrNull
            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")
        holder.preferences.edit().putBoolean("rate_visited", true).apply()

        val bean = data ?: return
        val currentDate = getToDay()

        // Unlike launchInAppReview there is no three-day cap, only the one-per-day check.
        if (isSystemReviewInProgress || bean.gpDateList.contains(currentDate)) return

        isSystemReviewInProgress = true

        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            // Abandons the flow, clearing the flag, when the request failed, the activity is not
            // resumed, the tutorial counter is not positive, or the tutorial is completed or its
            // state is gone.
            if (!it.isSuccessful ||
                activity.isFinishing ||
                activity.isDestroyed ||
                !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
                TutorialStateHolder.counter <= 0 ||
                TutorialStateHolder.stateOrNull?.preferences?.getBoolean("completed", false) != false
            ) {
                isSystemReviewInProgress = false
                return@addOnCompleteListener
            }

            val reviewInfo = it.result
            manager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener { flow -> onTutorialFlowResult(bean, currentDate, flow) }
        }
    }

    /**
     * Clears the flag for any outcome; on success records today once, preferring current data over
     * the captured bean, and logs rate_gp.
     */
    private fun onTutorialFlowResult(
        bean: AppReviewBean,
        currentDate: String,
        task: Task<*>,
    ) {
        isSystemReviewInProgress = false

        if (task.isSuccessful) {
            val displayData = if (data != null) data else bean
            displayData?.let {
                if (!it.gpDateList.contains(currentDate)) {
                    it.gpDateList.add(currentDate)
                }
                data = it
                savaData()
            }

            AnalyticsManager.logEvent("rate_gp", null)
            TestEventLogger.record(null, "rate_gp")
            Logger2.log("statstics", "rate_gp:null")
        }
    }

    /**
     * Launches the flow for a ready ReviewInfo; the failure listener only logs.
     */
    private fun launchInAppReview(
        reviewResult: ReviewInfo,
        manager: ReviewManager,
        activity: Activity,
        bean: AppReviewBean,
    ) {
        val flow = manager.launchReviewFlow(activity, reviewResult)
        flow.addOnCompleteListener { task -> onInAppReviewFlowComplete(bean, task) }
        flow.addOnFailureListener { e -> onInAppReviewFlowFailed(e) }
    }

    private fun onInAppReviewFlowReady(
        manager: ReviewManager,
        activity: Activity,
        bean: AppReviewBean,
        task: Task<*>,
    ) {
        if (task.isSuccessful) {
            Logger2.log(TAG, "task is successful")
            val reviewResult = task.result as ReviewInfo
            launchInAppReview(reviewResult, manager, activity, bean)
        } else {
            isSystemReviewInProgress = false
            Logger2.log(TAG, "!! (task is successful)")
            notifyComplete(false)
        }
    }

    /**
     * Appends today without a duplicate check, since launchInAppReview only starts when today is
     * absent, then saves and reports true.
     */
    private fun onInAppReviewFlowComplete(bean: AppReviewBean, task: Task<*>) {
        isSystemReviewInProgress = false
        Logger2.log(TAG, "flow complete. Success")

        AnalyticsManager.logEvent("rate_gp", null)
        TestEventLogger.record(null, "rate_gp")
        Logger2.log("statstics", "rate_gp:null")

        bean.gpDateList.add(getToDay())
        data = bean
        savaData()
        notifyComplete(true)
    }

    /**
     * Year-month-day strings, so equality means the same calendar day in the device time zone;
     * every date list and firstOpenTime compares this way.
     */
    private fun getToDay(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    private fun onInAppReviewFlowFailed(e: Exception) {
        Logger2.logError(TAG, "flow failed", e)
    }

    /**
     * Needs a resumed AdHostActivity or BaseBindingActivity; any other case reports false.
     */
    private fun showCustom() {
        val currentActivity = ActivityTracker.getResumedActivity()
        if (currentActivity == null) {
            notifyComplete(false)
            return
        }

        if (currentActivity is AdHostActivity || currentActivity is BaseBindingActivity<*>) {
            // Both accepted activity types must also be AppCompatActivity, or this cast throws.
            val fragmentActivity: FragmentActivity = currentActivity as AppCompatActivity
            val fragmentManager = fragmentActivity.supportFragmentManager

            // Showing a DialogFragment after state is saved throws, so that case falls through to
            // false.
            if (!fragmentManager.isStateSaved) {
                val dialog = RateUsDialog().apply {
                    setOnCompleteListener { onCustomDialogResult() }
                }
                dialog.show(fragmentManager, "RateUsDialog")

                // The day counts as used when the dialog is shown, not when it is answered;
                // onCustomDialogResult later reports true.
                data?.let {
                    it.customDataList.add(getToDay())
                    savaData()
                }
                return
            }
        }
        notifyComplete(false)
    }

    private fun onCustomDialogResult() {
        notifyComplete(true)
    }

    enum class RatePlanType {
        NONE, FAST, STABILIZE
    }

    enum class Type {
        CONNECT, CAST, REMOTE_3, REMOTE_10
    }

    /**
     * Stored as JSON under SP_DATA; gpDateList holds Play review days and customDataList custom
     * dialog days, both cleared on a version change.
     */
    data class AppReviewBean(
        var firstOpenTime: String,
        var version: Int,
        val gpDateList: ArrayList<String> = ArrayList(),
        val customDataList: ArrayList<String> = ArrayList(),
    )
}
