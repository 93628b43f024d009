/*
 * Decides whether to show an in-app rating prompt, either the Play in-app review flow or a custom
 * RateUsDialog, and whether to show a remote interstitial ad after remote actions. A remote config
 * plan (fast, stabilize or none) picks which prompt each trigger Type may open. Per-version
 * history of prompt days is kept as JSON in a preferences store, so each prompt appears at most
 * once per day and only a few times per version. init must run before show, which reports its
 * outcome once through a stored listener that checkRemoteRate uses to decide on the ad.
 */
package com.dalvevan.lg.remote.utils

import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.dalvevan.lg.remote.ui.dialog.AdLoadingDialog
import com.dalvevan.lg.remote.ui.view.RateUsDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import ads.FeatureFlags
import ads.RemoteInterAd

import base.ActivityTracker
import base.BaseActivity

import helper.ActivityUtils
import helper.GsonUtils
import helper.PrefsStore

import tracking.AMClicker

import remote.common.utils.DeviceUtils
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

object AppReviewUtil {
    private const val TAG = "AppReviewUtil"
    private const val SP_NAME = "AppReview"
    private const val SP_DATA = "AppReview_Data"
    /**
     * Assigned only in init; saving through it before init would throw because the property is
     * lateinit.
     */
    private lateinit var sp: PrefsStore

    enum class Type {
        CONNECT,
        CAST,
        REMOTE_3,
        REMOTE_10
    }

    enum class RatePlanType {
        NONE, FAST, STABILIZE
    }

    /**
     * Both lists hold one yyyy-MM-dd string per day a prompt was shown: gpDateList for the Play
     * review flow and customDataList for RateUsDialog.
     */
    data class AppReviewBean(
        var firstOpenTime: String,
        var version: Int,
        val gpDateList: ArrayList<String> = arrayListOf(),
        val customDataList: ArrayList<String> = arrayListOf()
    )

    /**
     * Stays null until init loads or creates it; every launch path treats null as "don't show".
     */
    private var data: AppReviewBean? = null
    /**
     * Holds the caller's callback for the show call in progress; a new show call replaces one that
     * has not fired yet.
     */
    private var completeListener: ((Boolean) -> Unit)? = null

    /**
     * Called once per remote action; the counter is shared with FeatureFlags and counts actions
     * across the process.
     */
    fun checkRemoteRate(onComplete: (() -> Unit)? = null) {
        FeatureFlags.dumpCnt++
        // An interstitial is due every reviewFrequency remote actions
        val showAdFlag = if (FeatureFlags.reviewFrequency != 0) {
            // With reviewFrequency 5, actions 5, 10 and 15 reach the interval because the count
            // divides evenly.
            val reachInterval = FeatureFlags.dumpCnt % FeatureFlags.reviewFrequency == 0 &&
                FeatureFlags.isRemoteInterAdEnabled()
            FeatureFlags.shouldShowAtSpecificCount() && reachInterval
        } else {
            false
        }
        // Only the 3rd and 10th actions try a review, and the ad is then allowed only if no review
        // was shown (the listener got false), so the two never stack.
        when (FeatureFlags.dumpCnt) {
            3 -> show(Type.REMOTE_3) { showRemoteReviewFailed ->
                showRemoteInterAd(showAdFlag && !showRemoteReviewFailed)
                onComplete?.invoke()
            }

            10 -> show(Type.REMOTE_10) { showRemoteReviewFailed ->
                showRemoteInterAd(showAdFlag && !showRemoteReviewFailed)
                onComplete?.invoke()
            }

            else -> {
                showRemoteInterAd(showAdFlag)
                onComplete?.invoke()
            }
        }
    }

