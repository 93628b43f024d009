package com.dalvevan.lg.remote.ui.activity

import ads.AdHolder
import ads.AdShowCallback

import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

import bars.BarInsets

import compat.WindowApi29

import inset.RootInsetsListener

import notifier.InsetsChangeNotifier

import remote.common.ui.BaseBindingActivity

/**
 * Abstract base class for an activity with a transparent status bar and navigation bar.
 *
 * @param T A subclass of ViewBinding that will be used to inflate the activity's UI.
 */
abstract class TransparentStatusBarBindingActivity<T : ViewBinding> : BaseBindingActivity<T>(),
    InsetsChangeNotifier.Listener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callback for when insets have been applied to the activity's UI.
     *
     * @param insets The applied insets.
     */
    open fun onInsetsApplied(insets: BarInsets) {}

    /**
     * Callback for when insets have changed.
     */
    override fun onInsetsChanged() {}

    /**
     * Callback for when insets have been reset.
     */
    override fun onInsetsReset() {}

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState The saved instance state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind the system bars using the default bar styles.
        enableEdgeToEdge()

        // Make navigation bar transparent for older Android versions.
        if (Build.VERSION.SDK_INT >= 29) {
            WindowApi29.disableNavigationBarContrast(window)
        } else {
            window.navigationBarColor = Color.TRANSPARENT
        }

        // Use light system bar icons on both bars.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false

        // Receive the insets applied to the root view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, RootInsetsListener(this))

        // Add this activity as an insets change listener.
        InsetsChangeNotifier.listeners.let {
            // The notifier's list is shared, so the check keeps this activity from being added
            // twice and notified twice per change.
            if (!it.contains(this)) {
                it.add(this)
            }
        }
    }

    /**
     * Called when the activity is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Remove this activity as an insets change listener.
        InsetsChangeNotifier.listeners.let {
            if (it.contains(this)) {
                it.remove(this)
            }
        }
    }

    /**
     * Called when the activity resumes from a previous state.
     */
    override fun onResume() {
        super.onResume()

        // Show the pending ad, if any.
        AdHolder.pendingAd?.show(this, AdShowCallback(this))
    }
}
