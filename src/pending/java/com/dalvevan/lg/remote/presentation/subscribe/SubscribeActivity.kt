package com.dalvevan.lg.remote.presentation.subscribe

import app.lambda.MultiActionFunction
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import dramerex.o000ooO_2
import analytics.EventTracker
import analytics.ExperimentFlags
import app.analytics.OneTimeEventLogger
import app.analytics.PaywallGroupCache
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.OooO0O0_2
import app.callbacks.LambdaDispatcher
import callbacks.RemoteScreenKt
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.connectsdk.service.OooOo0_2
import compose.ActionCallback
import app.remote.lambda.TextSelectionAction
import controls.InsetsControllerBase
import app.core.DispatchFunction
import core.EdgeToEdge
import app.core.RenderWindowHelper
import app.functions.DispatchFunction2
import functions.ViewTreeLifecycle
import insets.InsetsController26
import insets.InsetsController30
import insets.InsetsController35
import insets.InsetsControllerLegacy
import insets.InsetsListenerInstaller
import insets.WindowInsetsHelper
import launch.LaunchOptions
import app.ui.ViewLayoutDefaults
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import paywall.ConfigKey
import paywall.ConfigSource
import paywall.ConfiguredProduct
import paywall.OfferVisibility
import paywall.PaywallConfig
import paywall.PlanType
import paywall.PurchaseDecision
import paywall.PurchaseSwitch
import paywall.RemoteFlags
import paywall.SubscriptionPeriod
import paywall.TutorialStyle
import registry.PaywallRegistry
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener
import app.analytics.LaunchStats
import app.compose.lambda.ObserverAdapter
import app.compose.lambda.SubscribeResultHandler
import subscription.SubscribeSource
import app.compose.lambda.SubscribeState
import app.compose.lambda.SubscribeViewModel
import tasks.DecorAction
import app.core2.ActionThunk
import app.core2.DispatchHandler
import tools.Logger2
import tools.PreferenceStore
import tools.ViewAnimator
import viewtree.SavedStateOwnerViews

class SubscribeActivity : BaseActivity(), PaywallRegistry.PaywallListener {

    lateinit var paywall: PaywallConfig
    private var pageStartTime = 0L

    val viewModel: SubscribeViewModel by lazy(ActionThunk(18, this))
    private val sourceType: SubscribeSource? by lazy(DispatchFunction(18, this))
    val positionName: String? by lazy(RemoteScreenKt(19, this))

    private val products = mutableStateOf<List<ConfiguredProduct>>(emptyList())
    private val selectedProduct = mutableStateOf<ConfiguredProduct?>(null)
    private val purchaseCompleted = mutableStateOf(false)

