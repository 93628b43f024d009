/*
 * Packs many small deferred actions into one Function0: the constructor fixes a kind code and an
 * argument, and invoke() switches on the kind, casts the argument to the type that case expects
 * and runs it. Callers must pair each kind with an argument of the matching type, because a
 * mismatch fails with a cast exception only when invoke() runs, not at construction. Some cases
 * return a computed value, others act for their side effect and return Unit, and any kind not
 * listed falls through to the final branch.
 */
package app.dispatch

import android.content.Context
import android.os.HandlerThread
import ads.banner.check.InterstitialAdController
import app.billing.ConnectionType
import app.cast.browse.BannerAdController
import app.compose.functions.FlagSupplier
import app.compose2.LazyElementsBuilder
import app.dispatch4.ValueHolder
import app.geometry.IntRectHolder
import app.geometry.IntValue
import app.graphics.LongValue
import app.input.RemoteKey
import app.menu.model.MenuData
import app.modifier.CombinedModifierNode
import app.modifier.NodeValues
import app.platform.PlatformHandle
import app.remote.control.RemoteKeyHandler
import app.remote3.RemoteController
import app.state.LifecycleEventState
import app.ui4.AppUtils
import app.ui4.Logger2
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.i2
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.inmobi.media.Rk
import com.inmobi.media.Xn
import com.inmobi.media.vf
import oO00OOoo.OooO_2

class ActionDispatcher : Function0<Any?> {
    /**
     * Selects the branch in invoke(): codes 0 to 26 have their own case, and any other value takes
     * the last branch.
     */
    @JvmField
    val kind: Int

    /**
     * Receiver or input for the chosen branch; its required type depends on kind, and branches
     * that use nullable casts accept null.
     */
    @JvmField
    val arg: Any?

    constructor(kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return AdContext.resolveLazyValue(this.arg as AdContext)
            // Unchecked cast: throws if the held value is null or not a Boolean.
            1 -> return (this.arg as LifecycleEventState).value as Boolean
            2 -> return IntValue((this.arg as IntRectHolder).currentValue())
            3 -> {
                (this.arg as PlatformHandle).handler.setActive(true)
                return true
            }

            // Builds a new LongValue from the packed long instead of returning the held object.
            4 -> return LongValue(((this.arg as ValueHolder).value as LongValue).packedValue)
            5 -> {
                val dialog = this.arg as EnterPinDialog
                // Cancels only when no PIN was submitted, none is stored, the dialog is not
                // already closing, and the field text is empty; a null binding or text counts as
                // empty.
                if (!dialog.pinSubmitted && !dialog.hasPin && !dialog.isClosing) {
                    val pin = dialog.binding?.etPin?.text?.toString()
                    if ((pin ?: "").isEmpty()) {
                        dialog.onCancel()
                    }
                }
                return Unit
            }

            6 -> {
                val combinedModifier = this.arg as CombinedModifierNode
                // Resolves only when the flag is set; otherwise it returns the shared empty
                // marker.
                if (combinedModifier.OoooOOO) return NodeValues.resolve(combinedModifier)
                return MenuData.EMPTY_OBJECT
            }

            7 -> {
                val builder = this.arg as LazyElementsBuilder
                val lazySetElementsWrapperArr: Array<Function0<List<Any>>> =
                    builder.pendingElements.toTypedArray()
                val arrayList = ArrayList<Any>()
                val length: Int = lazySetElementsWrapperArr.size
                for (i in 0 until length) arrayList.addAll(lazySetElementsWrapperArr[i]())
                // After this reset a second invoke finds no producers and returns an empty list.
                builder.pendingElements = emptyList()
                return arrayList
            }

            8 -> {
                (this.arg as RemoteKeyHandler).sendKey(RemoteKey.CAPTIONS)
                return Unit
            }

            9 -> {
                val mediaBrowseActivity = this.arg as MediaBrowseActivity?
                val i = MediaBrowseActivity.requestCode
                return BannerAdController(mediaBrowseActivity)
            }

            10 -> {
                val bannerAdView = BannerAdView(this.arg as Context?, null)
                // Turns off the view's destroy-when-detached behaviour before handing the view
                // back.
                bannerAdView.setDestroyAdWhenDetachedFromWindow(false)
                return bannerAdView
            }

            11 -> {
                val subscribeActivity = this.arg as SubscribeActivity
                val i2 = SubscribeActivity.Companion
                // A missing extra, or one that is not a ConnectionType, gives null, and the case
                // then returns null without reading the config.
                val paywallGroup = subscribeActivity.intent.getSerializableExtra("paywall_group")
                    as? ConnectionType

                val config = if (paywallGroup != null) subscribeActivity.paywallConfig else null
                return if (paywallGroup != null) FlagSupplier.buildProductKey(
                    paywallGroup!!,
                    config
                ) else null
            }

            // Each of these cases hands the cast argument to a static helper and returns that
            // helper's result; case 16 casts to one type but calls a helper on another.
            12 -> return f6.d(this.arg as f6)
            13 -> return i2.c(this.arg as i2)
            14 -> return l0.k(this.arg as l0)
            15 -> return n1.b(this.arg as n1)
            16 -> return ni.b(this.arg as OooO_2)
            17 -> return od.i(this.arg as od)

            18 -> {
                val thread: HandlerThread = RemoteController.handlerThread
                // The argument may be null; it is passed through unchanged.
                RemoteController.requestScan(this.arg as String?)
                return Unit
            }

            19 -> {
                // requireContext throws when the fragment is not attached, so this action must run
                // while it is.
                val context = (this.arg as SettingsFragment).requireContext()
                AppUtils.openUrl(context, "https://app.example/terms")
                return Unit
            }

            // Same forwarding pattern as above, with nullable casts so a null argument reaches the
            // helper.
            20 -> return com.inmobi.media.Ee.a(this.arg as com.inmobi.media.Ee?)
            21 -> return com.inmobi.media.Ej.c(this.arg as com.inmobi.media.Ej?)
            22 -> return com.inmobi.media.Rk.o(this.arg as Rk?)
            23 -> return com.inmobi.media.Xn.j(this.arg as Xn?)
            24 -> return com.inmobi.media.gq.a(this.arg as com.inmobi.media.gq?)
            25 -> return com.inmobi.media.vf.d(this.arg as vf?)
            26 -> {
                val interstitialAdController =
                    this.arg as InterstitialAdController
                Logger2.instance.logDebug(
                    "InterstitialAdController",
                    interstitialAdController.adName + " loaded"
                )
                // The listener is optional; with none set, only the debug log line is written.
                interstitialAdController.eventListener?.onAdLoaded()
                return Unit
            }

            else -> return com.chartboost.sdk.ads.Interstitial.OooO00o(
                this.arg as com.chartboost.sdk.ads.Interstitial?
            )
        }
    }
}
