/*
 * Handles two settings-screen clicks behind one Function0: mode 0 opens the privacy policy, and
 * any other mode runs the pro entry click. The pro path picks a paywall group, either from stored
 * preferences or from the attributed campaign. It then checks the resolved offer configuration for
 * a blocking reason. After that it either launches the subscribe screen or, when remote config
 * selects the direct flow, buys the first configured product at once. The direct path keeps a
 * pending purchase context on the fragment's view model, guarded by its purchase handler, and logs
 * analytics events both before and after the purchase check.
 */
package app.settings.paywall

import android.widget.Toast
import androidx.core.os.bundleOf
import app.attribution.AppStats
import app.analytics.DurationBuckets
import app.analytics.PaywallGroupCache as GroupRepository
import app.ads.ui.TaggedProvider
import common.GroupPicker
import app.attribution.PreferenceStore
import app.billing.CastListeners
import paywall.ConfigSource
import paywall.ClickCallback as ProductType
import paywall.PurchaseDecision as PurchaseCheck
import paywall.PaywallBlockedReason as PurchaseFailureReason
import paywall.ConfigGroup as PurchaseGroup
import paywall.RemoteFlags as RemoteConfig
import paywall.SubscriptionPeriod as SubscriptionPlan
import app.settings.ui.SettingsViewModel
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import subscription.SubscribeSource as AdUnitType
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.ui4.AppUtils
import app.ui4.Logger2
import util.PreferenceStore as PrefsStore

/**
 * Settings actions: mode 0 opens the privacy policy, any other mode handles the pro entry click,
 * either through the paywall or through the direct purchase of the first offered product.
 */