    companion object {

        /** Token of the current paywall launch; a new launch is refused while it is set. */
        var activeLaunchToken: Any? = null

        // Remove-ads (lifetime) results use pro_lifetime events keyed by remove_source, with
        // failure reasons "cancel" or "google". Subscriptions use per-period vip events keyed by
        // vip_source, with "Cancel" or "Google_Play".
        fun logPurchaseEvent(state: SubscribeState, success: Boolean, userCancelled: Boolean,) {
            val (period, source, position, isProLifetime) = state
            val eventName: String
            var params: Bundle

            if (isProLifetime) {
                eventName = if (success) "pro_lifetime_purchase_activated" else "pro_lifetime_purchase_cancel"
                params = bundleOf("remove_source" to source)
                position?.let {
                    params.putString("position", it)
                }
                if (!success) {
                    params.putString("purchase_failed_reason", if (userCancelled) "cancel" else "google")
                }
            } else {
                eventName = when (period) {
                    SubscriptionPeriod.Weekly -> if (success) "vip_activated_weekly_subscription" else "vip_cancel_weekly_subscription"

                    SubscriptionPeriod.Monthly -> if (success) "vip_activated_monthly_subscription" else "vip_cancel_monthly_subscription"

                    SubscriptionPeriod.Annual -> if (success) "vip_activated_annual_subscription" else "vip_cancel_annual_subscription"

                    SubscriptionPeriod.Lifetime -> if (success) "vip_activated_lifetime_subscription" else "vip_cancel_lifetime_subscription"
                }
                params = bundleOf("vip_source" to source)
                position?.let {
                    params.putString("position", it)
                }
                if (!success) {
                    params.putString("subscribe_failed_reason", if (userCancelled) "Cancel" else "Google_Play")
                }
            }
            AnalyticsManager.logEvent(eventName, params)
            TestEventLogger.logEvent(params, eventName)
            Logger2.d("statstics", "$eventName:$params")
        }

        // ── Activation: eligibility & routing ──────────────────────────────
        fun launchIfEligible(activity: FragmentActivity, source: SubscribeSource, alreadyConnected: Boolean = false): Boolean {
            // Returns true only when the paywall activity was actually launched.
            var source: SubscribeSource? = source
            // ── Eligibility checks ─────────────────────────────────────────────
            if (LaunchStats.launchCount > 0) {
                // After the first launch, the paywall is refused until the "completed" preference
                // is true. If prefs is null, this check is skipped.
                LaunchStats.prefs?.let {
                    if (!it.sharedPreferences.getBoolean("completed", false)) return false
                }
            }
            // Launch is refused when purchases are disabled, when a cast device is available, or
            // while another launch token is held.
            if (!PurchaseSwitch.isPurchaseEnabled()) return false
            if (CastDeviceRegistry.isAvailable()) return false
            if (SubscribeActivity.activeLaunchToken != null) return false

            val appCtx = activity.applicationContext
            val store = PreferenceStore(appCtx, "LG_STATUS_SP")
            val prefsAdapter = OooO0O0_2(store)
            val groupCache = PaywallGroupCache(prefsAdapter)

            // The group is fetched only when none is cached, then read again. If the cache is
            // still empty, NORMAL is used.
            val cachedGroup = groupCache.findCachedGroup("v2_1_5_paywall_group")
            if (cachedGroup == null) {
                groupCache.fetchGroup(ExperimentFlags.snapshot?.campaign)
            }
            val group: ConfigGroup = groupCache.findCachedGroup("v2_1_5_paywall_group") ?: ConfigGroup.NORMAL
            // ── Route to guide or normal paywall ───────────────────────────────
            val flags = RemoteFlags()
            // Routing is by enum ordinal, so reordering SubscribeSource changes it. Ordinal 0 is
            // kept only if OPEN_APP_PRO is on. Ordinal 1 becomes GuideClose, falls back to
            // OpenApp, or is dropped. Every other ordinal passes unchanged.
            when (source!!.ordinal) {
                0 -> {
                    val configKey = ConfigKey.OPEN_APP_PRO
                    if (!flags.isFlagEnabled(configKey, group)) {
                        source = null
                    }
                }
                1 -> {
                    val configKey = ConfigKey.GUIDE_CLOSE_PRO
                    if (flags.isFlagEnabled(configKey, group)) {
                        source = SubscribeSource.GuideClose
                    } else {
                        val configKey = ConfigKey.OPEN_APP_PRO
                        if (flags.isFlagEnabled(configKey, group)) {
                            source = SubscribeSource.OpenApp
                        } else {
                            source = null
                        }
                    }
                }
            }
            if (source == null) {
                return false
            } else {
                // ── Resolve paywall config & launch ────────────────────────────────
                val resolved = flags.resolveOfferConfig(group)
                val config = resolved.config

                // A remove-ads plan is shown only for these entry points. Any other source returns
                // false before anything is logged or launched.
                if (config.main.plan == PlanType.REMOVE_ADS) {
                    val validSources = listOf(SubscribeSource.Remote, SubscribeSource.Cast, SubscribeSource.Apps, SubscribeSource.Setting, SubscribeSource.SettingBanner, SubscribeSource.MirrorPage)
                    if (source !in validSources) return false
                }

                // The resolved group is sent to the paywall only when the config came from the
                // selected group. Otherwise NORMAL is sent.
                val resolvedGroup = if (resolved.source == ConfigSource.SELECTED_GROUP) {
                    flags.resolveGroup(group)
                } else {
                    ConfigGroup.NORMAL
                }

                if (!CastDeviceRegistry.isEligible(config)) return false

                val styleGroup = groupCache.findCachedGroup("v2_1_5_style_group")
                    ?: ConfigGroup.NORMAL
                val style =
                    flags.resolvePageStyle(styleGroup)
                val closeAdEnabled = flags.isFlagEnabled(ConfigKey.CLOSE_PRO_AD, group)

                if (config.main.plan == PlanType.REMOVE_ADS) {
                    // This ordinal-to-name table must stay the same as getRemoveSourceName, or the
                    // click and the later purchase and skip events report different remove_source
                    // values.
                    val removeSource = when (source.ordinal) {
                        3, 4           -> "remote"
                        5, 12, 13, 14  -> "cast"
                        6              -> "app"
                        7              -> "setting_icon"
                        8              -> "setting"
                        10, 11         -> "mirror"
                        else           -> source.sourceName
                    }
                    val removeBundle = bundleOf("remove_source" to removeSource).apply {
                        TaggedProvider.buildConfigKey(resolvedGroup, config)?.let { putString("position", it) }
                    }
                    AnalyticsManager.logEvent("click_remove_ad", removeBundle)
                    TestEventLogger.logEvent(removeBundle, "click_remove_ad")
                    Logger2.d("statstics", "click_remove_ad:$removeBundle")
                }

                // The interstitial shown after closing is preloaded here, except for the open-app
                // entry.
                if (closeAdEnabled && source != SubscribeSource.OpenApp) {
                    InterstitialAdManager.loadAd(AdPlacement.Pro)
                }

                // The token is published before the launch and is handed to both the observer and
                // the result handler. While it stays non-null, launchIfEligible and
                // showPaywallOnConnect refuse to start another paywall.
                val launchToken = Any()
                activeLaunchToken = launchToken
                val observer = SubscribeActivityObserver(launchToken)
                activity.lifecycle.addObserver(observer)

                val options = LaunchOptions()
                ViewAnimator.launch(activity, options,
                    Intent(activity, SubscribeActivity::class.java).apply {
                        putExtra("source", source)
                        putExtra("paywall_config", config)
                        putExtra("paywall_style", style)
                        putExtra("paywall_group", resolvedGroup)
                    },
                    SubscribeResultHandler(activity, observer, launchToken, source, closeAdEnabled, alreadyConnected))
                return true
            }
        }

        // ── Post-connect entry: paywall or fullscreen ad ───────────────────
        fun showPaywallOnConnect(activity: FragmentActivity, isConnected: Boolean) {
            // Nothing happens while a paywall launch is active. An empty or unknown stored group
            // code falls back to NORMAL.
            if (activeLaunchToken != null) return
            val flags = RemoteFlags()
            val groupId = activity.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
                .let { it.getString("v2_1_5_paywall_group", "")?.takeIf { code2 -> code2.isNotEmpty() } }
            val group = groupId?.let { code2 -> ConfigGroup.all.find { it.code == code2 } } ?: ConfigGroup.NORMAL
            val config = flags.resolveOfferConfig(group).config
            val isRemoveAd = config.main.plan == PlanType.REMOVE_ADS
            val guideEnabled = flags.isFlagEnabled(ConfigKey.CONNECT_SUCCESS_PRO, group)
            val guideProEnabled = PurchaseSwitch.isPurchaseEnabled()
            // The || chain short-circuits, so launchIfEligible runs only when the plan is not
            // remove-ads, the connect flag is on and purchases are enabled. If any check is true,
            // or the launch is refused, the connected interstitial is shown, but only when
            // isConnected. For example, with a normal plan, the flag on and purchases on, a
            // refused launch still shows the ad.
            val activatedCondition = isRemoveAd || !guideEnabled || !guideProEnabled || !launchIfEligible(activity, SubscribeSource.Connected, isConnected)
            if (activatedCondition && isConnected) {
                InterstitialAdManager.showAd(activity, AdPlacement.Connected, null)
            }
        }
    }