    /**
     * Loads saved history or starts a new one, then writes it back so the stored version and day
     * are always current.
     */
    fun init(context: Context) {
        sp = PrefsStore(context, SP_NAME)
        val str = sp.getString(SP_DATA, "")
        if (str.isEmpty()) {
            data = AppReviewBean(getToDay(), DeviceUtils.getVersionCode(context))
        } else {
            // A parse failure leaves data unchanged, so with no earlier data every prompt is
            // refused and nothing is saved.
            val bean: AppReviewBean? = try {
                GsonUtils.gson.fromJson<AppReviewBean>(str, object : TypeToken<AppReviewBean>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                val nowVersion = DeviceUtils.getVersionCode(context)
                // A new app version starts the review history over
                if (bean.version != nowVersion) {
                    bean.version = nowVersion
                    bean.gpDateList.clear()
                    bean.customDataList.clear()
                }
                data = bean
            }
        }
        savaData()
    }

    fun show(type: Type, completeListener: ((Boolean) -> Unit)? = null) {
        // Stored before dispatch because every branch ends in notifyComplete, sometimes
        // asynchronously after the review flow or dialog finishes.
        this.completeListener = completeListener
        when (getRatePlan()) {
            RatePlanType.NONE -> {
                notifyComplete(false)
            }

            RatePlanType.FAST -> {
                fastPlan(type)
            }

            RatePlanType.STABILIZE -> {
                stabilizePlan(type)
            }
        }
    }

    /**
     * Under the fast plan, CAST and REMOTE_3 open the custom dialog, CONNECT opens the Play flow,
     * and REMOTE_10 shows nothing.
     */
    private fun fastPlan(type: Type) {
        when (type) {
            Type.CAST, Type.REMOTE_3 -> launchCustomReview(type)
            Type.CONNECT -> launchInAppReview()
            Type.REMOTE_10 -> notifyComplete(false)
        }
    }

    /**
     * Under the stabilize plan, only CAST (custom dialog) and REMOTE_10 (Play flow) can prompt.
     */
    private fun stabilizePlan(type: Type) {
        when (type) {
            Type.CAST -> launchCustomReview(type)
            Type.REMOTE_10 -> launchInAppReview()
            else -> notifyComplete(false)
        }
    }

    /**
     * Matching ignores case; an unset or unknown value yields NONE, which disables all prompts.
     */
    private fun getRatePlan(): RatePlanType {
        val plan = ConfigManager.getString("lg_remote_rate_plan")
        return when {
            plan.equals("fast", true) -> RatePlanType.FAST
            plan.equals("stabilize", true) -> RatePlanType.STABILIZE
            else -> RatePlanType.NONE
        }
    }

    /**
     * Day-level strings make contains() a once-per-calendar-day check.
     */
    private fun getToDay(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun launchCustomReview(type: Type) {
        if (data == null) {
            notifyComplete(false)
            return
        }
        when (type) {
            Type.CAST -> {
                // CAST prompts on at most 3 distinct days: with entries for two earlier days it
                // shows, and with three it stops.
                if (data!!.customDataList.size >= 3 || data!!.customDataList.contains(
                        getToDay()
                    )
                ) {
                    notifyComplete(false)
                } else {
                    showCustom()
                }
            }

            Type.REMOTE_3 -> {
                // REMOTE_3 only prompts after CAST-style prompts already used 3 or 4 days, so the
                // custom list can reach 5 entries.
                if (data!!.customDataList.size.let { it in 3..4 } && !data!!.customDataList.contains(
                        getToDay()
                    )
                ) {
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
        val bean = data
        if (bean == null) {
            notifyComplete(false)
            return
        }
        // The Play flow is asked for on at most 3 days per app version, once per day.
        if (bean.gpDateList.size >= 3 || bean.gpDateList.contains(getToDay())) {
            notifyComplete(false)
            return
        }
        val activity = ActivityTracker.getTopActivity() ?: run {
            notifyComplete(false)
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow()
            .addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // Counted and saved as shown whenever the launch task completes, since the
                    // Play API does not reveal whether a review was left.
                    flow.addOnCompleteListener {
                        AnalyticsManager.logEvent("rate_gp", null)
                        AMClicker.logEvent(null, "rate_gp")
                        bean.gpDateList.add(getToDay())
                        data = bean
                        savaData()
                        notifyComplete(true)
                    }
                    flow.addOnFailureListener {
                        Log.e(TAG, "flow failed", it)
                    }
                } else {
                    notifyComplete(false)
                }
            }
    }

    /**
     * Clearing the listener makes each show call report at most once.
     */
    private fun notifyComplete(showSuccess: Boolean) {
        completeListener?.invoke(showSuccess)
        completeListener = null
    }

    private fun savaData() {
        data?.let {
            val json: String? = try {
                GsonUtils.gson.toJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Writes only when serialization succeeded, so a failure keeps the previous saved
            // JSON.
            json?.let {
                sp.putString(SP_DATA, json)
            }
        }
    }

    private fun showCustom() {
        val activity = ActivityTracker.getTopActivity()
        if (activity == null) {
            notifyComplete(false)
            return
        }
        // The dialog is shown only on a BaseActivity whose fragment manager's Oooo0o0() is false;
        // otherwise the prompt is refused.
        if (activity is BaseActivity) {
            if (!activity.supportFragmentManager.Oooo0o0()) {
                val rateUsDialog = RateUsDialog()
                rateUsDialog.onCompleteListener = {
                    notifyComplete(true)
                }
                rateUsDialog.show(activity.supportFragmentManager, "RateUsDialog")
                // Recorded when the dialog is opened rather than when it closes, so the day counts
                // even if the user dismisses it.
                data?.customDataList?.add(getToDay())
                savaData()
                return
            }
        }
        notifyComplete(false)
    }

    private fun showRemoteInterAd(showAdFlag: Boolean) {
        if (showAdFlag && FeatureFlags.isRemoteInterAdEnabled()) {
            AnalyticsManager.logEvent("remote_user_trigger", null)
            AMClicker.logEvent(null, "remote_user_trigger")
            // Any pending countdown on the ad is stopped before a new attempt.
            RemoteInterAd.countDownTimer?.cancel()
            val activity = ActivityTracker.getTopActivity() as? FragmentActivity
            if (activity != null && ActivityUtils.isValid(activity)) {
                // Only show the loading dialog when an ad is already loaded
                if (RemoteInterAd.adLoader?.ad != null) {
                    RemoteInterAd.loadingDialog?.dismiss()
                    RemoteInterAd.loadingDialog = AdLoadingDialog()
                    RemoteInterAd.loadingDialog?.setCountDownFinishListener {
                        RemoteInterAd.showAd(activity)
                    }
                    RemoteInterAd.loadingDialog?.showSafely(activity.supportFragmentManager)
                }
            }
            // With no loader yet, loading starts so a later remote action can show the ad.
            if (RemoteInterAd.adLoader == null) {
                RemoteInterAd.loadAd()
            }
        }
    }

}