class SettingsClickAction(
    val fragment: SettingsFragment,
    val mode: Int,
) : Function0<Unit>
{
    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is not
     * attached, so this must run only while it is attached.
     */
    override fun invoke() {
        if (mode == 0) {
            AppUtils.openUrl(fragment.requireContext(), "https://vendor.example/privacy")
            return
        }
        
        val viewModel = fragment.viewModel
        val ownerActivity = fragment.requireActivity()
        val appContext = ownerActivity.applicationContext
        
        // The preferences are wrapped twice: the raw store feeds the attribution store, and that
        // store backs the group cache read below.
        val preferenceStore = PrefsStore(appContext, "LG_STATUS_SP")
        val campaignAttribution = PreferenceStore(preferenceStore)
        val repository = GroupRepository(campaignAttribution)
        
        // Without a stored paywall group, fall back to the group for the attributed campaign.
        val paywallGroup = repository.findCachedGroup("v2_1_5_paywall_group")
            ?: GroupPicker.pick(DurationBuckets.cachedSnapshot?.campaign)
        
        // A non-null reason means the configuration blocks purchases. Because this check runs
        // before the flow is chosen, it stops both the paywall path and the direct path.
        val purchaseGuard = CastListeners.failureReason(RemoteConfig().resolveOfferConfig(paywallGroup).config)
        
        if (purchaseGuard != null) {
            Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$purchaseGuard, code=null", null)
            Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
            return
        }
        
        // Any value other than direct_sub, compared after trimming and ignoring case, takes the
        // paywall path. For example, " Direct_Sub " selects the direct flow, while an empty value
        // opens the paywall.
        if (!ConfigManager.getString("lg_remote_click_setting_pro_entry_flow").trim().equals(
                "direct_sub", ignoreCase = true
            )) {
            val result = SubscribeActivity.launchIfEligible(ownerActivity, AdUnitType.SettingBanner)
            
            if (!result) {
                // The paywall was not shown: report it when the configuration blocks purchases.
                val fallbackGuard = CastListeners.failureReason(RemoteConfig().resolveOfferConfig(paywallGroup).config)
                
                // The configuration is resolved again here instead of reusing purchaseGuard. If it
                // is still unblocked, the click ends with no log or toast.
                if (fallbackGuard != null) {
                    Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$fallbackGuard, code=null", null)
                    Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
        else {
            // Direct subscription flow: purchase the first offered product without opening the paywall.
            val configSource = RemoteConfig()
            val resolvedConfig = configSource.resolveOfferConfig(paywallGroup)
            // Only an offer resolved from the selected group keeps its group kind. Any other
            // source counts as NORMAL, and the kind's ordinal feeds the provider tag used to build
            // the position key.
            val groupKind = if (resolvedConfig.source == ConfigSource.SELECTED_GROUP) configSource.resolveGroup(paywallGroup) else PurchaseGroup.NORMAL
            val productMap = resolvedConfig.config
            
            // sourceKey may be null, so every analytics bundle below adds a position entry only
            // when it is present.
            val sourceKey = TaggedProvider.buildConfigKey(TaggedProvider(groupKind.ordinal), productMap)
            
            // A remove-ads main UI sends the purchase down the lifetime path, for both the pending
            // context and the analytics below.
            val useLifetime = productMap.main.ui == ProductType.REMOVE_ADS
            // The configuration is resolved a third time. The order of the product list decides
            // which code is bought, since only the first entry is used.
            val offerEntry = RemoteConfig().resolveOfferConfig(paywallGroup).config.main.productCodes.map {
                CastListeners.toConfiguredProduct(it)
            }
            
            val configuredProduct = offerEntry.firstOrNull()
            
            // An empty product list is reported as ACCOUNT_SKU_MISSING, with no code.
            if (configuredProduct == null) {
                val noneSellableGuard = PurchaseFailureReason.ACCOUNT_SKU_MISSING
                Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$noneSellableGuard, code=null", null)
                Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                return
            }
            
            val productSku = configuredProduct.code
            val subscriptionTier = SubscriptionPlan.fromCode(productSku)
            
            // A product code that fromCode cannot map is reported with the same reason, this time
            // including the code.
            if (subscriptionTier == null) {
                val tierGuard = PurchaseFailureReason.ACCOUNT_SKU_MISSING
                Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$tierGuard, code=$productSku", null)
                Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                return
            }
            
            // The handler acts as a click gate. When tryStart refuses, the click is dropped with
            // no toast or log, and the Blocked branch below releases the gate again through
            // consumePending.
            if (!viewModel.purchaseHandler.tryStart()) return
            
            // The context holds the tier, position key and lifetime flag. It is set before
            // checkPurchase and is cleared only when that check blocks.
            viewModel.pendingPurchase = SettingsViewModel.DirectPurchaseContext(
                subscriptionTier,
                sourceKey,
                useLifetime,
            )
            
            if (useLifetime) {
                val payload_remove_ad = bundleOf(
                    "remove_source" to "setting",
                )
                
                if (sourceKey != null) payload_remove_ad.putString("position", sourceKey)
                
                // The same bundle goes to analytics, the tester log and the debug log.
                AnalyticsManager.logEvent("click_remove_ad", payload_remove_ad)
                TesterLogger.logAnalyticsEvent(payload_remove_ad, "click_remove_ad")
                Logger2.logDebug("statstics", "click_remove_ad:$payload_remove_ad")
            }
            
            // Only a Blocked verdict stops here; any other verdict falls through to the purchase
            // logging.
            val purchaseVerdict = CastListeners.checkPurchase(ownerActivity, configuredProduct)
            
            if (purchaseVerdict is PurchaseCheck.Blocked) {
                // The purchase was not launched: release the click gate and drop the pending context.
                viewModel.purchaseHandler.consumePending()
                viewModel.pendingPurchase = null
                val blockedGuard = purchaseVerdict.reason
                Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$blockedGuard, code=$productSku", null)
                Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                return
            }
            
            var totalOpenAppCount: Int
            
            if (useLifetime) {
                totalOpenAppCount = AppStats.getAppOpenCount()
                val payload_pro_lifetime_purchase = bundleOf(
                    "remove_source" to "setting",
                    "total_open_app_count" to totalOpenAppCount,
                )
                
                if (sourceKey != null) payload_pro_lifetime_purchase.putString("position", sourceKey)
                
                val elapsedDays = AppStats.getDaysSinceFirstOpen()
                
                // The day count is sent only when it is zero or more. For example, -1 leaves out
                // first_open_days, while 0 sends it.
                val openPeriod: Int? = elapsedDays.takeIf { counter ->
                    counter > -1
                }
                
                if (openPeriod != null)
                {
                    payload_pro_lifetime_purchase.putInt("first_open_days", openPeriod)
                }
                
                // Lifetime purchases are recorded through AppStats rather than through
                // AnalyticsManager.
                AppStats.logStatistic("pro_lifetime_purchase", payload_pro_lifetime_purchase)
                
            } else {
                // Because it is used as a value, this when must be exhaustive, so a new plan needs
                // its own event key here.
                val purchaseKey = when (subscriptionTier) {
                    SubscriptionPlan.WEEKLY -> "vip_purchase_weekly_subscription"
                    SubscriptionPlan.MONTHLY -> "vip_purchase_monthly_subscription"
                    SubscriptionPlan.ANNUAL-> "vip_purchase_annual_subscription"
                    SubscriptionPlan.LIFETIME -> "vip_purchase_lifetime_subscription"
                }
                
                val payload_vip_purchase_subscription = bundleOf(
                    "vip_source" to "Settings_page",
                )
                
                if (sourceKey != null) payload_vip_purchase_subscription.putString("position", sourceKey)
                
                AnalyticsManager.logEvent(purchaseKey, payload_vip_purchase_subscription)
                TesterLogger.logAnalyticsEvent(payload_vip_purchase_subscription, purchaseKey)
                
                // Forms the same key-colon-bundle debug line as the click_remove_ad log.
                val subscriptionTierLogID = "${purchaseKey}:"
                Logger2.logDebug("statstics", "$subscriptionTierLogID$payload_vip_purchase_subscription")
            }
        }
    }
}