    inner class PurchaseResultHandler : (ConfiguredProduct) -> Unit {
        override fun invoke(product: ConfiguredProduct) {
            // After a completed purchase, further product taps are ignored.
            if (purchaseCompleted.value) return

            val helper = viewModel.listenerHelper
            // The check and the set of claimed share one lock, so of two near-simultaneous calls
            // only the one that flips it from false continues.
            synchronized(helper) {
                if (helper.claimed) return
                helper.claimed = true
            }

            // Tapping the product already selected as the offer on a normal plan is reported with
            // source "offer" instead of the entry source.
            val remoteDebug = (selectedProduct.value?.code == product.code) && (paywall.main.plan == PlanType.NORMAL)
            val source = if (!remoteDebug) getSourceName() else "offer"

            val period = SubscriptionPeriod.fromCode(product.code)
            // An unknown product code releases the claim and stops before any state is stored.
            if (period == null ) {
                viewModel.listenerHelper.consume()
                return
            }

            val resolvedSub = if( paywall.main.plan == PlanType.REMOVE_ADS ) getRemoveSourceName() else source
            // The state is stored before the purchase is launched. It is cleared again if the
            // purchase turns out to be unavailable.
            viewModel.pendingState = SubscribeState(period, resolvedSub, positionName,
                paywall.main.plan == PlanType.REMOVE_ADS
            )

            // ── Purchase launch evaluation ──────────────────────────────────
            val decision = CastDeviceRegistry.launchPurchase(this@SubscribeActivity, product)
            if (decision is PurchaseDecision.Unavailable) {
                // The toast and log appear only when consume() reports true, so one unavailable
                // result shows the toast at most once.
                if (viewModel.listenerHelper.consume()) {
                    Logger2.e("PurchaseConfigurationNotice", "Purchase unavailable: reason=${decision.reason}, code=${product.code}", null)
                    Toast.makeText(this@SubscribeActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                }
                viewModel.pendingState = null
                return
            }

            // A remove-ads plan logs only pro_lifetime_purchase and returns before any
            // vip_purchase event.
            if (paywall.main.plan == PlanType.REMOVE_ADS) {
                val removeSource = getRemoveSourceName()
                val params = bundleOf("remove_source" to removeSource)
                positionName?.let { params.putString("position", it) }
                AnalyticsManager.logEvent("pro_lifetime_purchase", params)
                TestEventLogger.logEvent(params, "pro_lifetime_purchase")
                Logger2.d("statstics", "pro_lifetime_purchase:$params")
                return
            }

            val eventName:String
            eventName = when (period) {
                SubscriptionPeriod.Weekly -> "vip_purchase_weekly_subscription"
                SubscriptionPeriod.Monthly -> "vip_purchase_monthly_subscription"
                SubscriptionPeriod.Annual -> "vip_purchase_annual_subscription"
                SubscriptionPeriod.Lifetime -> "vip_purchase_lifetime_subscription"
            }

            val params = bundleOf("vip_source" to source)
            positionName?.let { params.putString("position", it) }
            AnalyticsManager.logEvent(eventName, params)
            TestEventLogger.logEvent(params, eventName)
            Logger2.d("statstics", "$eventName:$params")
        }
    }

    inner class ConfigFetchListener : OnFetchResultListener {
        override fun onFetchResult(success: Boolean) {
            // A failed fetch is ignored. A successful fetch posts to the UI thread.
            if (!success) return
            this@SubscribeActivity.runOnUiThread (OooOo0_2( 5, this@SubscribeActivity))
        }
    }

    class VipEventCoroutine(private val activity: SubscribeActivity) {
        suspend fun run() {
            // The VIP view event is logged once per view model.
            if (activity.viewModel.isRestored) return
            activity.viewModel.isRestored = true
            if (activity.paywall.main.plan == PlanType.NORMAL) {
                OneTimeEventLogger.logOnce(activity, "defer_users_before_first_pro")
                val vip_source = activity.getSourceName()
                val bundle = bundleOf("vip_source" to vip_source)
                activity.positionName?.let {
                    bundle.putString("position", it)
                }
                EventTracker.track("vip", bundle)

                val flags = RemoteFlags()
                val context = LGApplication.getInstance().applicationContext
                val prefs = context.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
                val groupId = prefs.getString("v2_1_5_paywall_group", "")
                val group = groupId.takeIf { it?.isNotEmpty() == true }?.let { storedCode ->
                    ConfigGroup.all.firstOrNull { it.code == storedCode }
                } ?: ConfigGroup.NORMAL
                val resolvedName = flags.resolveGroup(group)
                // Resolved group ordinals 1 and 2 also log the hybrid event.
                when (resolvedName.ordinal) {
                    1, 2 -> EventTracker.track("hybrid_three_dot_zero_vip", null)
                    else -> {}
                }
            }
        }
    }

    inner class ProductsLoadedCheck : () -> Unit {
        override fun invoke() {
            // This runs only while no product is selected. If the view model is finished, a cast
            // device is available, there is no offer code, or the offer should not be shown, the
            // skip is logged and the screen closes. Otherwise the offer product becomes the
            // selection. Each return leaves the if-expression before the assignment.
            if (selectedProduct.value != null) return
            val offerConfig = paywall.offer
            selectedProduct.value = if (!viewModel.isFinished) {
                if (CastDeviceRegistry.isAvailable()) {
                    skipVip()
                    finish()
                    return
                }
                val code = offerConfig.productCode
                if (code == null || !OfferVisibility.provider.get(this@SubscribeActivity).shouldShowOffer(offerConfig.plan)) {
                    skipVip()
                    finish()
                    return
                }
                CastDeviceRegistry.toProduct(code)
            } else {
                skipVip()
                finish()
                return
            }
        }
    }

    /**
     * This timer runs 5000 ms and ticks every 1000 ms. Each of the ticks turns scanning off, and
     * the screen finishes when it runs out.
     */
    inner class AutoFinishTimer : CountDownTimer(5000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            CastDeviceRegistry.setScanning(false)
        }

        override fun onFinish() {
            finish()
        }
    }

