package com.dalvevan.lg.remote.presentation.shell

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.adjust.sdk.sig.OooO0OO_2
import core.CastLoadRunnable
import app.core.RenderWindowHelper
import insets.WindowInsetsData
import remote.common.ui.BaseBindingActivity
import app.remoteconfig.RemoteConfig
import statusbar.StatusBarRegistry
import viewcompat.Api26StatusBarHelper
import viewcompat.Api30StatusBarHelper
import viewcompat.Api35StatusBarHelper
import viewcompat.DecorViewWrapper
import viewcompat.InsetsCompat
import viewcompat.LegacyStatusBarHelper

abstract class TransparentStatusBarBindingActivity<T : ViewBinding> : BaseBindingActivity<T>(),
    StatusBarRegistry.StatusBarListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every activity except SplashActivity fills the RemoteConfig cache, and does so before
        // super.onCreate runs.
        if (this !is SplashActivity) {
            RemoteConfig.populateCache()
        }


        super.onCreate(savedInstanceState)
        CastLoadRunnable.attach(this)

        // Navigation bar setup depends on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RenderWindowHelper.disableNavigationBarContrast(window)
        } else {
            // Before Q there is no contrast switch, so the navigation bar colour is set to
            // transparent directly.
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT
        }

        val wrapper = DecorViewWrapper(window.decorView)
        // The branches are checked top to bottom, so the highest matching API level wins.
        // VANILLA_ICE_CREAM must stay ahead of R, and R ahead of O.
        val helper = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                Api35StatusBarHelper(window, wrapper)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Api30StatusBarHelper(window, wrapper)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                Api26StatusBarHelper(window, wrapper)
            }
            else -> {
                LegacyStatusBarHelper(window, wrapper)
            }
        }
        helper.isEnabled = false
        helper.isActive = false

        InsetsCompat.ApiImpl.setListener(binding.root, OooO0OO_2(this))
        // This registration is undone in onDestroy by removing this activity from
        // StatusBarRegistry.listeners.
        StatusBarRegistry.register(this)
    }

    /**
     * This is an empty hook; subclasses override it to react to inset changes.
     */
    open fun onWindowInsetsChanged(insets: WindowInsetsData) {}
    override fun onStatusBarHidden() {}


    override fun onStatusBarShown() {}

    override fun onDestroy() {
        super.onDestroy()
        val listeners = StatusBarRegistry.listeners
        if (listeners.contains(this)) {
            listeners.remove(this)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
