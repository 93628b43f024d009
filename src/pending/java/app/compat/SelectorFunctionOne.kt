/*
 * Packs several unrelated zero-argument callbacks into one Function0 class. The selector picks the
 * branch, and argument1 and argument2 are cast to whatever that branch expects, so a wrong pairing
 * fails with ClassCastException only when invoke runs. Most branches return Unit, while branches 6
 * to 9 return whatever their helper returns. SelectorFunctionZero uses branch 0 to capture a
 * computed value in a Ref.
 */
package app.compat

import app.ads.Analytics
import app.ads.events.EventSources
import ads.init.NativeEventNames
import app.banner.BannerMode
import remote.connect.ConnectDialog
import remote.connect.ConnectViewModel
import app.input.RemoteKey
import app.log.Logger2
import app.remote.spec.RemoteController
import app.source.Source
import app.state.MutableBooleanState
import app.util.BundleUtils
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.s1
import com.chartboost.sdk.impl.t7
import com.chartboost.sdk.impl.zg
import com.inmobi.media.Rn
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

internal class SelectorFunctionOne(
    private val selector: Int,
    private val argument1: Any?,
    private val argument2: Any?
) : Function0<Any?> {

    /**
     * Takes the function before the selector and reorders the values for the primary constructor,
     * so in this form argument2 is the function.
     */
    constructor(argument1: Any?, function: Function0<*>, selector: Int) : this(selector, argument1, function)

    override fun invoke(): Any? {
        return when (this.selector) {
            // Runs the function and writes its result into the Ref, so the caller can read the
            // value once this callback has run.
            0 -> {
                val value = (this.argument2 as Function0<*>).invoke()
                (this.argument1 as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            1 -> {
                (this.argument2 as Function0<*>).invoke()
                (this.argument1 as RemoteController).stop()
                Unit
            }
            2 -> {
                (this.argument1 as Function1<RemoteKey, *>).invoke(this.argument2 as RemoteKey)
                Unit
            }
            3 -> {
                val bannerMode = BannerMode.DIRECT
                // Switches to DIRECT only when the current mode differs, including when it is
                // null; if the mode is already DIRECT, the setter is not called.
                if ((this.argument1 as BannerMode?) != bannerMode) {
                    (this.argument2 as Function1<BannerMode, *>).invoke(bannerMode)
                }
                Unit
            }
            4 -> {
                val state = this.argument1 as MutableBooleanState
                // A true state is cleared instead of running the action. The action runs only when
                // the state is already false, and this branch does not set the state to true.
                if (state.value as Boolean) {
                    state.value = false
                } else {
                    (this.argument2 as Function0<*>).invoke()
                }
                Unit
            }
            5 -> {
                val connectDialog = this.argument1 as ConnectDialog
                val connectViewModel = connectDialog.viewModel
                val error = this.argument2 as ConnectViewModel.ErrorParam
                val errorLiveData = connectViewModel.errorLiveData
                // This is an identity check: the error is cleared only if it is still the same
                // instance this callback was built with, so a newer error stays in place; the
                // overlay is cleared either way.
                if (errorLiveData.value === error) {
                    errorLiveData.value = null
                }
                connectDialog.clearOverlay()
                Unit
            }
            6 -> od.i(this.argument1 as od, this.argument2 as JSONObject)
            7 -> s1.a(this.argument1 as s1, this.argument2 as t7)
            8 -> zg.a(this.argument1 as StartCallback, this.argument2 as StartError)
            9 -> Rn.a(this.argument1 as XmlPullParser, this.argument2 as Rn)
            else -> {
                // Every selector not matched above lands here, not just 10. Nothing is logged when
                // adLayout returns null; otherwise the same name and bundle go to three loggers.
                val analytics = this.argument1 as Analytics
                val source = this.argument2 as Source
                val event = analytics.adLayout()
                if (event != null) {
                    val name = NativeEventNames.kind(event, NativeEventNames.ButtonItemKind.DEFAULT)
                    val pairArr = arrayOf(Pair("source", EventSources.source(source)))
                    val bundle = BundleUtils.bundleOf(pairArr)
                    AnalyticsManager.logEvent(name, bundle)
                    TestEventLogger.log(bundle, name)
                    Logger2.log("statstics", name + ":" + bundle)
                }
                Unit
            }
        }
    }
}
