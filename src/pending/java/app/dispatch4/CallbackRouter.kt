/*
 * Packs many unrelated zero-argument actions into one callable class. The integer caseId is fixed
 * at construction and selects which branch runs on invoke, and target supplies the single object
 * that branch casts and works on. Branches that only cause side effects return Unit, while the
 * others return a built or looked-up value. A caseId with no matching branch falls to the last
 * branch, which treats target as an interstitial ad controller. A target of the wrong type for its
 * branch fails at the cast.
 */
package app.dispatch4

import app.ads2.AdConfig2
import app.ads2.AdShowGate
import ads.init.PlayerType
import adlog.AdLogger
import ads.banner.check.InterstitialAdController
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.HapticFeedbackConstants
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.receiver.roku.ActionRunnable
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f4
import com.chartboost.sdk.impl.he
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.uj
import com.chartboost.sdk.impl.w0
import com.chartboost.sdk.impl.y3
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.common.infrared.InfraredDatabase
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.kp
import components.ComponentLookup
import components.ComponentManager
import host.ComponentHost
import kotlin.reflect.KType
import app.mirror3.MirrorViewModel
import remoteclient.SelectionList
import app.androidtv.TvRemoteClient
import app.settings.paywall.SettingsViewModel
import state.StateHolder

/**
 * No-argument callback whose behaviour is chosen by [caseId] and which works on [target].
 */
@Suppress("UNCHECKED_CAST")
class CallbackRouter(
    val caseId: Int,
    val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            // Used as the cancel action of a frame state: marks the animation state as no longer
            // running.
            0 -> {
                (target as AnimationState<*, *>).isRunning = false
                return Unit
            }
            // Resolves the manager's component and casts the result to a host entry.
            1 -> return ComponentLookup.resolve((target as ComponentManager).getComponent()) as ComponentHost.Entry
            2 -> {
                // Saves the registry into a fresh bundle and returns null instead of an empty
                // bundle when nothing was saved.
                val bundle = bundleOf()
                (target as StateHolder).registry.saveTo(bundle)
                return if (!bundle.isEmpty()) bundle else null
            }
            3 -> return SelectionList((target as TvRemoteClient).contextRef.get())
            4 -> {
                val activity = target as TutorialActivity
                // Returns true only when the activity is ready for a rating, the active network is
                // validated, the window has focus and both ad checks pass. Any failed check,
                // including a missing network or missing capabilities, yields false.
                if (!activity.isReadyForRating()) return false
                val manager = activity.getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val networkCapabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                val hasCapability = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                return hasCapability && activity.hasWindowFocus() &&
                    AdShowGate.canShow(PlayerType.TUTORIAL) && AdConfig2.hasNetworkConnection()
            }
            5 -> {
                (target as () -> Any?).invoke()
                return Unit
            }
            6 -> {
                val activity = target as MediaBrowseActivity
                // Skips the refresh once the activity is destroyed.
                if (!activity.isDestroyed) activity.refreshView()
                return Unit
            }
            7 -> return WebBrowseActivity.WebsiteAdapter(R.layout.view_web_site_item, (target as WebBrowseActivity).websites)
            8 -> {
                val activity = (target as AppsFragment).requireActivity()
                PremiumGate.checkPremium(activity, true)
                return Unit
            }
            9 -> {
                (target as MirrorViewModel).screenCaptureFlow.value = null
                return Unit
            }
            10 -> {
                // A null activity, window or decor view skips the haptic feedback.
                val activity: Activity? = target as FragmentActivity?
                activity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                return Unit
            }
            11 -> return f4.a(target as f4)
            12 -> return he.a(target as he)
            13 -> return l0.d(target as l0)
            14 -> return ni.a(target as oO00OOoo.OooO_2)
            15 -> return s1.h(target as s1)
            16 -> return uj.a(target as bl)
            17 -> return w0.d(target as w0)
            18 -> return y3.a(target as y3)
            19 -> return EmbeddedBrowserActivity.a(target as EmbeddedBrowserActivity)
            20 -> return (target as InfraredDatabase).getBrandDao()
            21 -> {
                val activity = target as MainActivity
                // The action is posted to run on the UI thread through ActionRunnable case 12.
                activity.runOnUiThread(ActionRunnable(12, activity))
                return Unit
            }
            22 -> {
                val fragment = target as SettingsFragment
                val viewModelStore = fragment.viewModelStore
                val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                // Builds a provider from the fragment's store, default factory and creation
                // extras. It then fetches the SettingsViewModel under a key made of the
                // default-key prefix plus the class's qualified name. A class with no qualified
                // name, such as a local or anonymous one, is rejected first.
                val provider = o000ooOO.OooO0OO_2(
                    viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
                )
                val modelClass = SettingsViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.OooO00o(
                    modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as SettingsViewModel
            }
            23 -> return Rk.c(target as Rk)
            24 -> return Xn.l(target as Xn)
            25 -> return kp.a(target as kp)
            // Returns the classifier of the first type in the list; an empty list throws.
            26 -> return ((target as ArrayList<*>)[0] as KType).classifier
            else -> {
                // Any other caseId resets the controller after a failed show. It drops the loaded
                // ad, flags the controller for reset and reports the ad hidden to the listener. It
                // also unregisters the lifecycle callbacks if the application is still referenced,
                // then logs the failure.
                val controller = target as InterstitialAdController
                controller.loadedAd = null
                controller.needsReset = true
                controller.eventListener?.onAdVisibilityChanged(false)
                val application = controller.applicationRef?.get() as Application?
                application?.unregisterActivityLifecycleCallbacks(controller.lifecycleCallbacks)
                AdLogger.logDebug("InterstitialAdController", "${controller.adName} ${controller.adUnitId} show failed")
                return Unit
            }
        }
    }
}
