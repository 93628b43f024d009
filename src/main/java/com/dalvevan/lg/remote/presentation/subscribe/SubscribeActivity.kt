/*
 * Shows a paywall for buying a subscription period or a lifetime remove-ads product, and its
 * companion decides whether the screen may be opened at all. launchIfEligible checks the tutorial,
 * the purchase switch, the purchase state and a static launch token. It then resolves the group,
 * config and style from cached preferences and remote flags, and passes them as intent extras
 * together with a result handler. showPaywallOnConnect uses the same checks and falls back to an
 * interstitial ad. Inside the activity, onCreate reads those extras, installs the Compose content
 * and observes four view-model streams. A product tap goes through PurchaseResultHandler, which
 * claims the view model's listenerHelper and stores pendingState; onPurchaseResult later consumes
 * that claim and logs the outcome.
 */
package com.dalvevan.lg.remote.presentation.subscribe

import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import tracking.EventTracker
import app.analytics.DurationBuckets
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
import app.attribution.PreferenceStore as OooO0O0_2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.enableEdgeToEdge
import app.core.RenderWindowHelper
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as LaunchOptions
import app.ui.ViewLayoutDefaults
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import paywall.AdConfigKey as ConfigKey
import paywall.ConfigSource
import paywall.ConfiguredProduct
import paywall.OfferVisibility
import paywall.PaywallConfig
import paywall.ClickCallback as PlanType
import paywall.PurchaseDecision
import paywall.PurchaseSwitch
import paywall.RemoteFlags
import paywall.SubscriptionPeriod
import paywallmodel.PaywallOptions
import paywallui.PaywallScreen
import app.ads.ui.TaggedProvider
import app.remoteconfig.RemoteConfig
import base.BaseActivity
import remote.market.iap.PurchaseResult
import tutorial.TutorialStateHolder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.compose.runtime.Composable
import statusbar.StatusBarRegistry as PaywallRegistry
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
import app.ui4.Logger2
import util.PreferenceStore
import util.ViewAnimator
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class SubscribeActivity : BaseActivity(), PaywallRegistry.StatusBarListener {

    /**
     * Assigned in onCreate from the "paywall_config" extra; if that extra is missing the activity
     * finishes with this still unset, so any later access throws, which is why onResume checks
     * isInitialized first.
     */
    lateinit var paywall: PaywallConfig
    /**
     * Set in onCreate once the eligibility check passes; skipVip reports the whole seconds elapsed
     * since this moment as page_stay_time.
     */
    private var pageStartTime = 0L

    // app.core2.ActionThunk case 18: the view model under ViewModelProvider's default key
    val viewModel: SubscribeViewModel by lazy { ViewModelProvider(this)[SubscribeViewModel::class.java] }
    // app.core.DispatchFunction case 18: null when the extra is absent or is not a SubscribeSource
    private val sourceType: SubscribeSource? by lazy { intent.getSerializableExtra("source") as? SubscribeSource }
    // callbacks.RemoteScreenKt case 19 (missing): the position key of the launch's group and config
    val positionName: String? by lazy {
        (intent.getSerializableExtra("paywall_group") as? ConfigGroup)?.let { TaggedProvider.buildConfigKey(TaggedProvider(it.ordinal), paywall) }
    }

    /**
     * The product list and the selected offer product are Compose state, so every assignment in
     * loadProducts or ProductsLoadedCheck recomposes PaywallContent.
     */
    private val products = mutableStateOf<List<ConfiguredProduct>>(emptyList())
    private val selectedProduct = mutableStateOf<ConfiguredProduct?>(null)
    /**
     * Becomes true only after a successful purchase, whether in this instance or restored from the
     * view model; it then blocks new purchase taps and stops the purchased-result observer from
     * logging a skip.
     */
    private val purchaseCompleted = mutableStateOf(false)

    companion object {

        /** Token of the current paywall launch; a new launch is refused while it is set. */
        var activeLaunchToken: Any? = null

        // Reports the outcome of a started purchase. isProLifetime selects remove-ads naming with
        // remove_source and the lowercase reasons "cancel"/"google"; otherwise the period picks
        // one of eight vip event names with vip_source and the reasons "Cancel"/"Google_Play". For
        // example, WEEKLY with success false and userCancelled true gives
        // "vip_cancel_weekly_subscription" with subscribe_failed_reason "Cancel".
        fun logPurchaseEvent(state: SubscribeState, success: Boolean, userCancelled: Boolean,) {
            // Destructuring follows SubscribeState's component order, which must match the
            // constructor call in PurchaseResultHandler (period, source, position, remove-ads
            // flag).
            val (period, source, position, isProLifetime) = state
            val eventName: String
            var params: Bundle

            if (isProLifetime) {
                eventName = if (success) "pro_lifetime_purchase_activated" else "pro_lifetime_purchase_cancel"
                params = bundleOf("remove_source" to source)
                position?.let {
                    params.putString("position", it)
                }
                // A successful purchase carries no failure reason key.
                if (!success) {
                    params.putString("purchase_failed_reason", if (userCancelled) "cancel" else "google")
                }
            } else {
                eventName = when (period) {
                    SubscriptionPeriod.WEEKLY -> if (success) "vip_activated_weekly_subscription" else "vip_cancel_weekly_subscription"

                    SubscriptionPeriod.MONTHLY -> if (success) "vip_activated_monthly_subscription" else "vip_cancel_monthly_subscription"

                    SubscriptionPeriod.ANNUAL -> if (success) "vip_activated_annual_subscription" else "vip_cancel_annual_subscription"

                    SubscriptionPeriod.LIFETIME -> if (success) "vip_activated_lifetime_subscription" else "vip_cancel_lifetime_subscription"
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
            // Shadows the parameter with a nullable local, so the routing below can set it to null
            // to mean "do not launch".
            var source: SubscribeSource? = source
            // ── Eligibility checks ─────────────────────────────────────────────
            if (LaunchStats.launchCount > 0) {
                TutorialStateHolder.stateOrNull?.let {
                    if (!it.preferences.getBoolean("completed", false)) return false
                }
            }
            // The checks are cheap and run in order: purchasing disabled, already purchased, or a
            // launch still outstanding (the token is set further down just before the activity is
            // requested) each return false.
            if (!PurchaseSwitch.isPurchaseEnabled()) return false
            if (CastDeviceRegistry.isPurchased()) return false
            if (SubscribeActivity.activeLaunchToken != null) return false

            val appCtx = activity.applicationContext
            val store = PreferenceStore(appCtx, "LG_STATUS_SP")
            val prefsAdapter = OooO0O0_2(store)
            val groupCache = PaywallGroupCache(prefsAdapter)

            // If no group is cached yet, fetchGroup is asked for one using the campaign of the
            // cached duration snapshot, and the cache is read again afterwards.
            val cachedGroup = groupCache.findCachedGroup("v2_1_5_paywall_group")
            if (cachedGroup == null) {
                groupCache.fetchGroup(DurationBuckets.cachedSnapshot?.campaign)
            }
            // Falls back to NORMAL when the fetch produced nothing, so the rest of the method
            // always has a group.
            val group: ConfigGroup = groupCache.findCachedGroup("v2_1_5_paywall_group") ?: ConfigGroup.NORMAL
            // ── Route to guide or normal paywall ───────────────────────────────
            val flags = RemoteFlags()
            // The !! cannot fail because the local was just copied from a non-null parameter.
            // Ordinal 0 survives only with OPEN_APP_PRO. Ordinal 1 becomes GuideClose with
            // GUIDE_CLOSE_PRO, else OpenApp with OPEN_APP_PRO, else it is dropped. All other
            // ordinals pass through unchanged.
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
            // A source dropped by the routing means no launch and no analytics.
            if (source == null) {
                return false
            } else {
                // ── Resolve paywall config & launch ────────────────────────────────
                val resolved = flags.resolveOfferConfig(group)
                val config = resolved.config

                // A remove-ads plan is shown only for the listed entry sources; any other source
                // returns false before anything is logged.
                if (config.main.ui == PlanType.REMOVE_ADS) {
                    val validSources = listOf(SubscribeSource.Remote, SubscribeSource.Cast, SubscribeSource.Apps, SubscribeSource.Setting, SubscribeSource.SettingBanner, SubscribeSource.MirrorPage)
                    if (source !in validSources) return false
                }

                // The group sent to the screen (and used for its position key) is the resolved
                // group only when the config came from SELECTED_GROUP; otherwise it is NORMAL.
                val resolvedGroup = if (resolved.source == ConfigSource.SELECTED_GROUP) {
                    flags.resolveGroup(group)
                } else {
                    ConfigGroup.NORMAL
                }

                // The screen repeats this eligibility check in onCreate and onResume, so a config
                // that fails it never stays visible.
                if (!CastDeviceRegistry.isEligible(config)) return false

                // The style uses its own cached group, read with no fetch and defaulting to
                // NORMAL.
                val styleGroup = groupCache.findCachedGroup("v2_1_5_style_group")
                    ?: ConfigGroup.NORMAL
                val style =
                    flags.resolvePageStyle(styleGroup)
                // When this flag is on and the source is not OpenApp, an interstitial is preloaded
                // now; the flag also goes to the result handler.
                val closeAdEnabled = flags.isFlagEnabled(ConfigKey.CLOSE_PRO_AD, group)

                if (config.main.ui == PlanType.REMOVE_ADS) {
                    // Uses the same ordinal table as getRemoveSourceName, so the two must be
                    // changed together; for example ordinal 12 gives "cast" and ordinal 9 falls to
                    // sourceName.
                    val removeSource = when (source.ordinal) {
                        3, 4           -> "remote"
                        5, 12, 13, 14  -> "cast"
                        6              -> "app"
                        7              -> "setting_icon"
                        8              -> "setting"
                        10, 11         -> "mirror"
                        else           -> source.sourceName
                    }
                    // The position key is added only when buildConfigKey returns non-null for this
                    // group and config.
                    val removeBundle = bundleOf("remove_source" to removeSource).apply {
                        TaggedProvider.buildConfigKey(TaggedProvider(resolvedGroup.ordinal), config)?.let { putString("position", it) }
                    }
                    AnalyticsManager.logEvent("click_remove_ad", removeBundle)
                    TestEventLogger.logEvent(removeBundle, "click_remove_ad")
                    Logger2.d("statstics", "click_remove_ad:$removeBundle")
                }

                if (closeAdEnabled && source != SubscribeSource.OpenApp) {
                    InterstitialAdManager.loadAd(AdPlacement.Pro)
                }

                // A fresh object marks this launch; the same instance goes into the static field,
                // the lifecycle observer and the result handler.
                val launchToken = Any()
                activeLaunchToken = launchToken
                val observer = SubscribeActivityObserver(launchToken)
                activity.lifecycle.addObserver(observer)

                val options = LaunchOptions()
                // Receives the StartActivityForResult contract, the paywall intent and the result
                // handler's accept as the result callback.
                ViewAnimator.requestPermission(activity, options,
                    Intent(activity, SubscribeActivity::class.java).apply {
                        // These keys are read back by onCreate ("source", "paywall_config",
                        // "paywall_style") and by positionName ("paywall_group"), so names and
                        // types must stay in step.
                        putExtra("source", source)
                        putExtra("paywall_config", config)
                        putExtra("paywall_style", style)
                        putExtra("paywall_group", resolvedGroup)
                    },
                    SubscribeResultHandler(activity, observer, launchToken, source, closeAdEnabled, alreadyConnected)::accept)
                // True means a launch was requested, not that the user saw or finished the
                // paywall.
                return true
            }
        }

        // ── Post-connect entry: paywall or fullscreen ad ───────────────────
        fun showPaywallOnConnect(activity: FragmentActivity, isConnected: Boolean) {
            // While a launch is outstanding, neither a paywall nor the connect ad is started.
            if (activeLaunchToken != null) return
            val flags = RemoteFlags()
            // Reads the raw group id from the same preferences file and key that the group cache
            // uses; an empty or unknown id falls back to NORMAL.
            val groupId = activity.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
                .let { it.getString("v2_1_5_paywall_group", "")?.takeIf { code2 -> code2.isNotEmpty() } }
            val group = groupId?.let { code2 -> ConfigGroup.entries.find { it.groupId == code2 } } ?: ConfigGroup.NORMAL
            val config = flags.resolveOfferConfig(group).config
            val isRemoveAd = config.main.ui == PlanType.REMOVE_ADS
            val guideEnabled = flags.isFlagEnabled(ConfigKey.CONNECT_SUCCESS_PRO, group)
            val guideProEnabled = PurchaseSwitch.isPurchaseEnabled()
            // Short-circuit order matters: launchIfEligible runs only for a non-remove-ads plan
            // with both flags on. The condition is true when the paywall was skipped or refused;
            // for example, a remove-ads config never tries the paywall.
            val activatedCondition = isRemoveAd || !guideEnabled || !guideProEnabled || !launchIfEligible(activity, SubscribeSource.Connected, isConnected)
            // The connect ad is shown only when a device is connected and no paywall was launched.
            if (activatedCondition && isConnected) {
                InterstitialAdManager.showAd(activity, AdPlacement.Connected, null)
            }
        }
    }

    /**
     * Handles a product tap. It takes the shared claim, stores the state to report, starts billing
     * and logs the "purchase" click event.
     */
    inner class PurchaseResultHandler : (ConfiguredProduct) -> Unit {
        override fun invoke(product: ConfiguredProduct) {
            // After a completed purchase, taps are ignored.
            if (purchaseCompleted.value) return

            val helper = viewModel.listenerHelper
            // The claim is test-and-set under the helper's lock, so a second tap while one
            // purchase is pending returns here.
            synchronized(helper) {
                if (helper.claimed) return
                helper.claimed = true
            }

            // A tap on the currently selected offer product in a normal plan is attributed to
            // "offer" instead of the entry source.
            val remoteDebug = (selectedProduct.value?.code == product.code) && (paywall.main.ui == PlanType.NORMAL)
            val source = if (!remoteDebug) getSourceName() else "offer"

            val period = SubscriptionPeriod.fromCode(product.code)
            // A code with no known period starts no purchase; the claim is consumed so the next
            // tap can proceed.
            if (period == null ) {
                viewModel.listenerHelper.consume()
                return
            }

            val resolvedSub = if( paywall.main.ui == PlanType.REMOVE_ADS ) getRemoveSourceName() else source
            // Saved before billing starts so onPurchaseResult can log the outcome; the last
            // argument marks remove-ads purchases for logPurchaseEvent.
            viewModel.pendingState = SubscribeState(period, resolvedSub, positionName,
                paywall.main.ui == PlanType.REMOVE_ADS
            )

            // ── Purchase launch evaluation ──────────────────────────────────
            val decision = CastDeviceRegistry.launchPurchase(this@SubscribeActivity, product)
            // A blocked purchase consumes the claim, shows the failure toast only when consume
            // reports a claim, and clears pendingState so no outcome event follows.
            if (decision is PurchaseDecision.Blocked) {
                if (viewModel.listenerHelper.consume()) {
                    Logger2.e("PurchaseConfigurationNotice", "Purchase unavailable: reason=${decision.reason}, code=${product.code}", null)
                    Toast.makeText(this@SubscribeActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                }
                viewModel.pendingState = null
                return
            }

            // Remove-ads purchases log their own click event and return before the vip naming
            // below.
            if (paywall.main.ui == PlanType.REMOVE_ADS) {
                val removeSource = getRemoveSourceName()
                val params = bundleOf("remove_source" to removeSource)
                positionName?.let { params.putString("position", it) }
                AnalyticsManager.logEvent("pro_lifetime_purchase", params)
                TestEventLogger.logEvent(params, "pro_lifetime_purchase")
                Logger2.d("statstics", "pro_lifetime_purchase:$params")
                return
            }

            val eventName:String
            // Exhaustive over the four periods; a new period needs a branch here and in
            // logPurchaseEvent.
            eventName = when (period) {
                SubscriptionPeriod.WEEKLY -> "vip_purchase_weekly_subscription"
                SubscriptionPeriod.MONTHLY -> "vip_purchase_monthly_subscription"
                SubscriptionPeriod.ANNUAL -> "vip_purchase_annual_subscription"
                SubscriptionPeriod.LIFETIME -> "vip_purchase_lifetime_subscription"
            }

            val params = bundleOf("vip_source" to source)
            positionName?.let { params.putString("position", it) }
            AnalyticsManager.logEvent(eventName, params)
            TestEventLogger.logEvent(params, eventName)
            Logger2.d("statstics", "$eventName:$params")
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; it reloads products after a config
     * fetch.
     */
    inner class ConfigFetchListener : OnFetchResultListener {
        override fun onFetchResult(success: Boolean) {
            // A failed fetch keeps the current products.
            if (!success) return
            // com.connectsdk.service.OooOo0_2 case 5 (missing): the products are read again from the new config
            this@SubscribeActivity.runOnUiThread { this@SubscribeActivity.loadProducts() }
        }
    }

    /**
     * Logs the paywall view events, started from PaywallContent's LaunchedEffect.
     */
    class VipEventCoroutine(private val activity: SubscribeActivity) {
        suspend fun run() {
            // The flag lives in the view model, so a recreated activity sharing it does not log
            // the view again.
            if (activity.viewModel.isRestored) return
            activity.viewModel.isRestored = true
            if (activity.paywall.main.ui == PlanType.NORMAL) {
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
                // Uses the stored group from preferences, not the intent's paywall_group, to
                // decide the extra event.
                val groupId = prefs.getString("v2_1_5_paywall_group", "")
                val group = groupId.takeIf { it?.isNotEmpty() == true }?.let { storedCode ->
                    ConfigGroup.entries.firstOrNull { it.groupId == storedCode }
                } ?: ConfigGroup.NORMAL
                val resolvedName = flags.resolveGroup(group)
                // Only resolved groups with ordinal 1 or 2 log the extra event.
                when (resolvedName.ordinal) {
                    1, 2 -> EventTracker.track("hybrid_three_dot_zero_vip", null)
                    else -> {}
                }
            }
        }
    }

    /**
     * Used as the close action. With no selected offer, it either shows the offer by selecting its
     * product or logs a skip and finishes. While an offer is selected, close does nothing;
     * OfferSkipHandler handles that case.
     */
    inner class ProductsLoadedCheck : () -> Unit {
        override fun invoke() {
            // A selected offer means close was already pressed once.
            if (selectedProduct.value != null) return
            val offerConfig = paywall.offer
            // A purchase already recorded in the view model closes the screen at once.
            selectedProduct.value = if (!viewModel.isFinished) {
                if (CastDeviceRegistry.isPurchased()) {
                    skipVip()
                    finish()
                    return
                }
                val code = offerConfig.productCode
                // A missing product code or an offer that OfferVisibility hides also closes;
                // otherwise the offer product becomes the selection, and setting it recomposes the
                // screen into the offer.
                if (code == null || !OfferVisibility.getInstance(this@SubscribeActivity).shouldShowOffer(offerConfig.plan)) {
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
     * Counts 5 seconds in 1-second ticks after a successful purchase, clearing the registry's
     * processing state on each tick and finishing at the end; onDestroy cancels it.
     */
    inner class AutoFinishTimer : CountDownTimer(5000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Runs on every tick, so processing is cleared several times before the finish.
            CastDeviceRegistry.setProcessing(false)
        }

        override fun onFinish() {
            finish()
        }
    }

    /**
     * Dismissal of the offer: logs offer_subscription_skip once per view model, then finishes and
     * logs the general skip.
     */
    inner class OfferSkipHandler : () -> Unit {
        override fun invoke() {
            if (isFinishing) return
            // isOpen is set by this handler alone, so the offer skip event is logged at most once
            // per view model.
            if (!viewModel.isOpen) {
                viewModel.isOpen = true
                val offer_skip_source = getSourceName()
                val offer_skip_bundle = bundleOf("vip_source" to offer_skip_source)
                AnalyticsManager.logEvent("offer_subscription_skip", offer_skip_bundle)
                TestEventLogger.logEvent(offer_skip_bundle, "offer_subscription_skip")
                Logger2.d("statstics", "offer_subscription_skip:$offer_skip_bundle")
            }
            // finish only schedules the close, so skipVip can still read paywall and the intent
            // afterwards.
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
    /**
     * Created with the activity and started only after a success; the same instance is cancelled
     * in onDestroy.
     */
    val vipAutoFinishTimer = AutoFinishTimer()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so config values are cached before any base-class setup.
        RemoteConfig.populateCache()
        // Reading decorView makes the window create its decor before the rest of onCreate uses it.
        window.decorView
        super.onCreate(savedInstanceState)

        val config = intent.getSerializableExtra("paywall_config") as? PaywallConfig
        val style = intent.getSerializableExtra("paywall_style") as? PaywallOptions
        // Without both extras, the activity returns result code 1 (RESULT_FIRST_USER) and stops
        // before paywall is assigned.
        if (config == null || style == null) {
            setResult(1)
            finish()
            return
        }

        // Everything below, including loadProducts and the observers, depends on this assignment.
        paywall = config
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        overridePendingTransition(R.anim.slide_in_enter, R.anim.slide_in_exit)
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RenderWindowHelper.disableNavigationBarContrast(window)
        }

        // Navigation bar colour depends on the paywall plan
        window.navigationBarColor = if (paywall.main.ui == PlanType.REMOVE_ADS) {
            Color.rgb(38, 26, 33)
        } else {
            Color.rgb(32, 25, 30)
        }
        window.decorView.let { helper ->
            // The insets controller picks its implementation by SDK level (35, 30, 26, or older);
            // light status and navigation bar icons are switched off.
            val active = WindowInsetsControllerCompat(window, helper)
            active.isAppearanceLightStatusBars = false
            active.isAppearanceLightNavigationBars = false
        }
        // Registered before the eligibility check, so an early finish still leaves onDestroy to
        // remove it.
        PaywallRegistry.register(this)

        // The same check as in launchIfEligible, repeated in case the state changed between launch
        // and creation.
        if (!CastDeviceRegistry.isEligible(paywall)) {
            finish()
            return
        }

        // The listener is registered before the first loadProducts, so a fetch that completes
        // meanwhile still refreshes the list.
        ConfigManager.registerOnFetchResultListener(fetchResultListener)
        pageStartTime = System.currentTimeMillis()
        loadProducts()

        // app.remote.lambda.TextSelectionAction case 3: the paywall screen
        val content: @Composable () -> Unit = { PaywallContent(style) }
        val composeContent = content

        val lp =
            ViewLayoutDefaults.WRAP_CONTENT
        val decorView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // An existing ComposeView as the content's first child is reused. Otherwise a new one is
        // attached through setContentView after its view-tree owners are in place.
        val existingCompose = decorView?.getChildAt(0) as? ComposeView
        if (existingCompose != null) {
            existingCompose.setParentCompositionContext(null)
            existingCompose.setContent(composeContent)
        } else {
            val compose = ComposeView(this, null, 0)
            compose.setParentCompositionContext(null)
            compose.setContent(composeContent)
            val root = window.decorView
            // ComposeView needs lifecycle, view-model-store and saved-state owners in its view
            // tree; each is set on the decor only where none exists yet.
            if (root.findViewTreeLifecycleOwner() == null) {
                root.setViewTreeLifecycleOwner(this)
            }
            if (root.findViewTreeViewModelStoreOwner() == null) {
                root.setViewTreeViewModelStoreOwner(this)
            }
            if (root.findViewTreeSavedStateRegistryOwner() == null) {
                root.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(compose, lp)
        }
        val source = intent.getSerializableExtra("source") as? SubscribeSource
        // Other sources get no padding and draw under the system bars.
        if (source == SubscribeSource.OpenApp || source == SubscribeSource.GuideClose) {
            // tasks.DecorAction case 7 (missing): the decor keeps the content clear of the system bars
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { decor, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                decor.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        val dispatcher:androidx.activity.OnBackPressedDispatcher = onBackPressedDispatcher

        // Tied to this activity's lifecycle, so it stops swallowing back presses once the activity
        // is destroyed.
        dispatcher.addCallback(this, BackCallback(true))
        // Read once here: true when a surviving view model already recorded a successful purchase.
        val eventChannel = viewModel.isFinished
        // Observe ViewModel error/connected events
        val has_selection = viewModel.errorLiveData
        // app.core2.DispatchHandler case 11
        val errorCallback: (Any?) -> Unit = { loadProducts() }
        val errorObserver =
            ObserverAdapter(errorCallback)
        has_selection.observe(this, errorObserver)

        val observeCall = viewModel.connectedLiveData
        // app.lambda.MultiActionFunction case 10 (missing): a new paid state re-reads the products
        val connectedHandler: (Any?) -> Unit = { loadProducts() }
        val connectedObserver = ObserverAdapter(connectedHandler)
        observeCall.observe(this, connectedObserver)

        val errorFlow = viewModel.resultLiveData
        // app.callbacks.LambdaDispatcher case 11 (missing): a user already paid has nothing to buy here
        val resultHandler: (Any?) -> Unit = { info ->
            if ((info as? CastDeviceRegistry.SubscriptionInfo)?.purchased == true && !purchaseCompleted.value && !isFinishing) {
                skipVip()
                finish()
            }
        }
        val resultObserver = ObserverAdapter(resultHandler)
        errorFlow.observe(this, resultObserver)

        val collectorBlock = viewModel.purchaseLiveData
        // app.functions.DispatchFunction2 case 13
        val purchaseHandler: (Any?) -> Unit = { onPurchaseResult(it as PurchaseResult) }
        val connectedCollector = ObserverAdapter(purchaseHandler)
        collectorBlock.observe(this, connectedCollector)

        // A restored success reports RESULT_OK again and restarts the countdown so the screen
        // still closes by itself.
        if (eventChannel && !this.isFinishing) {
            setResult(-1)
            purchaseCompleted.value = true
            vipAutoFinishTimer.start()
        }
    }

    // ── Navigation ───────────────────────────────────────────────────────
    override fun finish() {
        // Overriding finish gives every close path (timer, skip, ineligible, missing extras) the
        // slide-out transition.
        super.finish()
        overridePendingTransition(R.anim.slide_out_enter, R.anim.slide_out_exit)
    }

    // ── Lifecycle ────────────────────────────────────────────────────────
    override fun onDestroy() {
        // Cancelling first stops a pending countdown from calling finish on a destroyed activity.
        vipAutoFinishTimer.cancel()
        ConfigManager.unregisterOnFetchResultListener(fetchResultListener)
        PaywallRegistry.listeners.let { registered ->
            if (registered.contains(this)) registered.remove(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // paywall is unset when onCreate returned early for missing extras.
        if (!::paywall.isInitialized) return
        if (CastDeviceRegistry.isEligible(paywall) == false) {
            finish()
            return
        }
        // Each return to the screen, for example from the billing flow, re-reads product details.
        loadProducts()
    }

    override fun onStatusBarShown() {}
    override fun onStatusBarHidden() {}

    // ── Source resolution ───────────────────────────────────────────────
    fun getSourceName(): String? {
        val type = sourceType
        return when (type?.ordinal) {
            1 -> "tutorial"
            8 -> "Settings_page"
            else -> type?.sourceName
        }
    }

    // ── Skip ────────────────────────────────────────────────────────────
    fun skipVip() {
        // isConnected is used here as a once-only flag in the view model, so a skip is logged at
        // most once per view model.
        if (viewModel.isConnected) return
        viewModel.isConnected = true
        // Remove-ads skips use their own event, without a stay time.
        if (paywall.main.ui == PlanType.REMOVE_ADS) {
            val removeSource = getRemoveSourceName()
            val bundle = bundleOf("remove_source" to removeSource)
            positionName?.let { bundle.putString("position", it) }
            AnalyticsManager.logEvent("remove_ad_skip", bundle)
            TestEventLogger.logEvent(bundle, "remove_ad_skip")
            Logger2.d("statstics", "remove_ad_skip:$bundle")
            return
        }

        val parcelableExtra = getSourceName()
        // Integer division truncates; for example, 12 345 ms gives 12.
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
     * Remove-ads label table, the same as the one in launchIfEligible; an unlisted ordinal or no
     * source falls back to sourceName or null.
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

    /**
     * Rebuilds the list from the main plan's codes and replaces the selected product with a fresh
     * lookup of the same code; paywall must already be assigned.
     */
    fun loadProducts() {
        products.value = paywall.main.productCodes.map { code -> CastDeviceRegistry.toProduct(code) }
        // Only an existing selection is refreshed; none is created here.
        selectedProduct.value?.let { selected ->
            selectedProduct.value = CastDeviceRegistry.toProduct(selected.code)
        }
    }

    /**
     * A purchase result from billing (the merged app.functions.DispatchFunction2's case 13, with
     * this screen's names). Only a purchase this screen started (its claim) is reported.
     */
    fun onPurchaseResult(result: PurchaseResult) {
        // A null outcome ends handling with no change, so pendingState stays set.
        if (!viewModel.listenerHelper.consume()) return
        val pending = viewModel.pendingState
        // pendingState is cleared before any report, so a later result finds null and does not
        // report the same purchase again.
        viewModel.pendingState = null
        // A toast only for FAILED; a user cancel stays silent.
        if (result == PurchaseResult.FAILED) {
            Toast.makeText(this, R.string.payment_failure, Toast.LENGTH_SHORT).show()
        }
        // isFinished only ever turns on; a later cancel or failure leaves it true.
        viewModel.isFinished = viewModel.isFinished || result == PurchaseResult.SUCCESS
        when (result) {
            PurchaseResult.SUCCESS -> {
                // RESULT_OK tells the launching activity that the purchase succeeded.
                setResult(-1)
                purchaseCompleted.value = true
                if (pending != null) {
                    // The second argument is true only for SUCCESS and the third only for
                    // USER_CANCELLED.
                    logPurchaseEvent(pending, true, false)
                }
                // The screen closes by itself after the countdown, and purchaseCompleted blocks
                // new taps meanwhile.
                vipAutoFinishTimer.start()
            }
            PurchaseResult.USER_CANCELLED -> {
                if (pending != null) {
                    logPurchaseEvent(pending, false, true)
                }
            }
            PurchaseResult.FAILED -> {
                if (pending != null) {
                    logPurchaseEvent(pending, false, false)
                }
            }
        }
    }

    /**
     * The paywall's content (the merged app.remote.lambda.TextSelectionAction's case 3): the view
     * event once, then the screen with the products, the offer selection and the actions.
     */
    @Composable
    private fun PaywallContent(style: PaywallOptions) {
        // Keyed on the activity, so it runs once per composition, and VipEventCoroutine's own flag
        // blocks repeats across recreation.
        androidx.compose.runtime.LaunchedEffect(this) { VipEventCoroutine(this@SubscribeActivity).run() }
        // The handlers are remembered per activity, so recomposition keeps the same instances.
        val onClose = androidx.compose.runtime.remember(this) { ProductsLoadedCheck() }
        val onPurchase = androidx.compose.runtime.remember(this) { PurchaseResultHandler() }
        val onDismissOffer = androidx.compose.runtime.remember(this) { OfferSkipHandler() }
        // Close maps to ProductsLoadedCheck and purchase to PurchaseResultHandler. Reload and
        // restore both call refresh(true), and the terms and privacy actions open their pages.
        PaywallScreen.show(
            paywall, style, products.value, purchaseCompleted.value, selectedProduct.value,
            onClose, onPurchase,
            // com.dalvevan.lg.remote.receiver.fire.FireValueSupplier case 14: products asked again
            { CastDeviceRegistry.refresh(true) },
            onRestore = { CastDeviceRegistry.refresh(true) },
            // app.dispatch4.ViewActionInvoker case 14: the terms page
            onTerms = { app.ui4.AppUtils.openUrl(this, "https://legal.example/terms") },
            onPrivacy = { app.ui4.AppUtils.openUrl(this, app.settings.ui.PRIVACY_POLICY_URL) },
            onDismissOffer = onDismissOffer,
        )
    }
}
