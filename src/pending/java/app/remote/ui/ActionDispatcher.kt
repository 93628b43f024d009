/*
 * Bundles many small deferred actions into one Function0, where an integer case id picks the
 * behaviour and one untyped payload is cast to the type that case expects. A caller builds an
 * instance with a case id and a payload and later calls invoke. invoke runs exactly one branch of
 * the when block and returns its result, which is Unit for cases that only have side effects. If
 * the payload type does not match the case id, the cast in that branch throws ClassCastException.
 * Any id that is not listed falls through to the last branch.
 */
package app.remote.ui

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.actions.DeferredAction
import app.input.RemoteKey
import app.locator.ServiceLocator
import app.media.seek.PlatformOptions
import app.mirror3.MirrorViewModel
import app.connect.ConnectDialog
import app.connect.ConnectViewModel
import app.ads.click.SettingsBanner
import app.ads2.AdShowGate
import ads.init.PlayerType
import app.ads2.TrackerRegistry
import app.cast.browse.CastUnavailableDialogFragment
import app.cast.browse.MediaBrowseViewModel
import app.cast.browse.VisibleFragmentRunnable
import app.compose2.CompositionHolder
import app.platform.PlatformHandle
import app.remote.control.RemoteKeyHandler
import app.remote3.RemoteController
import app.remote.ui2.RemoteUiDefaults
import app.remote.ui2.RemoteUiEntry
import app.remote.ui2.RemoteUiRegistry
import app.remote.ui2.RemoteUiRequest
import app.util.collections.ChannelDefaults
import app.util.collections.CollectionUtils2
import app.ui4.AppUtils
import app.ui4.Logger2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.mirror.MirrorFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.inmobi.media.Ed
import com.inmobi.media.Fa
import com.inmobi.media.Ld
import com.inmobi.media.N0
import com.inmobi.media.Ol
import com.inmobi.media.Xn
import com.inmobi.media.bc
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import androidx.lifecycle.ViewModelProvider

/**
 * caseId selects the branch in invoke and payload is the one object that branch works on. Both are
 * fixed at construction, so one instance performs the same action every time it is invoked.
 */
class ActionDispatcher(val caseId: Int, val payload: Any?) : Function0<Any?> {
    /**
     * Builds a case 14 dispatcher with the activity as payload. The view model argument is neither
     * stored nor used.
     */
    constructor(viewModel: MirrorViewModel, activity: Activity) : this(14, activity)

