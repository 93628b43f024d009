package app.callbacks

import android.content.Context
import android.os.Handler
import app.fontspec.FontSpec
import app.format.FontSpecs
import app.input.RemoteKey
import app.mirror3.MirrorViewModel
import app.remote.spec.RemoteController
import app.settings.ui.SettingsViewModel
import app.state.MutableValue
import app.text.StyledText
import app.ui.Dimension
import app.util.SamsungSupport
import app.viewmodel.ViewModelLookup
import app.worker.BackgroundWorker
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.i
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.u6
import com.inmobi.media.De
import com.inmobi.media.Xn
import com.inmobi.media.vf

/**
 * Zero-argument callback chosen by caseId. The target must have the type its case casts to, or a
 * ClassCastException is thrown.
 */
class UiActionRunner(
    val caseId: Int,
    val target: Any,
) : () -> Any? {
    override fun invoke() = when (caseId) {
        // Returns the target itself, unchanged.
        0 -> target as StyledText
        1 -> (target as ScrollHandler).onStop()
        2 -> (target as Dimension).provider.provide()
        3 -> FontSpecs.describe(target as FontSpec.Entry)
        4 -> Handler((target as BackgroundWorker).handlerThread.value.looper)
        5 -> {
            (target as MutableValue<Boolean>).value = false
            Unit
        }

        6 -> (target as RemoteController).sendKey(RemoteKey.BACK)
        7 -> (target as CastFragment).onActionInvoked()
        8 -> {
            val fragment = (target as PhotoMiniPlayFragment)
            // Skipped unless the fragment is resumed, so a late callback never loads an ad into a
            // fragment that is not showing.
            if (fragment.isResumed) fragment.loadBannerAd()
            Unit
        }

        9 -> {
            val activity = target as WebBrowseActivity
            // Disabling this activity's own callback first lets the dispatcher pass the back press
            // to the next handler instead of re-entering this one.
            activity.backPressedCallback.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }

        10 -> {
            val fragment = (target as AppsFragment)
            // The same resumed check keeps a late callback from refreshing a fragment that is not
            // showing.
            if (fragment.isResumed) fragment.refreshChannels()
            Unit
        }

        11 -> (target as (Boolean) -> Unit).invoke(false)
        12 -> SamsungSupport.openUrl(
            target as Context,
            "https://www.samsung.com/ph/support/#productsupport/"
        )

        // Resolves the view model from the fragment's own store under the default provider key, so
        // it matches the instance a plain ViewModelProvider lookup returns. The key prefix must
        // stay exactly as written.
        13 -> {
            val fragment = target as MirrorFragment
            val viewModelStore = fragment.viewModelStore
            val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val lookup = ViewModelLookup(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            val modelClass = MirrorViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            lookup.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as MirrorViewModel
        }

        // Same lookup as case 13, for SettingsViewModel.
        14 -> {
            val fragment = target as SettingsFragment
            val viewModelStore = fragment.viewModelStore
            val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val lookup = ViewModelLookup(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            val modelClass = SettingsViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            lookup.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as SettingsViewModel
        }

        // The remaining cases forward the target to SDK routines.
        15 -> Interstitial.OooO0O0(target as Interstitial)
        16 -> f6.j(target as f6)
        17 -> i.a(target as i)
        18 -> kf.b(target as m1)
        19 -> l0.f(target as l0)
        20 -> n1.j(target as n1)
        21 -> od.j(target as od)
        22 -> u6.b(target as u6)
        23 -> De.b(target as De)
        24 -> Xn.d(target as Xn)
        else -> vf.h(target as vf)
    }
}
