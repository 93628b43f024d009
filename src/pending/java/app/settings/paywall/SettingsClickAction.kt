package app.settings.paywall

import dramerex.AnalyticsEventLogger
import android.widget.Toast
import androidx.core.os.bundleOf
import app.attribution.AppStats
import app.attribution.AttributionUtils
import app.attribution.GroupRepository
import app.attribution.PreferenceStore
import app.billing.CastListeners
import billing.ConfigSource
import app.billing.ProductType
import app.billing.PurchaseCheck
import app.billing.PurchaseFailureReason
import app.billing.PurchaseGroup
import app.billing.RemoteConfig
import app.billing.SubscriptionPlan
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import paywall.AdUnitType
import position.PositionResolver
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import app.ui4.AppUtils
import app.ui4.Logger2
import app.ui4.PrefsStore

/**
 * Settings actions: mode 0 opens the privacy policy, any other mode handles the pro entry click,
 * either through the paywall or through the direct purchase of the first offered product.
 */
class SettingsClickAction(
    val fragment: SettingsFragment,
    val mode: Int,
) : Function0<Unit>
{
    override fun invoke() {
        if (mode == 0) {
            AppUtils.openUrl(fragment.requireContext(), "https://vendor.example/privacy")
            return
        }
        
        val viewModel = fragment.viewModel
        val ownerActivity = fragment.requireActivity()
        val appContext = ownerActivity.applicationContext
        
        val preferenceStore = PrefsStore(appContext, "LG_STATUS_SP")
        val campaignAttribution = PreferenceStore(preferenceStore)
        val repository = GroupRepository(campaignAttribution)
        
        // Without a stored paywall group, fall back to the group for the attributed campaign.
        val paywallGroup = repository.findGroup("v2_1_5_paywall_group")
            ?: repository.getOrCreatePaywallGroup(AttributionUtils.attribution?.campaign)
        
        // Checked before either flow starts: a non-null reason means the configured products
        // cannot be bought, so the user gets a failure toast and nothing opens.
        val purchaseGuard = CastListeners.failureReason(RemoteConfig().resolveConfigSource(paywallGroup).config)
        
        if (purchaseGuard != null) {
            Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$purchaseGuard, code=null", null)
            Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
            return
        }
        
        // The flow comes from a remote string, trimmed and compared without case; any other value,
        // including an empty one, goes to the paywall.
        if (!ConfigManager.getString("lg_remote_click_setting_pro_entry_flow").trim().equals(
                "direct_sub", ignoreCase = true
            )) {
            val result = SubscribeActivity.showPaywall(ownerActivity, AdUnitType.SettingBanner)
            
            // A false result means the paywall was not shown, so the configuration check runs
            // again before ending silently.
            if (!result) {
                // The paywall was not shown: report it when the configuration blocks purchases.
                val fallbackGuard = CastListeners.failureReason(RemoteConfig().resolveConfigSource(paywallGroup).config)
                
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
            val resolvedConfig = configSource.resolveConfigSource(paywallGroup)
            // The resolver's group kind is only trusted when the config came from the selected
            // group; any other source counts as NORMAL.
            val groupKind = if (resolvedConfig.source == ConfigSource.SELECTED_GROUP) configSource.resolveGroup(paywallGroup) else PurchaseGroup.NORMAL
            val productMap = resolvedConfig.config
            
            // May be null; every event below then omits the "position" key.
            val sourceKey = PositionResolver.resolve(groupKind, productMap)
            
            // A REMOVE_ADS main product switches the analytics below to the remove-ad and lifetime
            // events instead of the subscription ones.
            val useLifetime = productMap.main.type == ProductType.REMOVE_ADS
            val offerEntry = RemoteConfig().resolveConfigSource(paywallGroup).config.main.offer.map {
                CastListeners.toConfiguredProduct(it)
            }
            
            // Only the first offered product is bought; an empty offer list fails as
            // ACCOUNT_SKU_MISSING.
            val configuredProduct = offerEntry.firstOrNull()
            
            if (configuredProduct == null) {
                val noneSellableGuard = PurchaseFailureReason.ACCOUNT_SKU_MISSING
                Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$noneSellableGuard, code=null", null)
                Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                return
            }
            
            val productSku = configuredProduct.code
            val subscriptionTier = SubscriptionPlan.fromCode(productSku)
            
            // A code that maps to no plan fails with the same reason but logs the code.
            if (subscriptionTier == null) {
                val tierGuard = PurchaseFailureReason.ACCOUNT_SKU_MISSING
                Logger2.logError("PurchaseConfigurationNotice", "Purchase unavailable: reason=$tierGuard, code=$productSku", null)
                Toast.makeText(ownerActivity, R.string.payment_failure, Toast.LENGTH_LONG).show()
                return
            }
            
            // A refused start returns without a toast.
            if (!viewModel.purchaseHandler.tryStart()) return
            
            // Stored before the purchase check, so the Blocked branch below must clear it again.
            viewModel.pendingContext = SettingsViewModel.DirectPurchaseContext(
                subscriptionTier,
                sourceKey,
                useLifetime,
            )
            
            // Logged before the purchase check, so a blocked purchase still records the click.
            if (useLifetime) {
                val payload_remove_ad = bundleOf(
                    "remove_source" to "setting",
                )
                
                if (sourceKey != null) payload_remove_ad.putString("position", sourceKey)
                
                AnalyticsManager.logEvent("click_remove_ad", payload_remove_ad)
                TesterLogger.logAnalyticsEvent(payload_remove_ad, "click_remove_ad")
                AnalyticsEventLogger.logBundle("click_remove_ad:", payload_remove_ad, Logger2, "statstics")
            }
            
            val purchaseVerdict = CastListeners.checkPurchase(ownerActivity, configuredProduct)
            
            if (purchaseVerdict is PurchaseCheck.Blocked) {
                // The purchase was not launched: release the click gate and drop the pending context.
                viewModel.purchaseHandler.consumePending()
                viewModel.pendingContext = null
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
                
                // Only day counts of zero or more are sent, so first_open_days is absent when the
                // count is -1 or lower.
                val openPeriod: Int? = elapsedDays.takeIf { counter ->
                    counter > -1
                }
                
                if (openPeriod != null)
                {
                    payload_pro_lifetime_purchase.putInt("first_open_days", openPeriod)
                }
                
                AppStats.logStatistic("pro_lifetime_purchase", payload_pro_lifetime_purchase)
                
            } else {
                // This when has no else branch, so each SubscriptionPlan value needs its own event
                // name.
                val purchaseKey = when (subscriptionTier) {
                    SubscriptionPlan.Weekly -> "vip_purchase_weekly_subscription"
                    SubscriptionPlan.Monthly -> "vip_purchase_monthly_subscription"
                    SubscriptionPlan.Annual-> "vip_purchase_annual_subscription"
                    SubscriptionPlan.Lifetime -> "vip_purchase_lifetime_subscription"
                }
                
                val payload_vip_purchase_subscription = bundleOf(
                    "vip_source" to "Settings_page",
                )
                
                if (sourceKey != null) payload_vip_purchase_subscription.putString("position", sourceKey)
                
                AnalyticsManager.logEvent(purchaseKey, payload_vip_purchase_subscription)
                TesterLogger.logAnalyticsEvent(payload_vip_purchase_subscription, purchaseKey)
                
                // The debug line is the event name, a colon, then the bundle contents.
                val subscriptionTierLogID = "${purchaseKey}:"
                Logger2.logDebug("statstics", "$subscriptionTierLogID$payload_vip_purchase_subscription")
            }
        }
    }
}
