/*
 * Runs the launch screen. It plays a looping Lottie animation, passes deeplinks to the ads
 * deeplink handler and to Adjust, logs launch analytics and requests consent info, then waits for
 * remote config before starting the ad flow. tryOpenNextScreen is the gate: it runs once the
 * config has updated or when forced, and then it either requests an app-open ad under the
 * countdown timer or calls navigateToMain directly. navigateToMain acts at most once per instance.
 * onDestroy unregisters the config listener, cancels the timer and releases the banner.
 */
package com.dalvevan.lg.remote.presentation.shell

import ads.init.AdConfig2
import ads.init.ConsentLauncher
import com.airbnb.lottie.LottieDrawable
import dramerex.AdsDeeplinkHandler
import dramerex.TimeoutRunnable
import app.analytics.AdPlacement
import app.analytics.DurationBuckets
import app.analytics.LaunchStats
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads3.BannerSession
import bundleutil.BundleUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivitySplashBinding
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.solvaro.AppPrefs
import app.core.DispatchRunnable
import androidx.core.graphics.Insets
import parsing.ViewportParser
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.remote.state.ActivityFlagLambda
import app.ui.splash.SplashFetchListener as ConfigFetchListener
import app.ui4.Logger2
import util.MainHandler

class SplashActivity : TransparentStatusBarBindingActivity<ActivitySplashBinding>() {
    /**
     * When true, the countdown's onFinish returns without navigating.
     */
    @JvmField var timeoutHandled: Boolean = false
    /**
     * navigateToMain sets this before it posts; once it is true, neither navigateToMain nor
     * tryOpenNextScreen starts anything again.
     */
    @JvmField var navigationStarted: Boolean = false
    /**
     * onCreate builds this before the first tryOpenNextScreen call, which may start it; the cancel
     * calls in navigateToMain and onDestroy also need it initialized.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Set once tryOpenNextScreen commits to the ad flow, so later calls return true without
     * running it again.
     */
    var adFlowStarted: Boolean = false
    /**
     * Non-null only while the screen waits for a config fetch result; every path that clears it
     * unregisters it from ConfigManager first.
     */
    var configFetchListener: ConfigFetchListener? = null
    var notOpenSource: Boolean = false
    /**
     * Holds the last decision made by updateBannerAd; onResume reloads the banner only when this
     * is true.
     */
    var showBannerAd: Boolean = false
    val logTag = "SplashActivity"
    val openAdCallback = ActivityFlagLambda(1, this)

    /**
     * Moves the banner up by the bottom inset so it is not drawn under the navigation bar;
     * layoutParams is assigned again so the new margin takes effect.
     */
    override fun onWindowInsetsChanged(insets: Insets) {
        val bannerAd = this.binding.bannerAd
        val mlp = bannerAd.layoutParams as ViewGroup.MarginLayoutParams
        mlp.bottomMargin = insets.bottom
        bannerAd.layoutParams = mlp
    }

