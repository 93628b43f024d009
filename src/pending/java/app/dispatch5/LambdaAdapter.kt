/*
 * Provides one function object whose behaviour is picked by an integer id, so a single class can
 * stand in for many one-argument callbacks. invoke switches on lambdaId and casts captured and the
 * argument to the types that branch expects. Depending on the branch, it then updates state, posts
 * work or forwards to a static helper, and returns Unit, true, a String or the helper's result.
 * TextInputState builds an instance with id 0 as its value-change handler. A wrong id or a wrong
 * captured type shows up as a cast failure inside the chosen branch.
 */
package app.dispatch5

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.common.view.LogFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.u2
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.wi
import com.chartboost.sdk.impl.xl
import com.chartboost.sdk.impl.yb
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.Of
import com.inmobi.media.X
import com.inmobi.media.hc
import com.inmobi.media.ic
import com.inmobi.media.ub
import com.inmobi.media.w6
import common.AppLogger
import app.ui4.MainThread
import connection.ConnectionStatus
import control.CommandSender
import device.DeviceCommand
import features.Feature
import layoutmodel.NodeCoordinates
import nodes.DrawNodes
import nodes.LayoutNodes
import org.json.JSONObject
import pairing.PinDialog
import paragraph.TextLayoutCache
import playback.PlayState
import reflection.TypeArgument
import results.ResultSource
import results.ResultTask
import richtext.SelectionRange
import richtext.StyledText
import sessions.ConnectionRegistry
import snapshot.MutableValue
import strings.TextMatch
import subscription.SubscriptionStatus
import textinput.TextValue
import tracking.FeatureTracker
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.NoWhenBranchMatchedException

// Runs one of several lambda bodies, chosen by lambdaId, against the captured object.
class LambdaAdapter(val lambdaId: Int, val captured: Any?) : (Any?) -> Any? {

