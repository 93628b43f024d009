/*
 * Gives one Function1 class several bodies, chosen by id, each reading two captured values. Id 0
 * counts down a shared float ref and reports the new value. Id 1 builds a highlight path for a
 * text span and sets it as a host's shape. Id 2 commits text into a text input node. Ids 3 and 4
 * react to cast playback results and stop events. Any other id forwards to a call on the captured
 * objects.
 */
package app.snapping

import dramerex.o0000O0_2
import android.graphics.Matrix
import app.cast.player.CastPlayer
import app.cast.player.CastType
import kotlin.Unit
import app.drawing.PathHolder
import app.drawing.ShapeHost
import app.editing.CommitTextCommand
import app.editing.EditCommand
import app.editing.FinishComposingCommand
import app.editing.TextFieldValue
import kotlin.jvm.functions.Function1
import app.logging.DiagLogger
import app.playback.PlaybackCallback
import app.playback.PlaybackEvent
import app.roku.RokuPlaybackState
import app.state.MutableStateImpl
import app.strings.StringEdits
import app.text.StyledText
import app.text.TextLayout
import app.textinput.TextInputNode
import app.textui.PathShape
import app.textui.TextHighlighter
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import kotlin.jvm.internal.Ref
import remote.common.media.MediaItem

/** One-argument lambda shared by several call sites; [id] selects the body that runs. */
class SwitchLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * The captured values' types depend on id, and each case casts them. A wrong pairing of id and
     * captures fails with a ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        var result = true
        var shape: PathShape? = null
        var outcome: Any? = null
        val captured2 = second
        val captured1 = first
        when (id) {
            0 -> {
                val floatValue = arg as Float
                val ref = captured1 as Ref.FloatRef
                // Example: a remaining value of 500 and a scrolled delta of 120 leave 380, which
                // is passed to the captured callback.
                ref.element -= floatValue
                val updated: Float = ref.element
                (captured2 as Function1<Any?, Any?>).invoke(updated)
                return Unit.INSTANCE
            }
            1 -> {
                val host = arg as ShapeHost
                val highlighter = captured1 as TextHighlighter
                val text = highlighter.text
                val layoutState = highlighter.layoutState
                val layout = (layoutState as MutableStateImpl).getValue() as TextLayout?
                val layoutText: StyledText? = layout?.input?.text
                var holder: PathHolder? = null
                // A path is built only when the highlighter's text is the same text the current
                // layout was measured for, so offsets from a stale layout are never used.
                if (text == layoutText) {
                    val currentLayout = (layoutState as MutableStateImpl).getValue() as TextLayout?
                    if (currentLayout != null) {
                        val range = TextHighlighter.findRange(captured2 as StyledText.Span, currentLayout)
                        if (range != null) {
                            val start = range.start
                            val end = range.end
                            val pathHolder = currentLayout.getPathForRange(start, end)
                            val startBox = currentLayout.getBoundingBox(start)
                            val last = end - 1
                            val endBox = currentLayout.getBoundingBox(last)
                            val paragraphs = currentLayout.paragraphs
                            // When the range starts and ends on one line, the path moves left by
                            // the smaller of the two box lefts. A range across several lines keeps
                            // x at 0, because its lines can start at the left edge.
                            val x = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last))
                                Math.min(endBox.left, startBox.left) else 0.0f
                            // Packs (x, top) as two floats in one long, then flips both sign bits to negate the offset.
                            val offset = ((x.toRawBits().toLong() shl 32)
                                    or (startBox.top.toRawBits().toLong() and 0xffffffffL)) xor (Long.MIN_VALUE or 0x80000000L)
                            val existing = pathHolder.matrix
                            // The path holder's matrix is reused when present, so repeated calls
                            // do not build a new Matrix each time.
                            if (existing == null) {
                                pathHolder.matrix = Matrix()
                            } else {
                                existing.reset()
                            }
                            pathHolder.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xffffffffL).toInt())
                            )
                            pathHolder.path.transform(pathHolder.matrix!!)
                            holder = pathHolder
                        }
                    }
                }
                if (holder != null) {
                    shape = PathShape(holder)
                    outcome = shape
                }
                // The host's shape is only changed when a path was found; otherwise its shape and
                // enabled state stay as they were.
                if (outcome != null) {
                    host.setShape(shape)
                    host.setShapeEnabled(true)
                }
                return Unit.INSTANCE
            }
            2 -> {
                val committed = arg as StyledText
                val node = captured1 as TextInputNode
                // Returns false when the node is disabled and true in all other cases, whether or
                // not an input session exists.
                if (!node.enabled) {
                    result = false
                } else {
                    val session = node.inputState.inputSession
                    // With an active input session, the commit goes through the edit processor as
                    // finish-composing plus commit-text. The new value is then pushed to the
                    // session and to onValueChange.
                    if (session != null) {
                        val commands = o0000O0_2.OooOOO(
                            arrayOf<EditCommand>(FinishComposingCommand(), CommitTextCommand(committed, 1))
                        )
                        val inputState = node.inputState
                        val newValue = inputState.editProcessor.apply(commands)
                        session.updateState(null, newValue)
                        inputState.onValueChange.invoke(newValue)
                    } else {
                        val current = node.value
                        val currentText = current.text.text
                        val selection = current.selection
                        // Without a session, the selection long holds its start in the high 32
                        // bits and its end in the low 32 bits. Example: "hello" with selection
                        // 1..3 and committed "XY" gives "hXYlo".
                        val replaced = StringEdits.replaceRange(
                            currentText, (selection shr 32).toInt(), (0xffffffffL and selection).toInt(), committed
                        ).toString()
                        val selectionStart = (node.value.selection shr 32).toInt()
                        // The cursor lands right after the inserted text: in the example, 1 + 2 =
                        // 3, as a collapsed selection.
                        val cursor = committed.text.length + selectionStart
                        val newSelection = RangePacking.pack(cursor, cursor)
                        node.inputState.onValueChange.invoke(TextFieldValue(replaced, newSelection, 4))
                    }
                }
                return result
            }
            3 -> {
                val booleanValue = arg as Boolean
                val callback = captured1 as PlaybackCallback?
                callback?.onResult(captured2 as String, booleanValue)
                val controller = RokuReceiverController
                controller.setPlayStateListener(null)
                controller.setEcpStopListener(null)
                RokuPlaybackState.currentItem = null
                RokuPlaybackState.currentCallback = null
                RokuPlaybackState.started = false
                RokuPlaybackState.positionMs = 0L
                RokuPlaybackState.durationMs = 0L
                RokuPlaybackState.paused = false
                RokuPlaybackState.stopped = false
                RokuPlaybackState.lastMessage = ""
                return Unit.INSTANCE
            }
            4 -> {
                val event = arg as PlaybackEvent
                val stoppedType = PlaybackEvent.Type.PLAY_STOPPED
                if (event.type == stoppedType) {
                    val view = captured1 as MiniPlayView
                    // On a stopped event, the mini player is dismissed only when the user is not
                    // playing and no item is playing. Other event types do nothing.
                    if (!CastPlayer.getInstance().userPlaying && CastPlayer.getInstance().playingItem() == null) {
                        val userPlaying = CastPlayer.getInstance().userPlaying
                        val item: MediaItem? = CastPlayer.getInstance().playingItem()
                        val playingId: Any? = if (item != null) item.mediaId() else outcome
                        val message = "auto dismiss on PLAY_STOPPED type=" + (captured2 as CastType) + " userPlaying=" +
                                userPlaying + " playingId=" + playingId
                        DiagLogger.log("CastMiniPlayDiag", message)
                        view.dismiss()
                    }
                }
                return Unit.INSTANCE
            }
            else -> {
                // Any id other than 0 to 4 casts the argument and both captures, then returns the
                // value of g0.c.
                val g = captured2 as g0
                val pb1 = arg as pb
                return g0.c(captured1 as p1, g, pb1)
            }
        }
    }
}