    inner class OfferSkipHandler : () -> Unit {
        override fun invoke() {
            // A screen that is already finishing is left alone, so the skip is not logged twice.
            // The offer skip event is logged once per view model, and skipVip then logs the
            // general skip.
            if (isFinishing) return
            if (!viewModel.isOfferSkipLogged) {
                viewModel.isOfferSkipLogged = true
                val offer_skip_source = getSourceName()
                val offer_skip_bundle = bundleOf("vip_source" to offer_skip_source)
                AnalyticsManager.logEvent("offer_subscription_skip", offer_skip_bundle)
                TestEventLogger.logEvent(offer_skip_bundle, "offer_subscription_skip")
                Logger2.d("statstics", "offer_subscription_skip:$offer_skip_bundle")
            }
            finish()
            skipVip()
        }
    }

    // Swallows back presses while the paywall is shown.
    private class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {}
    }

    // ── Lifecycle ────────────────────────────────────────────────────────
    private val fetchResultListener = ConfigFetchListener()
    val vipAutoFinishTimer = AutoFinishTimer()

    override fun onCreate(savedInstanceState: Bundle?) {
        RemoteConfig.populateCache()
        window.decorView
        super.onCreate(savedInstanceState)

        val config = intent.getSerializableExtra("paywall_config") as? PaywallConfig
        val style = intent.getSerializableExtra("paywall_style") as? TutorialStyle
        // If either extra is missing or has the wrong type, the screen returns result code 1
        // (RESULT_FIRST_USER) and closes before paywall is set.
        if (config == null || style == null) {
            setResult(1)
            finish()
            return
        }

        paywall = config
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // This slide-in pairs with the slide-out in finish().
        overridePendingTransition(R.anim.slide_in_enter, R.anim.slide_in_exit)
        EdgeToEdge.enable(this)
        if (Build.VERSION.SDK_INT >= 29) {
            RenderWindowHelper.disableNavigationBarContrast(window)
        }

        // Navigation bar colour depends on the paywall plan
        window.navigationBarColor = if (paywall.main.plan == PlanType.REMOVE_ADS) {
            Color.rgb(38, 26, 33)
        } else {
            Color.rgb(32, 25, 30)
        }
        WindowInsetsHelper(window.decorView).let { helper ->
            val sdkInt = Build.VERSION.SDK_INT
            // An insets controller is chosen by SDK level (35, 30, 26, or older), and then
            // switched off.
            val active: InsetsControllerBase = if (sdkInt >= 35) {
                InsetsController35(window, helper)
            } else if (sdkInt >= 30) {
                InsetsController30(window, helper)
            } else if (sdkInt >= 26) {
                InsetsController26(window, helper)
            } else {
                InsetsControllerLegacy(window, helper)
            }
            active.setActive(false)
            active.setEnabled(false)
        }
        PaywallRegistry.register(this)

        // This early exit runs after PaywallRegistry.register, and onDestroy still removes the
        // registration. The fetch listener is not registered yet at this point.
        if (!CastDeviceRegistry.isEligible(paywall)) {
            finish()
            return
        }

        ConfigManager.registerOnFetchResultListener(fetchResultListener)
        // This is the start time that skipVip uses for page_stay_time.
        pageStartTime = System.currentTimeMillis()
        loadProducts()

        val content = TextSelectionAction(3, this, style)
        val composeContent = ActionCallback(348754551, content, true)

        val lp =
            ViewLayoutDefaults.WRAP_CONTENT
        val decorView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // An existing ComposeView at the content root is reused. A new one needs the lifecycle and
        // saved-state owners on the decor view, which are set only when absent.
        val existingCompose = decorView.getChildAt(0) as? ComposeView
        if (existingCompose != null) {
            existingCompose.setParentCompositionContext(null)
            existingCompose.setContent(composeContent)
        } else {
            val compose = ComposeView(this, null, 0)
            compose.setParentCompositionContext(null)
            compose.setContent(composeContent)
            val root = window.decorView
            if (ViewTreeLifecycle.get(root) == null) {
                ViewTreeLifecycle.set(root, this)
            }
            if (o000ooO_2.OooO0o(root) == null) {
                o000ooO_2.OooOOO0(root, this)
            }
            if (SavedStateOwnerViews.get(root) == null) {
                SavedStateOwnerViews.set(root, this)
            }
            setContentView(compose, lp)
        }
        val source = intent.getSerializableExtra("source") as? SubscribeSource
        // The insets listener is installed only for the open-app and guide-close entries.
        if (source == SubscribeSource.OpenApp || source == SubscribeSource.GuideClose) {
            InsetsListenerInstaller.install(window.decorView, DecorAction(7, window.decorView, this))
        }

        val dispatcher:androidx.activity.OnBackPressedDispatcher = onBackPressedDispatcher

        dispatcher.addCallback(this, BackCallback(true))
        // isFinished is read before the observers are attached.
        val eventChannel = viewModel.isFinished
        // Observe ViewModel error/connected events
        val has_selection = viewModel.errorLiveData
        val errorCallback = DispatchHandler(11, this@SubscribeActivity)
        val errorObserver =
            ObserverAdapter(errorCallback)
        has_selection.observe(this, errorObserver)

        val observeCall = viewModel.connectedLiveData
        val connectedHandler = MultiActionFunction(10, this@SubscribeActivity)
        val connectedObserver = ObserverAdapter(connectedHandler)
        observeCall.observe(this, connectedObserver)

        val errorFlow = viewModel.resultLiveData
        val resultHandler = LambdaDispatcher(11, this@SubscribeActivity)
        val resultObserver = ObserverAdapter(resultHandler)
        errorFlow.observe(this, resultObserver)

        val collectorBlock = viewModel.purchaseLiveData
        val purchaseHandler = DispatchFunction2(13, this@SubscribeActivity)
        val connectedCollector = ObserverAdapter(purchaseHandler)
        collectorBlock.observe(this, connectedCollector)

        // If the view model already finished a purchase, the recreated screen returns RESULT_OK
        // (-1), locks out further purchases and closes itself after the timer.
        if (eventChannel && !this.isFinishing) {
            setResult(-1)
            purchaseCompleted.value = true
            vipAutoFinishTimer.start()
        }
    }

    // ── Navigation ───────────────────────────────────────────────────────
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_out_enter, R.anim.slide_out_exit)
    }

    // ── Lifecycle ────────────────────────────────────────────────────────
    override fun onDestroy() {
        // The timer is cancelled so that onFinish cannot call finish() after destroy.
        vipAutoFinishTimer.cancel()
        ConfigManager.unregisterOnFetchResultListener(fetchResultListener)
        PaywallRegistry.listeners.let { registered ->
            if (registered.contains(this)) registered.remove(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This guards the case where onCreate returned before paywall was assigned because the
        // config or style extra was missing.
        if (!::paywall.isInitialized) return
        // Eligibility is checked again on every resume, and the products are refreshed.
        if (CastDeviceRegistry.isEligible(paywall) == false) {
            finish()
            return
        }
        loadProducts()
    }

    override fun onPaywallShown() {}
    override fun onPaywallHidden() {}

    // ── Source resolution ───────────────────────────────────────────────
    fun getSourceName(): String? {
        // Ordinal 1 reports "tutorial" and ordinal 8 reports "Settings_page". Other sources use
        // sourceName, and a missing source gives null.
        val type = sourceType
        return when (type?.ordinal) {
            1 -> "tutorial"
            8 -> "Settings_page"
            else -> type?.sourceName
        }
    }

    // ── Skip ────────────────────────────────────────────────────────────
    fun skipVip() {
        // isConnected is set on the first call, so the skip event is logged at most once per view
        // model.
        if (viewModel.isConnected) return
        viewModel.isConnected = true
        if (paywall.main.plan == PlanType.REMOVE_ADS) {
            val removeSource = getRemoveSourceName()
            val bundle = bundleOf("remove_source" to removeSource)
            positionName?.let { bundle.putString("position", it) }
            AnalyticsManager.logEvent("remove_ad_skip", bundle)
            TestEventLogger.logEvent(bundle, "remove_ad_skip")
            Logger2.d("statstics", "remove_ad_skip:$bundle")
            return
        }

        val parcelableExtra = getSourceName()
        // This is whole seconds on the page, truncated. For example, 12,500 ms gives 12.
        val page_stay_sec = (System.currentTimeMillis() - pageStartTime) / 1000
        val bundle = bundleOf("vip_source" to parcelableExtra, "page_stay_time" to page_stay_sec)
        positionName?.let {
            bundle.putString("position", it)
        }
        AnalyticsManager.logEvent("vip_skip", bundle)
        TestEventLogger.logEvent(bundle, "vip_skip")
        Logger2.d("statstics", "vip_skip:$bundle")
    }

    /**
     * This mapping must match the remove_source table in launchIfEligible.
     */
    fun getRemoveSourceName(): String? {
        val type = sourceType
        return when (type?.ordinal) {
            3, 4 -> "remote"
            5, 12, 13, 14 -> "cast"
            7 -> "setting_icon"
            8 -> "setting"
            10, 11 -> "mirror"
            6 -> "app"
            else -> type?.sourceName
        }
    }

    fun loadProducts() {
        // The product list is rebuilt from the plan codes. The selected product is resolved again
        // by its code, so it points at the refreshed object.
        products.value = paywall.main.productCodes.map { code -> CastDeviceRegistry.toProduct(code) }
        selectedProduct.value?.let { selected ->
            selectedProduct.value = CastDeviceRegistry.toProduct(selected.code)
        }
    }
}
