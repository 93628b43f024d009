/*
 * Renders the no-remote guide as a composable lambda. It reads the current guide state from
 * startState, remembers a select handler bound to startState and a close handler bound to
 * visibleState and endState, and passes all three to NoRemoteGuide.GuideContent. The two
 * rememberedValue reads take consecutive composer slots, so their order must stay fixed.
 */
package app.dialog

import app.callbacks.StateUpdateLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import app.lambdas.DualStateLambda
import kotlin.Unit
import app.state.ObservableValue

class VisibilityLambda(
    @JvmField val startState: ObservableValue,
    @JvmField val visibleState: ObservableValue,
    @JvmField val endState: ObservableValue,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Only p2, the composer, is used. No skip check is made, so the guide content is composed on
     * every call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as androidx.compose.runtime.Composer
        // Unlike the handlers, the state is read fresh on each call, so GuideContent always gets
        // the current value.
        val value = startState.getValue() as NoRemoteGuideUiState
        val empty = androidx.compose.runtime.Composer.Empty
        // Both handlers are built only while their slot is empty, so they keep the states passed
        // at first composition.
        var onSelect = composer.rememberedValue()
        if (onSelect === empty) {
            onSelect = StateUpdateLambda(startState, 1)
            composer.updateRememberedValue(onSelect)
        }
        var onClose = composer.rememberedValue()
        if (onClose === empty) {
            onClose = DualStateLambda(4, visibleState, endState)
            composer.updateRememberedValue(onClose)
        }
        // No content modifier is passed, so GuideContent gets null.
        NoRemoteGuide.GuideContent(
            value,
            onSelect as Function1<*, *>,
            onClose as Function0<*>,
            null,
            composer,
            432
        )
        return Unit.INSTANCE
    }
}
