/*
 * Shows the launch screen, reports launch analytics, starts a consent info update, then opens
 * either MainActivity or BrazilNotOpenActivity. onCreate may load a splash banner, builds a
 * countdown whose length comes from remote config, logs deep-link and last-logon events, and sets
 * brazilNotOpen from a matching view intent. When open ads are enabled, the timer runs while
 * OpenAdManager loads with adCallback. Otherwise proceedToMain(true) runs at once. The proceeded
 * flag lets only the first proceedToMain call navigate, and countDownTimer must be assigned before
 * that call.
 */
package com.dalvevan.lg.remote.ui.activity

import ads.AdController
import ads.OpenAdManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import app.AdTracker
import app.AdTracker.BannerLoadMode
import app.AppState
import callback.SplashAdCallback
import com.airbnb.lottie.LottieDrawable
import com.dalvevan.lg.remote.databinding.ActivitySplashBinding
import com.dalvevan.lg.remote.ui.view.BannerAdView
import com.google.android.gms.internal.consent_sdk.zza
import consent.ConsentState
import consent.ConsentUpdateListener
import insets.EdgeInsets
import listeners.ConsentErrorListener
import network.NetworkUtil
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import tracking.EventReporter
import ump.ConsentParams
import utils.MainHandler

class SplashActivity: TransparentStatusBarBindingActivity<ActivitySplashBinding>() {

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * Assigned in onCreate before any proceedToMain call. onDestroy checks isInitialized because
     * the activity can be destroyed before the assignment.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Latch set by the first proceedToMain call so later calls return without navigating again.
     */
    var proceeded = false
    /**
     * Read inside the posted navigation block, so its value when the block runs picks the
     * destination activity.
     */
    var brazilNotOpen = false
    val adCallback = SplashAdCallback(this)

    val tag = "SplashActivity"
    /**
     * While true, the timer expiring does not navigate.
     */
    var timerFinishBlocked = false

