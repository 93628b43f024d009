/*
 * Keeps Compose transitions alive across recompositions by storing them in the composer's
 * remembered slots, each paired with a disposer effect. rememberTransition rebuilds a child
 * transition whenever its parent changes. While the parent is seeking, it copies the current
 * segment's start, target and spec into the child's animation. rememberVisibility creates one
 * transition over a nullable Boolean on the first call and animates it toward the latest value on
 * every call. Slots are read by position, so the order of these calls must not change.
 */
package app.functions

import androidx.compose.runtime.Composer
import effects.EffectSupport

object AnimatedVisibilityHelper {
    @JvmField
    val instance = ConvertFunction(0)

    @JvmField
    val DoNothingOverride: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(0))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <S, T, V> rememberTransition(
        transition: ArrayFactory<S>,
        converter: SpecPair,
        label: String,
        composer: Composer,
    ): ArrayFactory<S>.Transition<T, V> {
        val changed = composer.changed(transition)
        var remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            remembered = transition.Transition<T, V>(converter, label)
            composer.updateRememberedValue(remembered)
        }
        val deferred = remembered as ArrayFactory<S>.Transition<T, V>
        // Each changed call uses its own slot, so this compares the parent with what this second
        // check stored last time; the effect is rebuilt when the parent or the child instance
        // differs.
        val invalid = composer.changed(transition) or composer.changedInstance(deferred)
        var effect = composer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            effect = DeferredDisposer(0, transition, deferred)
            composer.updateRememberedValue(effect)
        }
        EffectSupport.disposableEffect(deferred, effect as Function1<*, *>, composer)
        if (transition.isSeeking) {
            val data = deferred.data
            if (data != null) {
                val initialValue = data.valueByState(transition.segment.initialState)
                val targetValue = data.valueByState(transition.segment.targetState)
                val spec = data.specBySegment(transition.segment)
                data.animation.updateValues(initialValue, targetValue, spec)
            }
        }
        return deferred
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberVisibility(
        visible: Boolean?,
        composer: Composer,
        changed: Int,
    ): ArrayFactory<Boolean?> {
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = ArrayFactory<Boolean?>(VisibilityState(visible), null, "AnimatedVisibility")
            composer.updateRememberedValue(remembered)
        }
        val transition = remembered as ArrayFactory<Boolean?>
        // The argument works out to (changed and 0xe) with the 0x30 bits always set; for changed =
        // 6 it is 6 or 0x30 = 0x36.
        transition.animateTo(visible, composer, changed and 0xe or (changed and 8 or 0x30))
        var effect = composer.rememberedValue()
        if (effect === Composer.Empty) {
            effect = TransitionDisposer(0, transition)
            composer.updateRememberedValue(effect)
        }
        EffectSupport.disposableEffect(transition, effect as Function1<*, *>, composer)
        return transition
    }
}
