/*
 * Builds a scrollable modifier for a ScrollState inside composition, keeping its helper objects in
 * remembered slots across recompositions. A delta consumer is recreated whenever the state
 * changes, and it is written into a remembered mutable state on every pass. A single remembered
 * ScrollableState reads that mutable state, and it is wrapped in a ScrollStateWrapper that is
 * rebuilt when either input changes. The rememberedValue calls must run in the same order on every
 * composition, because each one reads the next slot.
 */
package app.dispatch5

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Scroll modifier for a [ScrollState] along its orientation.
 *
 * Scrolling is reversed except for horizontal orientation in right-to-left layouts.
 */
class ScrollModifierFactory(
    val state: ScrollState,
    val isVertical: Boolean
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Must pair with endReplaceableGroup before returning, because the remembered slots below
        // belong to this group.
        composer.startReplaceableGroup(805428266)
        val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
        val reverse = state.orientation.value == Orientation.Vertical || !isRtl

        val stateChanged = composer.changed(state)
        var consumeDelta = composer.rememberedValue()
        if (stateChanged || consumeDelta === Composer.Empty) {
            consumeDelta = ScrollDeltaLambda(0, state)
            composer.updateRememberedValue(consumeDelta)
        }
        @Suppress("UNCHECKED_CAST")
        val deltaConsumer = consumeDelta as (Float) -> Float

        // remembered state that always holds the latest delta consumer
        var latestDelta = composer.rememberedValue()
        if (latestDelta === Composer.Empty) {
            latestDelta = mutableStateOf(deltaConsumer)
            composer.updateRememberedValue(latestDelta)
        }
        @Suppress("UNCHECKED_CAST")
        val deltaState = latestDelta as MutableState<(Float) -> Float>
        // Assigned on every pass, so the ScrollableState, which is created only once, always calls
        // the newest consumer.
        deltaState.value = deltaConsumer

        var scrollableState = composer.rememberedValue()
        if (scrollableState === Composer.Empty) {
            scrollableState = ScrollableState { delta -> deltaState.value(delta) }
            composer.updateRememberedValue(scrollableState)
        }
        val wrapper = scrollableState as ScrollableState

        // Uses a non-short-circuit or so that both changed checks run each time and the slot
        // layout stays the same.
        val wrapperChanged = composer.changed(wrapper) or composer.changed(state)
        var rememberedWrapper = composer.rememberedValue()
        if (wrapperChanged || rememberedWrapper === Composer.Empty) {
            rememberedWrapper = ScrollStateWrapper(wrapper, state)
            composer.updateRememberedValue(rememberedWrapper)
        }

        // Scrolling is enabled only when isVertical holds and the bounds value is non-zero; a
        // bound of 0f disables it.
        val enabled = isVertical && state.boundsValue.floatValue != 0f
        val result = Modifier.scrollable(
            state = rememberedWrapper as ScrollStateWrapper,
            orientation = state.orientation.value,
            enabled = enabled,
            reverseDirection = reverse
        )

        composer.endReplaceableGroup()
        return result
    }
}
