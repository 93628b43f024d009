/*
 * Routes one call to one of eight behaviours chosen by classId: emitting an event, building a
 * saveable registry, storing a packed pixel offset, shutting down a recomposer, formatting an edit
 * command, handling a notification-permission result, forwarding to g0.b, or checking a paywall
 * button. Each branch casts capture0, capture1 and the argument to the types it needs, so a
 * mismatched construction throws ClassCastException on invoke. Effect-only branches return Unit.
 */
package app.core2

import dramerex.StringBuilders
import androidx.fragment.app.Fragment
import app.compose.adapters.SaveableRegistry
import app.flow.FlowEvent
import app.flow.SharedEventSource
import app.frame.BackspaceCommand
import app.frame.CommitTextCommand
import app.frame.DeleteAllCommand
import app.frame.DeleteSurroundingTextCommand
import app.frame.DeleteSurroundingTextInCodePointsCommand
import app.frame.EditCommand
import app.frame.FinishComposingTextCommand
import app.frame.MoveCursorCommand
import app.frame.SetComposingRegionCommand
import app.frame.SetComposingTextCommand
import app.frame.SetSelectionCommand
import app.functions2.ActionHandler
import app.functions2.Recomposer
import app.infra.Logger2
import app.mirror3.MirrorViewModel
import app.state.IndexedObject
import app.state.IndexedStateHolder
import app.units.FontSpec
import app.units.PackedIntOffset
import app.units.SizeSpec
import app.util.BuilderUtils
import app.util.PendingAction
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import kotlinx.coroutines.CancellationException
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/**
 * One-argument function whose behaviour is chosen by [classId]; the two captured values are
 * used according to that choice.
 */
class ActionDispatcher3(
    @JvmField val classId: Int,
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (classId) {
            // Emits the captured event on the captured source; the argument is ignored and
            // whatever tryEmit returns is dropped.
            0 -> {
                (capture0 as SharedEventSource).tryEmit(capture1 as FlowEvent)
                Unit
            }
            1 -> {
                val indexedObject = capture1 as IndexedObject
                val indexedStateHolder = capture0 as IndexedStateHolder
                // Returns a new registry from the holder, the argument map and the object; a
                // non-Map argument throws.
                SaveableRegistry(indexedStateHolder, arg as Map<*, *>, indexedObject)
            }
            // Converts the argument's width and height to pixels with the captured font spec and
            // stores them as one packed offset. The low half is masked so a negative height cannot
            // spill sign bits into the width: width 3 and height -1 pack to 0x00000003FFFFFFFF.
            2 -> {
                val sizeSpec = arg as SizeSpec
                val width = SizeSpec.toFloat(sizeSpec.value)
                val fontSpec = capture0 as FontSpec
                // Packs the two pixel values into one long: first in the high 32 bits, second in the low 32 bits.
                val packed = (fontSpec.toPixels(width).toLong() shl 32) or
                    (fontSpec.toPixels(SizeSpec.toHeightFloat(sizeSpec.value)).toLong() and 0xffffffffL)
                (capture1 as ActionHandler).setValue(PackedIntOffset(packed))
                Unit
            }
            // Stores the failure and moves the recomposer to ShutDown within one hold of its lock.
            3 -> {
                val recomposer = capture0 as Recomposer
                val cause = capture1 as Throwable?
                var error = arg as Throwable?
                synchronized(recomposer.lock) {
                    // The argument error is attached to the cause as suppressed only when both
                    // exist and it is not a cancellation; cause IOException with error
                    // CancellationException leaves the cause unchanged. A null cause is still
                    // stored as the failure.
                    if (cause != null && error != null) {
                        if (error is CancellationException) {
                            error = null
                        }
                        if (error != null) {
                            cause.addSuppressed(error)
                        }
                    }
                    recomposer.failure = cause
                    recomposer.stateFlow.setState(null, Recomposer.RecomposerState.ShutDown)
                }
                Unit
            }
            // Builds one dump line: prefix " > " when the argument is the very instance in
            // capture0 (identity, not equality), otherwise three spaces so lines stay aligned.
            4 -> {
                val editCommand = arg as EditCommand
                val sb = StringBuilders.newBuilder(if ((capture0 as EditCommand) === editCommand) " > " else "   ")
                val simpleName: String = when (editCommand) {
                    is CommitTextCommand -> {
                        // Commit and composing commands report only the text length, never the
                        // text itself.
                        val builder = StringBuilder("CommitTextCommand(text.length=")
                        builder.append(editCommand.text.text.length)
                        builder.append(", newCursorPosition=")
                        BuilderUtils.appendClosing(builder, editCommand.newCursorPosition, ')')
                    }
                    is SetComposingTextCommand -> {
                        val builder = StringBuilder("SetComposingTextCommand(text.length=")
                        builder.append(editCommand.text.text.length)
                        builder.append(", newCursorPosition=")
                        BuilderUtils.appendClosing(builder, editCommand.newCursorPosition, ')')
                    }
                    is SetComposingRegionCommand -> editCommand.toString()
                    is DeleteSurroundingTextCommand -> editCommand.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> editCommand.toString()
                    is SetSelectionCommand -> editCommand.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is BackspaceCommand -> "BackspaceCommand()"
                    is MoveCursorCommand -> "MoveCursorCommand(amount=${editCommand.amount})"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> {
                        // simpleName is null for anonymous classes, which then show as {anonymous
                        // EditCommand}.
                        val className = editCommand::class.simpleName
                        "Unknown EditCommand: " + (className ?: "{anonymous EditCommand}")
                    }
                }
                sb.append(simpleName).toString()
            }
            5 -> {
                val booleanValue = arg as Boolean
                val mirrorViewModel = capture0 as MirrorViewModel
                val str = "notificationPermission granted=" + booleanValue + " launch=" + mirrorViewModel.launchAttempt.blockingValue()
                Logger2.log("MirrorViewModel", str)
                // The argument is whether permission was granted. On denial, marks a pending
                // paywall prompt, persists the notifications flag, logs the supplement display and
                // sets mirrorHooked to true; on grant only the captured pending action runs.
                if (!booleanValue) {
                    PaywallGate.pendingPrompt = true
                    PaywallGate.spUtils.putBoolean("SP_KEY_NOTIFICATIONS", true)
                    AnalyticsManager.logEvent("notification_supplement_display", null)
                    TestEventLogger.log(null, "notification_supplement_display")
                    Logger2.log("statstics", "notification_supplement_display:null")
                    mirrorViewModel.mirrorHooked.setState(null, true)
                } else {
                    (capture1 as PendingAction).invoke()
                }
                Unit
            }
            // Returns whatever g0.b returns for the three cast values.
            6 -> g0.b(capture0 as p1, capture1 as g0, arg as pb)
            else -> {
                // Any classId outside 0 to 6 lands here and returns a Boolean: true only when the
                // handler holds no value, the fragment is non-null and the paywall gate allows the
                // named button.
                val button = arg as String
                if ((capture1 as ActionHandler).getValue() == null) {
                    val fragment = capture0 as Fragment?
                    fragment != null && PaywallGate.canUseButton(fragment, button)
                } else {
                    false
                }
            }
        }
    }
}
