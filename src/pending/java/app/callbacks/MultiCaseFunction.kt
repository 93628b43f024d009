/*
 * Bundles one-argument callbacks that close over two captured values, first and second, with
 * caseIndex choosing which body invoke runs. The branches publish a new text layout result to a
 * holder and a listener, place a Placeable at an offset node's position, insert text into a text
 * field, attach a lifecycle observer and return a disposable for it, fill a frame slot from a grid
 * fragment, and report a result or schedule a cleanup based on a result code. Each branch casts
 * first, second and arg to its own types, so a mismatched construction fails at the cast.
 */
package app.callbacks

import android.widget.FrameLayout
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.Lifecycle
import app.bridge.AppHandler
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.receiver.roku.CleanupTask
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import editing.CommitTextCommand
import editing.FinishComposingTextCommand
import editing.TextFieldValue
import modifier.OffsetNode
import observers.LifecycleStateObserver
import observers.ObserverDisposable
import ranges.TextRanges
import reporting.ResultReporter
import runtime.ObservableState
import runtime.WritableState
import textfield.TextFieldSemanticsNode
import textlayout.AnnotatedString
import textlayout.TextLayoutResult

class MultiCaseFunction(val caseIndex: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?>
{
    override fun invoke(arg: Any?): Any?
    {
        when(caseIndex)
        {
            0 ->
            {
                val layoutResult = arg as TextLayoutResult
                val holder = first as TextLayoutHolder?
                if(holder != null) (holder.layoutResultState as WritableState<Any?>).value = layoutResult
                val onTextLayout = second as ((Any?) -> Any?)?
                onTextLayout?.invoke(layoutResult)
                return Unit
            }
            1 ->
            {
                val scope = arg as Placeable.PlacementScope
                val offsetNode = first as OffsetNode
                val placeable = second as Placeable
                // rtlAware chooses OooOo00 over OooOOOO. In both cases x and y are first converted
                // through the scope's o00oO0O.
                if(offsetNode.rtlAware) Placeable.PlacementScope.OooOo00(scope, placeable, scope.o00oO0O(offsetNode.x), scope.o00oO0O(offsetNode.y))
                else Placeable.PlacementScope.OooOOOO(scope, placeable, scope.o00oO0O(offsetNode.x), scope.o00oO0O(offsetNode.y))
                return Unit
            }
            2 ->
            {
                val text = arg as AnnotatedString
                val node = first as TextFieldSemanticsNode
                var inserted = true
                // Case 2 returns false and leaves the state unchanged when the field is not
                // editable. In every other case it returns true.
                if(!node.editable) inserted = false
                else
                {
                    val session = node.state.inputSession
                    if(session != null)
                    {
                        // With an active input session, any composing region is finished before
                        // the text is committed with the cursor placed after it. The resulting
                        // value goes to the session first and then to onValueChange.
                        val commands = listOf(FinishComposingTextCommand(), CommitTextCommand(text, 1))
                        val state = node.state
                        val newValue = state.processor.applyCommands(commands)
                        session.updateState(null, newValue)
                        state.onValueChange.invoke(newValue)
                    }
                    else
                    {
                        val value = node.value
                        val currentText = value.annotatedString.text
                        // the selection holds its start in the high 32 bits and its end in the low 32 bits
                        val selection = value.selection
                        // Without a session, the text replaces the selected range directly. For
                        // example, with hello and selection 1..3, pasting XY gives hXYlo and puts
                        // the cursor at 1 + 2 = 3.
                        val newText = currentText.replaceRange((selection shr 32).toInt(), (selection and 0xffffffffL).toInt(), text).toString()
                        val start = (node.value.selection shr 32).toInt()
                        val cursor = text.text.length + start
                        // Both ends are the same offset, so the selection is collapsed to a plain
                        // cursor.
                        val newSelection = TextRanges.packed(cursor, cursor)
                        node.state.onValueChange.invoke(TextFieldValue(newText, newSelection, 4))
                    }
                }
                return inserted
            }
            3 ->
            {
                // Case 3 ignores arg and returns a disposable that holds both the lifecycle and
                // the observer it just registered.
                val observer = LifecycleStateObserver(second as ObservableState<*>)
                val lifecycle = first as Lifecycle
                lifecycle.addObserver(observer)
                return ObserverDisposable(lifecycle, observer)
            }
            4 ->
            {
                val slot = arg as FrameLayout
                // the value is read but not used
                ((second as ObservableState<*>).value as Number).toLong()
                val fragment = first as GridItemFragment
                // fillSlot runs only when the fragment's activity is a MediaBrowseActivity.
                // Otherwise the slot is left as it is.
                val activity = fragment.activity as? MediaBrowseActivity
                activity?.fillSlot(fragment, slot)
                return Unit
            }
            // Case 5 returns the result of g0.a unchanged.
            5 -> return g0.a(first as p1, second as g0, arg as pb)
            else ->
            {
                // Any index above 5 treats arg as an Int result code. A code other than -1 reports
                // the two captured strings, while -1 posts CleanupTask(5) to run after 200
                // milliseconds.
                if(-1 != (arg as Int)) ResultReporter.report(first as String, second as String)
                else AppHandler.handler.postDelayed(CleanupTask(5), 200L)
                return Unit
            }
        }
    }
}
