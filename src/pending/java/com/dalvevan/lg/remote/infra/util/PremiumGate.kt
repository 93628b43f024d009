package com.dalvevan.lg.remote.infra.util

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.ads2.AdShowGate
import ads.init.PlayerType
import app.ads2.TrackerRegistry
import app.attribution.GroupRepository
import billing.BillingState
import billing.ConnectedDevice
import app.billing.ConnectionType
import app.billing.ProductType
import app.billing.RemoteConfig
import app.ads.click.SettingsBanner
import app.connect.ConnectDialog
import defaults.DefaultSets
import app.cast.devices.ConnectedDeviceHolder
import app.billing.CastListeners
import scope.GateScope
import state.SharedState
import app.support.ReviewPromptListener

import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity

import kotlin.math.pow

object PremiumGate {
    var sharedState: SharedState? = null
    var paywallDialog: ConnectDialog? = null
    var paywallShown: Boolean = false
    var paywallChecked: Boolean = false
    var gateScope: GateScope? = null

    /**
     * Returns false and opens the paywall dialog whenever no device is connected; refresh is
     * passed on as premiumAvailable.
     */
    fun checkPremium(activity: FragmentActivity, refresh: Boolean): Boolean {
        if (!ConnectedDeviceHolder.isConnected()) {
            showPaywall(activity, refresh)
            return false
        }
        return true
    }

    fun checkPurchase(activity: FragmentActivity, configType: ConnectedDevice, adwareViewId: SettingsBanner): Boolean {
        if (!checkPremium(activity, false)) return false

        val remoteConfig = RemoteConfig(0)
        // True only when the feature is enabled for this plan and the configured product is not
        // REMOVE_ADS.
        val isRemovedAds = remoteConfig.isEnabled(configType, getPlanType(activity)) &&
                remoteConfig.getConfig(getPlanType(activity)).product().productType() != ProductType.REMOVE_ADS

        // Branches on the decision's ordinal: 0 denies, 1 allows, 2 opens the subscribe screen and
        // denies. Reordering that enum changes these outcomes.
        return when (CastListeners.decideForFeature(
            BillingState.isSubscribed(),
            isRemovedAds,
            RemoteConfig.paywallTypeOf(remoteConfig)
        ).ordinal) {
            0 -> false
            1 -> true
            2 -> {
                SubscribeActivity.showPaywall(activity, adwareViewId)
                false
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun isTablet(context: Context): Boolean {
        val isTabletSize = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        // Example: 1080 px wide at 420 xdpi gives 2.57 in, and 2340 px high at 420 ydpi gives 5.57
        // in. The diagonal is about 6.14 in, so this counts as a tablet only if screenLayout
        // reports large.
        val widthInches = metrics.widthPixels / metrics.xdpi.toDouble()
        val heightInches = metrics.heightPixels / metrics.ydpi.toDouble()
        val diagonalInches = kotlin.math.sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))

        return isTabletSize || diagonalInches >= 7.0
    }

    fun checkButtonAccess(activity: FragmentActivity, button: String): Boolean {
        if (!checkPremium(activity, true)) return false

        val remoteConfig = RemoteConfig(0)
        val isSubscribed = BillingState.isSubscribed()
        var keys: Set<String>? = remoteConfig.getRemoteKeys(getPlanType(activity))
        // A REMOVE_ADS product discards the remote keys, so the decision sees the empty default
        // set.
        if (remoteConfig.getConfig(getPlanType(activity)).product().productType() == ProductType.REMOVE_ADS) {
            keys = null
        }

        return when (CastListeners.decideForButton(
            isSubscribed,
            button,
            keys ?: DefaultSets.EMPTY,
            RemoteConfig.paywallTypeOf(remoteConfig)
        ).ordinal) {
            0 -> false
            1 -> true
            2 -> {
                SubscribeActivity.showPaywall(activity, SettingsBanner.RemoteThreshold)
                false
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun showPaywall(activity: FragmentActivity, premiumAvailable: Boolean) {
        // The dialog is built once and reused, so its dismiss callback keeps the activity and flag
        // from the first call.
        if (paywallDialog == null) {
            paywallDialog = ConnectDialog().apply {
                setOnDismissCallback(ReviewPromptListener(activity, premiumAvailable))
            }
        }

        paywallShown = true

        // Tracking and ad gating are reset to search before the dialog appears.
        TrackerRegistry.setCurrentType(PlayerType.SEARCH)
        AdShowGate.resetToSearch()
        (activity as? MainActivity)?.setConnected(false)

        paywallDialog?.showIn(activity.supportFragmentManager)
    }

    /**
     * Falls back to NORMAL when no paywall group is assigned.
     */
    fun getPlanType(activity: FragmentActivity): ConnectionType =
        GroupRepository.Factory.create(activity)
            .getPaywallGroup()
            ?: ConnectionType.NORMAL
}
