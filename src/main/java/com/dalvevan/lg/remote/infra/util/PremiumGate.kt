/*
 * Guards app features behind a connected device and, for paid features, a subscription decision.
 * checkPurchase and checkButtonAccess both start with checkPremium, which refuses and opens a
 * shared ConnectDialog through showPaywall when no device is connected. They then read
 * RemoteConfig for the paywall group cached by getPlanType and pass the result to CastListeners,
 * whose decision refuses, allows, or opens SubscribeActivity and refuses. isTablet stands apart,
 * sizing the screen from configuration and display metrics.
 */
package com.dalvevan.lg.remote.infra.util

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import ads.init.PromoManager
import ads.init.PlayerType
import ads.init.ListenerRegistry
import app.analytics.PaywallGroupCache
import billing.PaidFeature
import paywall.ConfigGroup
import paywall.ClickCallback
import paywall.PurchaseSwitch
import app.billing.RemoteConfig
import subscription.SubscribeSource
import app.connect.ConnectDialog
import app.cast.devices.ConnectedDeviceHolder
import app.billing.CastListeners
import app.support.ReviewPromptListener
import util.PreferenceStore

import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity

import kotlin.math.pow

object PremiumGate {
    var sharedState: Any? = null
    /**
     * The one dialog that showPaywall builds and reuses; null until its first call.
     */
    @JvmField
    var paywallDialog: ConnectDialog? = null
    /**
     * Set true by showPaywall; nothing in this object sets it back to false.
     */
    @JvmField
    var paywallShown: Boolean = false
    /** Run after the picker's close callback, when set (app.support.ReviewPromptListener reads it). */
    @JvmField
    var eventLogger: (() -> Unit)? = null
    var paywallChecked: Boolean = false
    /** Whether the mirror start asked for the notification permission already (mirror.StartMirrorAction). */
    var notificationPermissionAsked: Boolean = false
    var gateScope: Any? = null

    /**
     * True only while ConnectedDeviceHolder reports a connection; otherwise shows the dialog,
     * passing refresh as its premiumAvailable flag, and returns false.
     */
    fun checkPremium(activity: FragmentActivity, refresh: Boolean): Boolean {
        if (!ConnectedDeviceHolder.isConnected()) {
            showPaywall(activity, refresh)
            return false
        }
        return true
    }

    fun checkPurchase(activity: FragmentActivity, configType: PaidFeature, adwareViewId: SubscribeSource): Boolean {
        if (!checkPremium(activity, false)) return false

        val remoteConfig = RemoteConfig()
        // True only when RemoteConfig enables configType for the cached group and that group's
        // main ui is not REMOVE_ADS.
        val isRemovedAds = remoteConfig.isEnabled(configType, getPlanType(activity)) &&
                remoteConfig.getConfig(getPlanType(activity)).main.ui != ClickCallback.REMOVE_ADS

        // Ordinal 0 refuses, 1 allows, 2 opens the subscribe screen with adwareViewId as source
        // and still refuses.
        return when (CastListeners.decideForFeature(
            CastListeners.isSubscribed(),
            isRemovedAds,
            PurchaseSwitch.isPurchaseEnabled()
        ).ordinal) {
            0 -> false
            1 -> true
            2 -> {
                SubscribeActivity.launchIfEligible(activity, adwareViewId)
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

        // For example, 1080 by 1920 pixels at 400 dpi on both axes gives 2.7 by 4.8 inches, a
        // diagonal near 5.51, so only a large size class would count it as a tablet.
        val widthInches = metrics.widthPixels / metrics.xdpi.toDouble()
        val heightInches = metrics.heightPixels / metrics.ydpi.toDouble()
        val diagonalInches = kotlin.math.sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))

        return isTabletSize || diagonalInches >= 7.0
    }

    /**
     * Same flow as checkPurchase but per button name, with refresh true for the dialog and
     * RemoteThreshold as the subscribe source.
     */
    fun checkButtonAccess(activity: FragmentActivity, button: String): Boolean {
        if (!checkPremium(activity, true)) return false

        val remoteConfig = RemoteConfig()
        val isSubscribed = CastListeners.isSubscribed()
        var keys: Set<String>? = remoteConfig.getRemoteKeys(getPlanType(activity))
        // With REMOVE_ADS as main ui the remote keys are dropped, so decideForButton gets an empty
        // set.
        if (remoteConfig.getConfig(getPlanType(activity)).main.ui == ClickCallback.REMOVE_ADS) {
            keys = null
        }

        return when (CastListeners.decideForButton(
            isSubscribed,
            button,
            keys ?: emptySet(),
            PurchaseSwitch.isPurchaseEnabled()
        ).ordinal) {
            0 -> false
            1 -> true
            2 -> {
                SubscribeActivity.launchIfEligible(activity, SubscribeSource.RemoteThreshold)
                false
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Dialog and dismiss listener are built once from the first call's activity and flag; later
     * calls reuse them, so their flag does not reach the listener.
     */
    fun showPaywall(activity: FragmentActivity, premiumAvailable: Boolean) {
        if (paywallDialog == null) {
            paywallDialog = ConnectDialog().apply {
                setOnDismissCallback(ReviewPromptListener(activity, premiumAvailable))
            }
        }

        paywallShown = true

        // Both player-type holders switch to SEARCH before the dialog shows, and a MainActivity is
        // also marked disconnected.
        ListenerRegistry.setCurrentType(PlayerType.SEARCH)
        PromoManager.activeType = PlayerType.SEARCH
        (activity as? MainActivity)?.setConnected(false)

        paywallDialog?.showIn(activity.supportFragmentManager)
    }

    fun getPlanType(activity: FragmentActivity): ConfigGroup =
        PaywallGroupCache(app.attribution.PreferenceStore(PreferenceStore(activity, "LG_STATUS_SP")))
            .findCachedGroup("v2_1_5_paywall_group")
            ?: ConfigGroup.NORMAL
}
