/*
 * Implements a one-argument function that dispatches on a fixed code. Its branches build UI
 * objects or strings, forward values to receivers and signaling, or log an analytics event. For a
 * matching launch string, that event goes to three logging sinks. Codes without a branch fall
 * through to the last library call.
 */
package app.core2

import android.content.Context
import androidx.core.os.bundleOf
import app.analytics.LaunchStats
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.webmirror.WebRtcSignalingServer
import com.chartboost.sdk.impl.ba
import com.chartboost.sdk.impl.da
import com.chartboost.sdk.impl.ua
import font.FontSpec
import logging.BundleLogger
import org.json.JSONObject
import output.LogTarget
import params.ParamHolder
import remote.market.analytics.AnalyticsManager
import remote.common.tester.TestEventLogger

class EventHandler(val c: Int) : Function1<Any?, Any?> {

    /**
     * Ignores the holder and always selects code 5, the font spec formatter.
     */
    constructor(holder: ParamHolder) : this(5)

    override fun invoke(p1: Any?): Any? {
        return when (c) {
            // Codes 1 and 2 do nothing and return Unit.
            1 -> Unit
            2 -> Unit
            3 -> FireReceiverController.handleInstalled(p1 as Boolean)
            4 -> WebRtcSignalingServer.setSdpRespData(p1 as JSONObject)
            5 -> {
                // Quotes the tag and appends the value, so tag wght with value 400 yields "'wght'
                // 400".
                val spec = p1 as FontSpec
                "'" + spec.tag + "' " + spec.value
            }
            6 -> LargeNativeAd(p1 as Context, null)
            7 -> {
                val str = p1 as String
                // The prefix match is case-sensitive. Other strings log nothing, and the branch
                // returns Unit either way.
                if (str.length > 0 && str.startsWith("brazil_seven_notopen", false)) {
                    // A negative launch count is reported as 0. The same bundle object is passed
                    // to all three sinks below.
                    val bundle = bundleOf(
                        Pair(first = "source", second = "bv_download_open"),
                        Pair(
                            first = "last_days_logon",
                            second = LaunchStats.launchCount.coerceAtLeast(0)
                        )
                    )
                    AnalyticsManager.logEvent("brazil_seven_notopen_ace_open_app", bundle)
                    TestEventLogger.log(bundle, "brazil_seven_notopen_ace_open_app")
                    BundleLogger.logBundle(
                        "brazil_seven_notopen_ace_open_app:",
                        bundle,
                        LogTarget.DEFAULT,
                        "statstics"
                    )
                }
                Unit
            }
            8 -> ba.b(p1 as da)
            else -> ua.a(p1 as String)
        }
    }
}
