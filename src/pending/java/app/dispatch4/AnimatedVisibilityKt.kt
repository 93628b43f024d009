/*
 * Two composable helpers keep Transition objects alive across recompositions through the
 * Composer's remembered slots. updateTransition2 remembers a TransitionState for a given
 * Transition and a disposal callback, and registers the callback through DisposableEffectImpl.
 * While the transition is updating, it also pushes the current segment's start and end values into
 * the state's interpolator. animateEnterExit remembers one Transition<Boolean?> labelled
 * "AnimatedVisibility", updates it with the new visibility and registers its own callback. Both
 * read their slots in a fixed order, and that order must be the same on every composition.
 */
package app.dispatch4

import dramerex.o00O0OOo_2
import androidx.compose.runtime.Composer
import app.lifecycle.effects.LifecycleRegistry

val defaultTransitionData = DispatchFunction3(0)
val emptyState: Any = o00O0OOo_2.OooO0OO(LazyThreadSafetyMode.NONE, InitSwitch(0))

fun <T, V : StyleGroup> updateTransition2(
    t: Transition<T>,
    typeConverter: StorageProvider<T, V>,
    label: String,
    view: Composer
): Transition<T>.TransitionState<T, V> {
    val internalTransitionState = view.changed(t)
    val internalTransitionStateObj = view.rememberedValue()
    // The state is rebuilt when t changes or the slot is still empty; otherwise the remembered one
    // is cast and reused.
    val internalTransitionState1 = if (internalTransitionState || internalTransitionStateObj == Composer.Empty) {
        val newState = t.TransitionState<T, V>(
            typeConverter,
            label
        )
        view.updateRememberedValue(newState)
        newState
    } else {
        internalTransitionStateObj as Transition<T>.TransitionState<T, V>
    }
    // The callback is replaced when either the transition or the state instance changes, so it
    // refers to the current pair.
    val internalTransitionStateObj1 = view.changed(t) or view.changedInstance(internalTransitionState1)
    var sideEffect = view.rememberedValue()
    if (internalTransitionStateObj1 || sideEffect == Composer.Empty) {
        sideEffect = LifecycleOwner(0, t, internalTransitionState1)
        view.updateRememberedValue(sideEffect)
    }
    LifecycleRegistry.DisposableEffectImpl(
        internalTransitionState1,
        sideEffect as Function1<Any?, Any?>,
        view
    )
    // The interpolator is updated only while updating and only when liveData holds a value; a null
    // value skips the update.
    if (t.isUpdating()) {
        val data = internalTransitionState1.liveData.value
        if (data != null) {
            val transition = internalTransitionState1.transition
            val startGetVal = data.getter(transition.segment.from())
            val endGetVal = data.getter(transition.segment.to())
            val segment = data.segmentProvider(transition.segment) as SegmentSpec
            data.interpolator.update(
                startGetVal,
                endGetVal,
                segment
            )
        }
    }
    return internalTransitionState1
}

fun animateEnterExit(
    enter: Boolean?,
    composer: Composer,
    notifier: Int,
): Transition<Boolean?> {
    val internalTransitionState = composer.rememberedValue()
    val internalTransitionState1 = if (internalTransitionState == Composer.Empty) {
        val result = Transition<Boolean?>(
            VisibilityState(enter),
            null,
            "AnimatedVisibility"
        )
        composer.updateRememberedValue(result)
        result
    } else {
        internalTransitionState as Transition<Boolean?>
    }
    internalTransitionState1.updateTransition(enter, composer, notifier and 0xe or (notifier and 8 or 0x30))
    // This second slot is always read after the first, so swapping these reads would give each one
    // the other's stored object.
    var internalTransitionState2 = composer.rememberedValue()
    if (internalTransitionState2 == Composer.Empty) {
        internalTransitionState2 = AnimatedEnterExitMeasurePolicy(1, internalTransitionState1)
        composer.updateRememberedValue(internalTransitionState2)
    }
    LifecycleRegistry.DisposableEffectImpl(
        internalTransitionState1,
        internalTransitionState2 as Function1<Any?, Any?>,
        composer
    )
    return internalTransitionState1
}