    /**
     * Every branch returns directly. Ids 0 through 17 each have their own branch, and every other
     * id, negative ones included, falls to the last branch, which expects a w6 and a JSONObject.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (lambdaId) {
            // Handles a new text value from the editor. The handle and autofill flags are reset
            // only when the text changes, while the preview and deletion ranges are always cleared
            // before the callback runs.
            0 -> {
                val result = p1 as TextValue
                val cu = captured as TextInputState
                val cu2 = result.annotatedText.text
                val currentCu = cu.originalText
                // When originalText is null the right side is null, so any new text counts as
                // changed.
                if (cu2 != currentCu?.text) {
                    cu.handleState.value = SelectionHandleState.None
                    // The first change after the flag is set only clears the flag and leaves the
                    // highlight on; a later change clears the highlight.
                    if (cu.justAutofilledState.value) {
                        cu.justAutofilledState.value = false
                    } else {
                        cu.autofillHighlightState.value = false
                    }
                }
                val str = SelectionRange.zero
                cu.setPreviewRange(str)
                cu.setDeletionRange(str)
                // The callback sees the value only after both ranges are reset, and the scope is
                // invalidated after every state write above.
                cu.onValueChangeCallback.invoke(result)
                cu.updateScope.invalidate()
                return Unit
            }
            // Stores the reported coordinates in the captured mutable value; a null argument
            // throws, because the cast target is non-null.
            1 -> {
                captured as MutableValue<NodeCoordinates?>
                captured.value = p1 as NodeCoordinates
                return Unit
            }
            // Applies substituted text to a TextAnnotatedStringNode. The first call creates the
            // substitution value and its layout cache, and later calls update them only when the
            // text differs. Every call invalidates semantics, measurement and drawing and returns
            // true.
            2 -> {
                val text = p1 as StyledText
                val node = captured as TextAnnotatedStringNode
                val node2 = node.o00Oo0
                if (node2 != null) {
                    // Equal text leaves the stored value and its cache untouched.
                    if (text != node2.OooO0O0) {
                        node2.OooO0O0 = text
                        val paragraph = node2.OooO0Oo
                        if (paragraph != null) {
                            // Re-apply the node's text settings and drop the cached layout data.
                            paragraph.text = text
                            paragraph.updateStyle(node.OoooOo0)
                            paragraph.fontResolver = node.OoooOoO_3
                            paragraph.overflow = node.Ooooo00
                            paragraph.softWrap = node.Ooooo0o
                            paragraph.maxLines = node.OooooO0
                            paragraph.minLines = node.OooooOO
                            paragraph.placeholders = emptyList()
                            paragraph.autoSize = node.OoooooO
                            // Shifts the previous bits left by two and sets bit 1; for example, 1
                            // becomes (1 shl 2) or 2 = 6.
                            paragraph.stateBits = paragraph.stateBits shl 2 or 2L
                            paragraph.paragraphIntrinsics = null
                            paragraph.layoutResult = null
                            paragraph.cachedInputWidth = -1
                            paragraph.cachedHeight = -1
                            paragraph.cachedMeasure = null
                        }
                    }
                } else {
                    // On the first substitution, the layout cache is built from the node's current
                    // settings with no placeholders and takes its density from node.o000o00().
                    val newNode = TextAnnotatedStringNode.TextSubstitutionValue(node.OoooOOo, text)
                    val paragraph2 = TextLayoutCache(text, node.OoooOo0, node.OoooOoO_3, node.Ooooo00, node.Ooooo0o, node.OooooO0, node.OooooOO, emptyList(), node.OoooooO)
                    paragraph2.updateDensity(node.o000o00().density)
                    newNode.OooO0Oo = paragraph2
                    node.o00Oo0 = newNode
                }
                // These invalidations run on both paths, including when the text was unchanged.
                val layoutNode = LayoutNodes.require(node)
                layoutNode.invalidateSemantics()
                layoutNode.invalidateMeasurements()
                DrawNodes.invalidateDraw(node)
                return true
            }
            // Renders a type argument as text. A null variance gives "*"; otherwise ordinals 0, 1
            // and 2 give the bare type, "in" plus the type, and "out" plus the type. For example,
            // ordinal 2 with a type rendered as T gives "out T".
            3 -> {
                val modifierArg = p1 as TypeArgument
                val direction = modifierArg.variance
                if (direction == null) return "*"
                val size = modifierArg.type
                // Uses OooO0OO(true) when it returns non-null; a null type falls through to
                // toString and yields "null".
                val sizeStr = size?.OooO0OO(true) ?: size.toString()
                return when (direction.ordinal) {
                    0 -> sizeStr
                    1 -> "in $sizeStr"
                    2 -> "out $sizeStr"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Shows the log lines that match the fragment's filter. An empty query passes the list
            // as it is; otherwise lines containing the query in any letter case are kept, so "err"
            // keeps "ERROR x". Each element must be a String or the cast throws.
            4 -> {
                val defaultLogs = p1 as CopyOnWriteArrayList<*>
                val fragment = captured as LogFragment
                val logsToUpdate = if (fragment.filterQuery.isEmpty()) {
                    defaultLogs
                } else {
                    defaultLogs.filter {
                        (it as String).contains(fragment.filterQuery, ignoreCase = true)
                    }
                }
                val adapter = fragment.logAdapter.value as LogFragment.LogAdapter
                adapter.submitLogs(logsToUpdate)
                return Unit
            }
            // Hands the boolean to the captured listener on the main thread through a ResultTask
            // instead of calling the listener here.
            5 -> {
                val result = p1 as Boolean
                MainThread.post(ResultTask(result, captured as ResultSource.Listener))
                return Unit
            }
            // A destroyed activity ignores the update, and the feature is tracked only when the
            // play state was stored.
            6 -> {
                val newPlayState = p1 as PlayState
                val activity = captured as MediaBrowseActivity
                if (!activity.isDestroyed) {
                    activity.playStateValue.value = newPlayState
                    FeatureTracker.track(Feature.ALBUM_VIDEO)
                }
                return Unit
            }
            // The view argument is only cast. The sheet moves to state 3 only when the mini player
            // reports state 4; other states are left alone.
            7 -> {
                p1 as android.view.View
                val miniPlayView = captured as com.dalvevan.lg.remote.presentation.cast.MiniPlayView
                if (miniPlayView.getMiniPlayViewState() == 4) {
                    miniPlayView.sheetBehavior.setState(3)
                }
                return Unit
            }
            // Runs the captured no-argument callback and ignores the argument.
            8 -> {
                val callback = captured as () -> Unit
                callback.invoke()
                return Unit
            }
            // Sends the entered PIN to the first session in the PAIRING stage; with no such
            // session, nothing is logged, sent or stored.
            9 -> {
                val pin = p1 as String
                val dialog = captured as PinDialog
                dialog.getController()
                val session = ConnectionRegistry.withStage(ConnectionStatus.Stage.PAIRING).getOrNull(0)
                if (session != null) {
                    val device = session.device
                    // Only the PIN length goes to the log, and a device without a platform is
                    // tagged ALL.
                    val message = "sendPin length=" + pin.length
                    val platformName = device.platform?.name ?: "ALL"
                    AppLogger.log("Connect|$platformName|pair", message)
                    // The PIN is stored on the session after the send command is issued.
                    CommandSender.send(device, DeviceCommand.Type.SEND_PAIR_KEY, pin)
                    session.pin = pin
                }
                return Unit
            }
            // Finishes the subscribe screen only while the subscription is active; the argument is
            // unused.
            10 -> {
                if (SubscriptionStatus.isActive()) {
                    captured as SubscribeActivity
                    captured.finish()
                }
                return Unit
            }
            // Ids 11 to 17 and the fallback pass captured and the typed argument to a static
            // helper and return whatever it returns.
            11 -> {
                val obj = captured as String
                return bl.a(obj, p1 as wi)
            }
            12 -> {
                val obj2 = captured as `u2`
                return `u2`.a(obj2, p1 as AppSetIdInfo)
            }
            13 -> {
                val obj3 = captured as `xl`
                return `xl`.a(obj3, p1 as Throwable)
            }
            14 -> {
                val obj4 = captured as `vb`
                return `yb`.a(obj4, p1 as TextMatch)
            }
            15 -> {
                val obj5 = captured as `Hd`
                return `Hd`.e(obj5, p1 as InMobiNative)
            }
            16 -> {
                val obj6 = captured as `ic`
                return `hc`.a(obj6, p1 as X)
            }
            17 -> {
                val obj7 = captured as `ub`
                return `ub`.a(obj7, p1 as Of)
            }
            else -> {
                val obj8 = captured as w6
                return w6.a(obj8, p1 as JSONObject)
            }
        }
    }
}
