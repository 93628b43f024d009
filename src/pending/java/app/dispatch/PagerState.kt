/*
 * Holds pager position through ContentFrame and keeps the page count as a lambda inside mutable
 * state.
 */
package app.dispatch

import app.compose.adapters.MultiModeLambda
import app.core2.CaseLambda
import app.focus.util.MirrorFocusHelper
import app.functions2.ActionHandler
import app.functions2.MutableState
import saving.ConverterPair

public class PagerState(
    startPage: Int,
    startPageOffset: Float,
    pageCount: () -> Int,
) : ContentFrame(
    startPage,
    startPageOffset,
) {
    /**
     * Because the lambda sits in state, pageCount calls whichever lambda is stored at read time,
     * so a replacement takes effect on the next read.
     */
    val pageCountState: ActionHandler<() -> Int> = androidx.compose.runtime.mutableStateOf(pageCount)
    override val pageCount: Int
        get() = (((pageCountState as MutableState<*>).value as () -> Any?).invoke() as Number).toInt()

    public companion object {
        public val Saver: ConverterPair<PagerState, *> =
            MirrorFocusHelper.combineFlows(
                MultiModeLambda(1),
                CaseLambda(3),
            )
    }
}
