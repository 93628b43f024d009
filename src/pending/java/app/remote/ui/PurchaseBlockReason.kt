/*
 * Bundles several unrelated callbacks behind one Function1: kind picks the branch and decides how
 * first, second and the argument are cast, so a mismatch throws ClassCastException when invoked.
 * Most branches act for their side effects and return Unit, while the Fire result handler and the
 * serializer builder branch return the forwarded call's result; any kind above 7 refreshes the
 * events panel.
 */
package app.remote.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.dalvevan.lg.remote.app.UpdateHelper
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.receiver.fire.FireMiniPlayViewSupplier
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import app.remote3.RemoteController
import gestures.ContentNode
import gestures.RequestQueue
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.mirror3.MirrorViewModel
import remote.common.tester.EventsListPanelFragment
import remote.common.tester.TesterLogger
import remote.common.ui.BaseBindingRcvAdapter
import remote.market.analytics.AnalyticsManager
import util.Logger

class PurchaseBlockReason(
    private val kind: Int, private val first: Any,private val second: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            // Draws the content first, so the outline's path filled with the brush lands on top of
            // it.
            0 -> { with(p1 as ContentDrawScope) {
                    drawContent()
                    drawPath((first as Outline.Generic).path, second as Brush)
                }

            }

            1 -> {
                (first as RequestQueue).listeners.remove(second as ContentNode.Request)
            }

            // Subtracts each incoming delta from the shared float and passes the running total on;
            // starting at 10, deltas 3 and then 2 report 7 and then 5.
            2 -> {
                val ref = first as Ref.FloatRef
                ref.element -= p1 as Float
                (second as (Float) -> Unit).invoke(ref.element)
            }

            3 -> {
                return FireReceiverController.handleResult(
                    first as FireMiniPlayViewSupplier,
                    second as (Boolean) -> Unit,
                    p1 as Boolean
                )
            }

            4 -> {
                return kotlinx.serialization.internal.Oooooo0_2.OooO00o(
                    first as KSerializer<*>,
                    second as KSerializer<*>,
                    p1 as ClassSerialDescriptorBuilder
                )
            }
            5 -> {
                p1 as app.update.OooO00o_2
                // The update dialog is shown only when that field equals 11, and any other value
                // does nothing.
                if (p1.OooO0OO==11) {
                first as MainActivity
                second as app.update.OooO0O0_2
                UpdateHelper.showUpdateDialog(first, second)
                }
            }
            6 -> {
                val notificationPermission = p1 as Boolean
                val vm = first as MirrorViewModel
                val onAccept = second as () -> Unit
                Logger.i(
                    "MirrorViewModel",
                    "notificationPermission granted=$notificationPermission launch=${vm.coordinator.getPreferences()}",
                )
                // A denied permission marks the gate as shown for this launch, stores the
                // notifications flag and logs the supplement event to analytics, the tester log
                // and the logger. It then opens the paywall by setting the sink to true; a grant
                // just runs the accept callback.
                if (!notificationPermission) {
                    PremiumGate.shownThisLaunch = true
                    PremiumGate.spUtils.putBoolean("SP_KEY_NOTIFICATIONS", true)
                    AnalyticsManager.logEvent("notification_supplement_display", null)
                    TesterLogger.logSpecial(null, "notification_supplement_display")
                    Logger.i("statstics", "notification_supplement_display:null")
                    vm.paywallSink.value = true
                } else {
                    onAccept.invoke()
                }
            }
            // Sends the keyUp key action for the two strings only when the argument is true; false
            // sends nothing.
            7->if (p1 as Boolean)
                RemoteController.sendCommand(
                    first as String,
                    second as String,
                    "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"forward\"}",
                    null,
                )
            else->{
                (first as EventsListPanelFragment).refreshList(second as BaseBindingRcvAdapter)
            }
        }
        return Unit
    }
}
