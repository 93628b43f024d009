/*
 * Base activity for view-binding screens that draws edge to edge behind transparent system bars
 * with light icons, hands system-bar insets to subclasses and is listed in StatusBarRegistry while
 * it lives. In onCreate the steps run in a fixed order: the remote config cache is filled, then
 * super.onCreate, then the window setup, then the insets listener on binding.root and finally
 * registration. onDestroy removes the activity from the registry again.
 */
package com.dalvevan.lg.remote.presentation.shell

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.core.RenderWindowHelper
import remote.common.ui.BaseBindingActivity
import app.remoteconfig.RemoteConfig
import statusbar.StatusBarRegistry

abstract class TransparentStatusBarBindingActivity<T : ViewBinding> : BaseBindingActivity<T>(),
    StatusBarRegistry.StatusBarListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every screen except SplashActivity fills the RemoteConfig cache, and does so before
        // super.onCreate runs.
        if (this !is SplashActivity) {
            RemoteConfig.populateCache()
        }


        super.onCreate(savedInstanceState)
        // Runs before the settings below, so the navigation bar and icon choices made next
        // override the ones enableEdgeToEdge applies.
        enableEdgeToEdge()

        // Navigation bar setup depends on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RenderWindowHelper.disableNavigationBarContrast(window)
        } else {
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT
        }

        // The controller picks its implementation by API level (35, 30, 26, older).
        val helper = WindowInsetsControllerCompat(window, window.decorView)
        // Light icons on both bars.
        helper.isAppearanceLightStatusBars = false
        helper.isAppearanceLightNavigationBars = false

        // The system bars' insets of the root view are handed to onWindowInsetsChanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            onWindowInsetsChanged(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        StatusBarRegistry.register(this)
    }

    /**
     * No-op by default; it runs on each insets dispatch, so it may be called more than once.
     */
    open fun onWindowInsetsChanged(insets: Insets) {}
    override fun onStatusBarHidden() {}


    override fun onStatusBarShown() {}

    override fun onDestroy() {
        super.onDestroy()
        val listeners = StatusBarRegistry.listeners
        // The registry entry added in onCreate is removed here, and only if it is still present.
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