    /**
     * Shows the banner only when ads are allowed at all and the open banner is enabled; otherwise
     * it hides and releases the banner. The load is skipped unless the activity is at least
     * RESUMED, and in that case onResume repeats this call.
     */
    fun updateBannerAd() {
        val configAllowBanner = if (!AdConfig2.isAdsAllowed()) false else AdConfig2.openBannerEnabled
        showBannerAd = configAllowBanner
        val bannerAd = this.binding.bannerAd
        val targetVisibility = if (configAllowBanner) View.VISIBLE else View.GONE
        bannerAd.visibility = targetVisibility
        if (!showBannerAd) {
            this.binding.bannerAd.release()
            return
        }
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.binding.bannerAd.loadBanner(
                this,
                AdConfig2.connectSuccessAd.value as BannerSession,
                "BannerAd-splash",
                "ad_impression_revenue_splash_banner",
                AdPlacement.AdFormat.OTHER
            )
        }
    }

    /**
     * Returns false only when the call is not forced and remote config has not updated yet. It
     * returns true in every other case, whether it started the flow now or the flow or navigation
     * was already under way. The listener is dropped first so a later fetch result cannot run this
     * again, and remote config is refreshed before updateBannerAd and the open-ad check so both
     * read the new values.
     */
    fun tryOpenNextScreen(force: Boolean): Boolean {
        if (!adFlowStarted && !navigationStarted) {
            if (force || ConfigManager.isConfigUpdateSuccess()) {
                adFlowStarted = true
                val l = configFetchListener
                if (l != null) {
                    ConfigManager.unregisterOnFetchResultListener(l)
                    configFetchListener = null
                }
                AdConfig2.refreshRemoteConfig()
                updateBannerAd()
                AdConfig2.isAppOpenAdAllowed()
                if (AdConfig2.isAppOpenAdAllowed()) {
                    // The timer limits the ad wait: if it finishes first and timeoutHandled is
                    // false, navigateToMain(false) runs.
                    countDownTimer.start()
                    AdPlacement.trigger(AdPlacement.AdFormat.OPEN_AD)
                    ConsentLauncher.launch(ConsentLauncher.RequestPriority.DEFAULT) { openAdCallback.invoke(it) }
                } else {
                    // When no open ad is allowed, the screen moves on after the fixed 2000 ms
                    // delay.
                    navigateToMain(true)
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Posts the next step on the main handler, 2000 ms later when withDelay is true and at once
     * otherwise. The timer is cancelled here so its onFinish cannot fire afterwards.
     */
    fun navigateToMain(withDelay: Boolean) {
        if (navigationStarted) return
        navigationStarted = true
        val l = configFetchListener
        if (l != null) {
            ConfigManager.unregisterOnFetchResultListener(l)
            configFetchListener = null
        }
        countDownTimer.cancel()
        val handler = MainHandler.handler
        handler.postDelayed(DispatchRunnable(4, this), (if (withDelay) 2000 else 0).toLong())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the banner's ad alive when the view is detached from the window; onDestroy
        // releases it explicitly.
        this.binding.bannerAd.destroyAdWhenDetachedFromWindow = false
        AdsDeeplinkHandler.handle(this, getIntent())
        val uriCreate = this.getIntent().getData()
        val host = uriCreate?.getHost()
        // The host is matched without regard to case, so any casing of this deeplink host is
        // passed to Adjust.
        if (host != null && host.equals("boostvision-lgr.go.link", ignoreCase = true)) {
            AdjustDeeplink(uriCreate).also { deeplink ->
                Adjust.processDeeplink(deeplink, getApplicationContext())
            }
        }

        // Ad wait in seconds from remote config, or 10 when parseLong yields null; for example, a
        // value of 8 gives an 8000 ms timer whose 1000 ms ticks do nothing.
        val duration = ViewportParser.parseLong(ConfigManager.getActiveValue("lg_remote_app_open_duration")) ?: 10L
        this.countDownTimer = object : CountDownTimer((duration * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (timeoutHandled) {
                    return;
                }
                navigateToMain(false)
            }
        }
        var uri = getIntent().getData()
        if (uri != null) {
            Logger2.log(logTag, "adjustdeeplink intent.data=" + uri)
            val uriPath = uri.getPath()
            val adj_t = uri.getQueryParameter("adj_t")
            val adj_deep_link = uri.getQueryParameter("adj_deep_link")
            val adj_campaign = uri.getQueryParameter("adj_campaign")
            val adj_adgroup = uri.getQueryParameter("adj_adgroup")
            Logger2.log(logTag, "adjustdeeplink Path: " + uriPath)
            Logger2.log(logTag, "adjustdeeplink adj_t: " + adj_t)
            Logger2.log(logTag, "adjustdeeplink adj_deep_link: " + adj_deep_link)
            Logger2.log(logTag, "adjustdeeplink adj_campaign: " + adj_campaign)
            Logger2.log(logTag, "adjustdeeplink adj_adgroup: " + adj_adgroup)
            val host1 = uri.getHost()
            if (host1 != null && host1.equals("boostvision-lgr.go.link", true)) {
                // status is "0" when a deferred deeplink has already been recorded in preferences
                // and "1" otherwise.
                val value = if (DurationBuckets.prefs.preferences.getBoolean("KEY_DEFERRED_DEEPLINK_GOT", false)) "0" else "1"
                val bundleOf = BundleUtils.bundleOf(Pair("status", value))
                AnalyticsManager.logEvent("click_deeplink_open_app", bundleOf)
                TestEventLogger.log(bundleOf, "click_deeplink_open_app")
                Logger2.log("statstics", "click_deeplink_open_app:" + bundleOf)
            }
        }

        // 距上次登录的天数
        var currentTime = 86400000.toInt()
        // Whole days since the epoch in UTC, using 86400000 milliseconds per day.
        val thisDay = (System.currentTimeMillis() / currentTime).toInt()
        val lastLogonDays = LaunchStats.spUtils.preferences.getInt("SP_LAST_LOGON", -1)
        // If the stored day is 19995 and today is 20000, this gives 5. With no stored value (-1),
        // or with 0, today is subtracted from itself and the result is 0. A negative result, such
        // as after the clock moves back, skips the open_app event below.
        LaunchStats.launchCount = thisDay - (if (lastLogonDays > 0) lastLogonDays else (System.currentTimeMillis() / currentTime).toInt())
        val anyToCommaDelimitedString = if (LaunchStats.launchCount > -1) LaunchStats.launchCount else null
        if (anyToCommaDelimitedString != null) {
            val bundleOfDays = BundleUtils.bundleOf(Pair("last_days_logon", anyToCommaDelimitedString))
            AnalyticsManager.logEvent("open_app", bundleOfDays)
            TestEventLogger.log(bundleOfDays, "open_app")
            Logger2.log("statstics", "open_app:" + bundleOfDays)
        }

        // Reserves the height of the banner slot even before any ad has loaded.
        this.binding.bannerAd.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.banner_ad_slot_height))
        this.binding.animationView.setImageAssetsFolder(".")
        this.binding.animationView.setAnimation("splash_anim.json")
        this.binding.animationView.setRepeatCount(LottieDrawable.INFINITE)
        this.binding.animationView.playAnimation()
        // Only an ACTION_VIEW launch on the redirect path whose source query parameter matches
        // sets notOpenSource; any other link leaves it false.
        if (Intent.ACTION_VIEW == this.getIntent().getAction()) {
            Logger2.log(
                "SplashActivity",
                "onCreate uri=" + this.getIntent().getData()
            )
            uri = this.getIntent().getData()
            var uriPath = uri?.getPath()
            if (uri != null && uriPath != null && uriPath.startsWith("/lg-remote-redirect")) {
                Logger2.log("SplashActivity", "onCreate redirect")
                val source = uri.getQueryParameter("source")
                if (source == "brazil-seven-notopen") {
                    Logger2.log("SplashActivity", "onCreate source is brazil-seven-notopen")
                    notOpenSource = true
                }
            }
        }

        // 请求用户同意信息更新
        val requestParameters = ConsentRequestParameters.Builder().build()
        // Recorded before the consent request is made, whatever the outcome of that request.
        AppPrefs.lastUpdate = System.currentTimeMillis()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On an answer the consent form is shown if one is required; a failed request changes
        // nothing and the start goes on.
        consentInformation.requestConsentInfoUpdate(
            this,
            requestParameters,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error -> if (error != null) Logger2.log(logTag, "consent form: ${error.message}") } },
            { error -> Logger2.log(logTag, "consent info: ${error.message}") }
        )
        // If config is not ready, the listener is registered and the check runs again, so a fetch
        // that finishes between the first check and the registration is still caught. If config is
        // still not ready, a timeout runnable is posted after ConfigManager's wait time.
        if (!this.tryOpenNextScreen(false)) {
            this.configFetchListener = ConfigFetchListener(this)
            ConfigManager.registerOnFetchResultListener(this.configFetchListener!!)
            if (!this.tryOpenNextScreen(false)) {
                MainHandler.handler.postDelayed(
                    TimeoutRunnable(2, this),
                    ConfigManager.getConfigWaitTimeoutMs().toLong()
                )
            }
        }
    }

    /**
     * Repeats the cleanup that tryOpenNextScreen and navigateToMain do, so a destroyed splash
     * leaves no listener registered and no timer running.
     */
    protected override fun onDestroy() {
        val l = configFetchListener
        if (l != null) {
            ConfigManager.unregisterOnFetchResultListener(l)
            configFetchListener = null
        }
        countDownTimer.cancel()
        this.binding.bannerAd.release()
        super.onDestroy()
    }

    /**
     * Returns false for every key without calling the superclass, so the default onKeyDown
     * handling of Activity is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * setIntent makes later getIntent calls return this deeplink. Only the handler and Adjust
     * receive it; the splash flow does not start again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.setIntent(intent)
        AdsDeeplinkHandler.handle(this, intent)
        val host = intent.getData()?.getHost()
        if (intent.getData() != null && host != null && host.equals("boostvision-lgr.go.link", true)) {
            val uri = intent.getData()
            if (uri != null) {
                uri.also { adjData ->
                    Adjust.processDeeplink(AdjustDeeplink(adjData), this.getApplicationContext())
                }
            }
        }
    }

    /**
     * Stops any banner load still pending and lets the shared connect-success banner session
     * release what it is not using; onResume loads the banner again if it is still wanted.
     */
    protected override fun onPause() {
        this.binding.bannerAd.cancelPendingLoad()
        val connectSuccessAd = AdConfig2.connectSuccessAd.value as BannerSession
        connectSuccessAd.releaseUnused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (showBannerAd) {
            updateBannerAd()
        }
    }
}
