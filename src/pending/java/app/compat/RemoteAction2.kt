/*
 * Wraps one of seven deferred actions as a no-argument function, chosen by kind, with both
 * operands stored untyped. invoke casts f1 and f2 to whatever the chosen branch needs. The
 * branches invoke a menu item's click handler, build a pair through ArrayFactory, dismiss a sheet
 * and close its controller, log an elapsed wait and set a flag, pass a channel preflight, call
 * od.k, or dispatch to SessionHost.
 */
package app.compat

import actions.ActionsController
import android.os.HandlerThread
import androidx.compose.runtime.MutableState
import app.core.BundleUtils
import app.remote.ui2.ActionsSheetKt
import app.remote.state.ArrayFactory
import app.service.EventMenuItem
import app.service.MenuEvent
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.chartboost.sdk.impl.od
import logging.LogUtils
import org.json.JSONObject
import output.LogOutput
import preflight.ChannelPreflight
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import routing.RouteTable
import session.SessionHost

/**
 * Deferred action; [kind] selects which action runs with [f1] and [f2].
 */
public class RemoteAction2(
    public val kind: Int,
    public val f1: Any?,
    public val f2: Any?,
) : Function0<Any?> {
    /**
     * Values of the wrong type for the kind throw ClassCastException; only kinds 1 and 5 return a
     * result, and the others return Unit.
     */
    override fun invoke(): Any? {
        val v1 = f1
        val v2 = f2

        return when (kind) {
            0 -> {
                val route = v1 as EventMenuItem
                route.onClick.invoke(v2 as MenuEvent)
                Unit
            }
            1 -> {
                val route = v1 as RouteTable.Route
                ArrayFactory.of(Pair(route, v2 as kotlin.jvm.internal.OooO0o0_2))
            }
            2 -> {
                ActionsSheetKt.dismiss(v2 as MutableState<*>)
                (v1 as ActionsController).close()
                Unit
            }
            3 -> {
                // Start time comes from the state in f1: a start of 1000 and a current time of
                // 4500 give a duration of 3500 ms.
                val elapsed = System.currentTimeMillis() - ((v1 as MutableState<*>).value as Number).toLong()
                val bundle = BundleUtils.bundleOf("duration" to elapsed)
                // The same bundle and event name go to analytics, the test logger and the log
                // output.
                AnalyticsManager.logEvent("wait_allowance_no_physical_remote", bundle)
                TestEventLogger.log(bundle, "wait_allowance_no_physical_remote")
                LogUtils.logBundle("wait_allowance_no_physical_remote:", bundle, LogOutput.DEFAULT, "statstics")
                // The flag in f2 is set only after all three logging calls return.
                @Suppress("UNCHECKED_CAST")
                (v2 as MutableState<Boolean>).value = true
                Unit
            }
            4 -> {
                // The passed mark is recorded before the preflight proceeds.
                FireReceiverController.markChannelPreflightPassed()
                (v1 as ChannelPreflight).proceed(v2 as androidx.fragment.app.OooOOo0_2)
                Unit
            }
            5 -> od.k(v1 as od, v2 as JSONObject)
            else -> {
                val thread: HandlerThread = SessionHost.handlerThread
                val lockId = v2 as String
                // f1 is the first dispatch argument and f2 is the second.
                SessionHost.dispatch(v1 as String, lockId)
                Unit
            }
        }
    }
}