    /**
     * Uses the bottom inset as the banner's bottom margin, keeping the banner clear of the system
     * bar area.
     */
    override fun onInsetsApplied(insets: EdgeInsets) {
        binding.bannerAd.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom
        }
    }

    /**
     * Cancels the timer so its onFinish cannot trigger a second navigation, then posts the
     * navigation to the main handler after 2000 ms when delayed is true and 0 ms otherwise.
     * finish() removes the splash from the back stack.
     */
    fun proceedToMain(delayed: Boolean) {
        if (proceeded) return
        proceeded = true
        countDownTimer.cancel()

        val delay = if (delayed) 2000L else 0L

        MainHandler.handler.postDelayed({
            if (brazilNotOpen) {
                startActivity(
                    Intent(this@SplashActivity, BrazilNotOpenActivity::class.java)
                )
                finish()
            } else {
                startActivity(
                    Intent(this@SplashActivity, MainActivity::class.java)
                )
                finish()
            }
        }, delay)
    }

    // Log output is disabled; the messages are built but not written.
    private fun logDebug(tag: String, msg: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same two flags as the load below, so a banner loads only into a visible view.
        binding.bannerAd.visibility = if (AdController.isAdEnabled() && AdController.splashBannerEnabled) View.VISIBLE else View.GONE
        if (AdController.isAdEnabled() && AdController.splashBannerEnabled) { BannerAdView.loadBannerInto(
            target = binding.bannerAd, activity = this,
            config = AdController.bannerConfig, logTag = "BannerAd-splash",
            metricId = "ad_impression_revenue_splash_banner",
            mode = BannerLoadMode.OTHER,
        ) }
        val duration by lazy {
            // Remote value is in seconds; zero or a negative value falls back to 8. For example,
            // config 0 gives an 8000 ms timer and config 5 gives 5000 ms.
            ConfigManager.getLong("lg_remote_app_open_duration").takeIf { it > ZERO_FLAG } ?: 8L
        }
        // Ticks come every second but do nothing; only expiry matters.
        countDownTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (!timerFinishBlocked) proceedToMain(false)
            }
        }
        val uri: Uri? = intent.data
        if (uri != null) {
            val str = uri.toString()
            logDebug(tag, "adjustdeeplink intent.data=${uri}")
            val path = uri.path
            val adjustT = uri.getQueryParameter("adj_t")
            val adjDeepLink = uri.getQueryParameter("adj_deep_link")
            val campaign = uri.getQueryParameter("adj_campaign")
            val adGroup = uri.getQueryParameter("adj_adgroup")
            logDebug(tag, "adjustdeeplink Path: $path")
            logDebug(tag, "adjustdeeplink adj_t: $adjustT")
            logDebug(tag, "adjustdeeplink adj_deep_link: $adjDeepLink")
            logDebug(tag, "adjustdeeplink adj_campaign: $campaign")
            logDebug(tag, "adjustdeeplink adj_adgroup: $adGroup")
            if(str.contains("boostvision-lgr.go.link")) {
                // The event status is "0" when connected and "1" when offline.
                val value = if (NetworkUtil.isConnected()) "0" else "1"
                val params = Bundle().apply {
                    putString("status", value)
                }
                AnalyticsManager.logEvent("click_deeplink_open_app", params)
                EventReporter.report(params, "click_deeplink_open_app")
            }
        }
        // 计算活跃度数据
        val startConst = (System.currentTimeMillis() / 24 / 60 / 60 / 1000).toInt()
        // Days are counted since the epoch by integer division, in UTC. A missing or non-positive
        // stored day counts as today, giving a difference of 0. For example, stored 19000 and
        // today 19003 give 3.
        val activeDay = AppState.spUtils.let {
            val lastLogon = it.prefs.getInt("SP_LAST_LOGON", -1)
            if (lastLogon <= 0) (System.currentTimeMillis() / 24 / 60 / 60 / 1000).toInt() else lastLogon
        }
        AppState.lastDaysLogon = startConst - activeDay
        // The difference is negative only when the stored day is later than today, and then no
        // open_app event is sent.
        if (AppState.lastDaysLogon > -1) {
            val params2 = bundleOf(
                "last_days_logon" to AppState.lastDaysLogon
            )
            AnalyticsManager.logEvent("open_app", params2)
            EventReporter.report(params2, "open_app")
        }

        binding.animationView.apply {
            imageAssetsFolder = "."
            setAnimation("splash_anim.json")
            repeatCount = LottieDrawable.INFINITE
            OooO0Oo()
        }

        if (Intent.ACTION_VIEW == intent.action) {
            logDebug(tag, "onCreate uri=${intent.data}")
            val data = intent.data
            // Both the path prefix and the source value must match; otherwise brazilNotOpen stays
            // false and navigation goes to MainActivity.
            if (data != null && data.path?.startsWith("/lg-remote-redirect") == true &&
                data.getQueryParameter("source") == "brazil-seven-notopen")
                brazilNotOpen = true
        }
        // Init consent params and request a consent info update
        val params = ConsentParams()
        // Records the time just before the update request starts.
        ConsentState.requestStartTime = System.currentTimeMillis()
        val consentInformation = zza.zza(this).zzb()
        consentInformation.requestConsentInfoUpdate(this, params, ConsentUpdateListener(consentInformation, this),
            ConsentErrorListener())
        // The return keeps proceedToMain(true) from running. Navigation then waits for the timer
        // to expire or for an earlier proceedToMain call.
        if (AdController.isOpenAdEnabled()) {
            countDownTimer.start()
            AdTracker.setAdType(BannerLoadMode.OPEN_AD)
            OpenAdManager.load(OpenAdManager.LoadMode.DEFAULT, adCallback)
            return
        }
        // Without open ads the timer never starts, and navigation follows the 2-second delay.
        proceedToMain(true)
    }
    /**
     * Every key is reported as unhandled, and super is not called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Cancelling stops onFinish from navigating after the activity is gone.
     */
    override fun onDestroy() {
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }
}
