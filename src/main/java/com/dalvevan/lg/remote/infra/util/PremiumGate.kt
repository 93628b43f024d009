package com.dalvevan.lg.remote.infra.util

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager
import app.cast.devices.ConnectedDeviceHolder
import app.connect.ConnectDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import kotlin.math.pow

/**
 * Minimal piece of the connection gate (infra.util.PremiumGate): the device picker that opens
 * while no TV is connected, and the tablet test. Its lines are the first commit's; the full copy
 * in src/pending/java adds the paid-feature checks (checkPurchase, checkButtonAccess) and the close
 * callback (app.support.ReviewPromptListener: review prompt or connect-close interstitial), which
 * wait for the paywall's classes.
 */
object PremiumGate {
    var paywallDialog: ConnectDialog? = null
    var paywallShown: Boolean = false

    /**
     * Returns false and opens the device picker whenever no device is connected.
     */
    fun checkPremium(activity: FragmentActivity, refresh: Boolean): Boolean {
        if (!ConnectedDeviceHolder.isConnected()) {
            showPaywall(activity, refresh)
            return false
        }
        return true
    }

    fun isTablet(context: Context): Boolean {
        val isTabletSize = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        val widthInches = metrics.widthPixels / metrics.xdpi.toDouble()
        val heightInches = metrics.heightPixels / metrics.ydpi.toDouble()
        val diagonalInches = kotlin.math.sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))

        return isTabletSize || diagonalInches >= 7.0
    }

    fun showPaywall(activity: FragmentActivity, premiumAvailable: Boolean) {
        // The dialog is built once and reused until it is closed.
        if (paywallDialog == null) {
            paywallDialog = ConnectDialog().apply {
                // The full copy's ReviewPromptListener(activity, premiumAvailable) also shows the
                // review prompt or the connect-close interstitial here.
                setOnDismissCallback { paywallShown = false; paywallDialog = null }
            }
        }

        paywallShown = true

        // Tracking and ad gating are reset to search before the dialog appears.
        ListenerRegistry.setCurrentType(PlayerType.SEARCH)
        PromoManager.activeType = PlayerType.SEARCH
        (activity as? MainActivity)?.setConnected(false)

        paywallDialog?.showIn(activity.supportFragmentManager)
    }
}
