/*
 * Branches on a fixed integer variant and casts the single stored ctx to the type that branch
 * needs. It returns what the branch produces: a looked-up object, true for some branches that only
 * signal completion, or Unit. Branches tied to a fragment act only when that fragment is resumed,
 * so a late call does nothing. ActionInvoker's variant 0 uses variant 0 here to supply a view
 * model.
 */
package app.media.seek

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import app.menu.model.Dismissible
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.f
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.j2
import com.chartboost.sdk.impl.q1
import com.chartboost.sdk.impl.rg
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Ld
import com.inmobi.media.Oa
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import app.connect.ConnectDialog
import consent.ConsentManager
import hosts.ContextHost
import hosts.PlatformHost
import ads.banner.check.InterstitialAdController
import links.ListHolder
import logging.AppLogger
import textmenu.ViewModelHost
import textnodes.TextLayouts
import textnodes.TextRegistry

// Runs the callback selected by [variant] against [ctx].
class CallbackInvoker(private val variant: Int, private val ctx: Any?) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (ctx as ViewModelHost).viewModel()

        1 -> {
            (ctx as Dismissible).close()
            Unit
        }

        2 -> {
            (ctx as PlatformHost).host.onTabShown()
            true
        }

        3 -> {
            val service =
                (ctx as ContextHost).context.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            service as android.view.inputmethod.InputMethodManager
        }

        // Clears o00Oo0 first, then calls onCleared and then onMeasured on the TextLayouts entry,
        // and only after that registers tm1 with TextRegistry.
        4 -> {
            val tm1 = ctx as androidx.compose.foundation.text.modifiers.OooO0O0_2
            tm1.o00Oo0 = null
            TextLayouts.get(tm1).onCleared()
            TextLayouts.get(tm1).onMeasured()
            TextRegistry.register(tm1)
            true
        }

        5 -> {
            // Wraps the holder's items together with the item_media_link layout resource.
            val list = (ctx as ListHolder).items
            ListHolder.Wrapper(R.layout.item_media_link, list)
        }

        6 -> {
            val ctx = ctx as TutorialActivity
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        7 -> {
            (ctx as MediaBrowseActivity).onBackPressedDispatcher.onBackPressed()
            Unit
        }

        8 -> {
            val photoMiniPlayFragment = ctx as PhotoMiniPlayFragment
            // A fragment that is not resumed skips registration; the branch returns Unit either
            // way.
            if (photoMiniPlayFragment.isResumed) photoMiniPlayFragment.registerPlayer()
            Unit
        }

        9 -> {
            val apps = ctx as AppsFragment
            // ViewModelProvider returns the AppsViewModel already kept in the fragment's store,
            // and creates it with the default factory only on the first request.
            ViewModelProvider(
                apps.viewModelStore,
                apps.defaultViewModelProviderFactory,
                apps.defaultViewModelCreationExtras
            ).get(AppsViewModel::class.java)
        }

        10 -> {
            (ctx as (Boolean) -> Unit).invoke(true)
            Unit
        }

        11 -> {
            val connectDialog = ctx as ConnectDialog
            if (connectDialog.isResumed) connectDialog.startSearch()
            Unit
        }

        // Variants 12 to 18 and 20 to 23 each pass ctx to a static call on the matching class and
        // return that call's result unchanged.
        12 -> bh.a(ctx as q1)
        13 -> f.a(ctx as f)
        14 -> f6.g(ctx as f6)
        15 -> j2.a(ctx as j2)
        16 -> rg.a(ctx as rg)
        17 -> s1.d(ctx as s1)
        18 -> EmbeddedBrowserActivity.c(ctx as EmbeddedBrowserActivity)

        19 -> {
            val sf = ctx as SettingsFragment
            // copy keeps every other state field, recomputes only showBannerAd from the current
            // consent, and writes the new state back.
            sf.uiState.value =
                sf.uiState.value.copy(
                    showBannerAd = ConsentManager.shouldShowBannerAds()
                )
            Unit
        }

        20 -> Ld.d(ctx as Ld)
        21 -> Oa.a(ctx as Oa)
        22 -> Rk.s(ctx as Rk)
        23 -> Xn.o(ctx as Xn)
        else -> {
            // Any variant below 0 or above 23 lands here and treats ctx as a shown interstitial.
            // Its loaded ad and reset flag are cleared, the listener gets visibility true, and a
            // line such as "name unitId show success" is logged.
            val ad = ctx as InterstitialAdController
            ad.needsReset = false
            ad.loadedAd = null
            ad.eventListener?.onAdVisibilityChanged(true)

            val sb = java.lang.StringBuilder()
            sb.append(ad.adName)
            sb.append(" ")
            sb.append(ad.adUnitId)
            sb.append(" show success")
            AppLogger.logDebug(
                "InterstitialAdController",
                sb.toString()
            )
            Unit
        }
    }
}