    override fun invoke(): Any? {
        // Every branch casts payload first, so a mismatched id and payload fails when invoke runs,
        // not when the object is built.
        when (caseId) {
            0 -> {

                val d = LocalKeys.DEFAULT
            val sp = payload as StorageConsumer
            // Looks up a holder for the consumer under the default key. If the lookup gives null,
            // the safe call skips open and both cached fields end up null.
            val h = ServiceLocator.resolve(sp, d) as StorageHolder?
            sp.cachedStorage = h
            val st = h?.open()
            sp.cachedValue = st
            return Unit
            }
            1 -> {
                val pi = (payload as RemoteAction).actionIntent
        // On API 34 and above, the pending intent is sent with basic ActivityOptions passed
        // through allowBackgroundStart, and a cancelled intent is only logged. Below 34 the plain
        // send is used and its CanceledException is not caught here.
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                val opts = PlatformOptions.allowBackgroundStart(ActivityOptions.makeBasic())
                pi.send(opts.toBundle())
            } catch (t: PendingIntent.CanceledException) {
                Log.e("TextClassification", "error sending pendingIntent: $pi error: $t")
            }
        } else {
            pi.send()
        }
                return Unit
            }
            2 -> {
                (payload as PlatformHandle).pinner.setEnabled(true)
            // Returns true where most branches return Unit, so callers must not assume a Unit
            // result.
            return true
            }
            3 -> {
                val re = RemoteUiRegistry.DEFAULT
                val req = payload as RemoteUiRequest
                val x = ServiceLocator.resolve(req, re) as RemoteUiEntry?
                return RemoteUiDefaults.INSTANCE
            }
            4 -> {
                val ch = payload as CompositionHolder
                // Runs each stored block in order and appends every element of the list it returns
                // to one output list. For example, blocks returning [a] and [b, c] yield [a, b,
                // c]. Each block must return a List or the cast throws. Afterwards items is
                // replaced with the default value, so the same blocks are not run again by a later
                // call.
                val fn = ch.items
                val out = ArrayList<Any?>()
                var i = 0
                val n = fn.size
                while (i < n) {
                    val block = fn[i]
                    CollectionUtils2.addAll(block.invoke() as List<*>, out)
                    i++
                }
                val empty = ChannelDefaults.DEFAULT
                ch.items = empty
                return out
            }
            5 -> {
                (payload as RemoteKeyHandler).onKeyPressed(RemoteKey.BACK)
                return Unit
            }
            6 -> {

            val castFragment = payload as CastFragment
            // The ready flag is cleared even when the guard below returns early. The switch is
            // skipped if the fragment is detached, if its child manager has already saved state (a
            // commit would throw then), or if a launch, switch or busy phase is flagged.
            castFragment.isReady = false
            if (!castFragment.isAdded || castFragment.childFragmentManager.isStateSaved || castFragment.isLaunching || castFragment.isSwitching || castFragment.isBusy) {
                return Unit
            }
            // Records the same click three ways: an analytics event, a tester log and a debug log.
            AnalyticsManager.logEvent("click_mirror_cast", null)
            TesterLogger.log(null, "click_mirror_cast")
            Logger2.logDebug("statstics", "click_mirror_cast:" + null)
            val a = castFragment.activity
            if (a is MainActivity) {
                a.lastTimestamp = 0L
            }
            // Setting isSwitching makes later calls stop at the guard above until the flag is
            // cleared elsewhere.
            castFragment.isSwitching = true
            castFragment.isBusy = false
            val a2 = castFragment.activity
            if (a2 is MainActivity) {
                a2.castState.value = false
            }
            // Turns off the cast player's ad gate and tracking before the mirror page is shown.
            val type = PlayerType.CAST
            AdShowGate.setActive(type, false)
            TrackerRegistry.setTracked(type, false)
            val b = castFragment.binding
            if (b != null) {
                // 8 is View.GONE and 0 below is View.VISIBLE, so the mini player is hidden and the
                // mirror page container is shown.
                b.miniPlay?.visibility = 8
            }
            castFragment.resetCastUi()
            val b2 = castFragment.binding
            if (b2 != null) {
                b2.mirrorPageContainer?.visibility = 0
            }
            val bc = castFragment.backControl
            if (bc != null) {
                bc.isEnabled = true
            }
            // The secondary flag is set both in the arguments Bundle, which Android restores when
            // it recreates the fragment, and directly on the field.
            val fragment = MirrorFragment()
            val args = Bundle()
            args.putBoolean("cast_secondary_page", true)
            fragment.arguments = args
            fragment.isSecondaryPage = true
            val fm = castFragment.childFragmentManager
            val transaction = fm.beginTransaction()
            // Arguments are enter, exit, popEnter and popExit. The page animates in when added and
            // out when popped, and the back stack entry lets a back press remove it.
            transaction.setCustomAnimations(R.anim.mirror_page_enter, 0, 0, R.animator.mirror_page_exit)
            transaction.replace(R.id.mirror_page_container, fragment, "cast_mirror_page")
            transaction.addToBackStack("cast_mirror_page")
            transaction.commit()
            // Removes any earlier delayed runnable from the container before posting a new one, so
            // at most one posted by this branch is pending.
            val cb = castFragment.pendingRunnable
            if (cb != null) {
                val cb2 = castFragment.binding
                if (cb2 != null) {
                    cb2.mirrorPageContainer?.removeCallbacks(cb)
                }
            }
            castFragment.pendingRunnable = null
            val b3 = castFragment.binding
            if (b3 != null) {
                val container = b3.mirrorPageContainer
                if (container != null) {
                    // After 320 ms the container runs a VisibleFragmentRunnable built from this
                    // fragment, its view and activity, and a DeferredAction with id 13.
                    val action = DeferredAction(13, castFragment)
                    val ui = castFragment.view
                    val act = castFragment.activity
                    val r = VisibleFragmentRunnable(castFragment, ui, act, action)
                    castFragment.pendingRunnable = r
                    container.postDelayed(r, 320L)
                }
            }
                return Unit
            }
            7 -> {
                (payload as CastUnavailableDialogFragment).update(false, false)
                return Unit
            }
            8 -> {
                val f = payload as MediaBrowseActivity
                // Gets MediaBrowseViewModel from the activity's store using the same default key
                // ViewModelProvider builds itself, so repeated calls return the same instance
                // while that store lives. qualifiedName is null only for local or anonymous
                // classes, which cannot be keyed.
                val s = f.viewModelStore
                val factory = f.defaultViewModelProviderFactory
                val extras = f.defaultViewModelCreationExtras
                val vp = ViewModelProvider(s, factory, extras)
                val cls = MediaBrowseViewModel::class
                val name = cls.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return (vp.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, cls.java))
            }
            9 -> {
                val f = payload as VideoMiniPlayFragment
            // The ad callback is registered only while the fragment is resumed. Otherwise the call
            // is dropped, not queued.
            if (f.isResumed) {
                f.registerAdCallback()
            }
                return Unit
            }
            10 -> {
                val f = payload as WebMiniPlayFragment
            if (f.isResumed) {
                f.registerAdCallback()
            }
                return Unit
            }
            11 -> {
                val f = payload as RemoteFragment
            if (f.isResumed) {
                f.refresh()
            }
                return Unit
            }
            12 -> {
                val d = payload as ConnectDialog
            // Same lookup as case 8, but scoped to the dialog's own store, so the view model is
            // tied to the dialog rather than to its activity.
            val s = d.viewModelStore
            val factory = d.defaultViewModelProviderFactory
            val extras = d.defaultViewModelCreationExtras
            val vp = ViewModelProvider(s, factory, extras)
            val cls = ConnectViewModel::class
            val name = cls.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return (vp.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, cls.java))
            }
            13 -> {
                val f = payload as MirrorFragment
                val vm = f.viewModel
                vm.cancelPinPairing()
                return Unit
            }
            14 -> {
                val a = payload as Activity
            // Only a FragmentActivity can show the paywall, and any other activity is ignored
            // without error. MirrorPage is passed as the banner source.
            if (a is FragmentActivity) {
                SubscribeActivity.Companion.showPaywall(a, SettingsBanner.MirrorPage)
            }
                return Unit
            }
            15 -> {
                val ctx = payload as Context
            val v = BannerAdView(ctx, null)
            // The view keeps its ad when it is detached from the window, so detaching alone does
            // not release it.
            v.setDestroyAdWhenDetachedFromWindow(false)
                return v
            }
            16 -> {

                val ac: SubscribeActivity = payload as SubscribeActivity

                // The safe cast yields null when the source extra is missing or is not a
                // SettingsBanner, and that null is returned as is.
                val intentExtra = ac.intent.getSerializableExtra("source") as? SettingsBanner

                return intentExtra

            }
            // Cases 17 to 21 and 24 upward pass the payload to a static function of a fixed class
            // and return that result unchanged.
            17 -> {

                val obj = payload as bl
                return bl.r(obj)
            }
            18 -> {
                val obj = payload as f6
                return f6.b(obj)
            }
            19 -> {
                val obj = payload as n1
                return n1.d(obj)
            }
            20 -> {
                val obj = payload as ni
                return ni.a(obj)
            }
            21 -> {
                val p = payload as od
                return od.l(p)
            }
            22 -> {
                val r = RemoteController.workThread
                // The payload must be a String, and it is handed straight to requestScan.
                RemoteController.requestScan(payload as String)
                return Unit
            }
            23 -> {

                val f = payload as SettingsFragment
                // requireContext throws if the fragment is not attached. The URL is a fixed help
                // page opened with that context.
                val ctx = f.requireContext()
                AppUtils.openUrl(ctx, "https://remote-app.example/faq/universal-tv-remote")

                return Unit

            }
            24 -> {
                val obj = payload as Ed
                return Ed.a(obj)
            }
            25 -> {
                val listAdObject = payload as Ld
                return Ld.c(listAdObject)
            }
            26 -> {
                val obj = payload as N0
                return N0.a(obj)
            }
            27 -> {
                return Ol.a(payload as Fa)
            }
            28 -> {
                val obj = payload as Xn
                return Xn.b(obj)
            }
            else -> {
                // Any case id not matched above, including negatives and values past 28, lands
                // here and needs a bc payload.
                val nv = payload as bc
                return bc.a(nv)
            }
        }
    }
}
