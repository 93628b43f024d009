/*
 * A zero-argument function object that branches on an integer variant fixed at construction and
 * casts the two stored arguments to the types that branch needs. It returns the branch's result,
 * or Unit for branches that only have side effects. Construction only stores the values, so a
 * wrong type or a null shows up as a cast exception when invoke runs. Variant 0 builds on
 * CallbackInvoker to fetch a view model for the menu-data callback.
 */
package app.media.seek

import ads.response2.AdLoadError
import android.view.View
import app.menu.model.MenuData
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.inmobi.media.Nq
import com.inmobi.media.Oq
import devices.DeviceItem
import handlers.LambdaHandler
import ads.banner.check.InterstitialAdController
import app.remote.control.RemoteKeyHandler
import logging.AppLogger
import app.mirror3.MirrorViewModel
import app.billing.ConfiguredProduct
import app.input.InputPad
import app.input.RemoteKey
import selection.MenuItemSelection
import textmenu.ViewModelHost

// Runs the action selected by [variant] with [target] and [suffix] as its inputs.
class ActionInvoker(
    private val variant: Int,
    private val target: Any?,
    private val suffix: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val m = target as MenuBuilderHost
                val builder = m.dataBuilder
                val handler = CallbackInvoker(0, suffix as ViewModelHost)
                // The menu data arrives through refMenu, which LambdaHandler receives. If
                // dataBuilder returns with refMenu still null, the check below throws instead of
                // returning null.
                val refMenu = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                val lambda = LambdaHandler(1, refMenu, handler)
                m.host.dataBuilder("dataBuilder", builder, lambda)
                return (refMenu.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as MenuData
            }

            1 -> {
                return FireReceiverController.castStartRequest(
                    target as kotlin.jvm.internal.OooOo00_2,
                    suffix as DeviceItem
                )
            }

            2 -> {
                (target as RemoteKeyHandler).onInteraction(suffix as RemoteKey)
                return Unit
            }

            3 -> {
                val sel = suffix as MenuItemSelection
                val index = sel.index()
                // Out-of-range positions fall back to DPAD. With a three-item list, index 1
                // returns element 1, while -1 or 5 return DPAD.
                val safeInput: InputPad = if (index < 0) {
                    InputPad.DPAD
                } else (
                        if (index < (target as List<InputPad>).size) {
                            (target as List<InputPad>)[index]
                        } else {
                            InputPad.DPAD
                        })
                return safeInput
            }

            4 -> {
                // The preflight mark is set before launchMirrorFacade runs, on every call of this
                // branch.
                FireReceiverController.markChannelPreflightPassed()
                (target as MirrorViewModel).launchMirrorFacade(suffix as androidx.fragment.app.OooOOo0_2)
                return Unit
            }

            5 -> {
                (target as (ConfiguredProduct) -> Unit).invoke(suffix as ConfiguredProduct)
                return Unit
            }

            6 -> {
                val imgView = target as View
                val blob = suffix as Nq
                return Oq.a(imgView, blob)
            }

            else -> {
                // Every variant other than 0 to 6 is handled as an interstitial load failure: it
                // is logged, then passed to the listener if one is set.
                val ad = target as InterstitialAdController
                AppLogger.logDebug(
                    "InterstitialAdController",
                    ad.adName + " onAdFailedToLoad"
                )
                ad.eventListener?.onAdFailedToLoad(suffix as AdLoadError)
                return Unit
            }
        }
    }
}
