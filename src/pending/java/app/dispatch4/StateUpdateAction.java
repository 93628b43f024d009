/*
 * Deferred action that installs new start and end values on a float transition child. It rebuilds
 * the child's animation only when those bounds differ from the ones it holds.
 */
package app.dispatch4;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import runtime.MutableValue;
import runtime.SnapshotValue;

public final class StateUpdateAction implements Function0 {

    public final Float startValue;
    public final FloatTransition.ChildState state;
    public final Float endValue;
    public final AnimSpec owner;

    public StateUpdateAction(Float startValue, FloatTransition.ChildState state, Float endValue, AnimSpec owner) {
        this.startValue = startValue;
        this.state = state;
        this.endValue = endValue;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        FloatTransition.ChildState state = this.state;
        Float startValue = this.startValue;
        // Float.equals compares bit patterns, so NaN matches NaN while 0.0f and -0.0f count as
        // different. startValue must be non-null or this call throws.
        boolean sameStart = startValue.equals(state.startValue);
        Float endValue = this.endValue;
        // The animation is rebuilt only when either bound has changed.
        if (!sameStart || !endValue.equals(state.endValue)) {
            state.startValue = startValue;
            state.endValue = endValue;
            AnimSpec animationScope = this.owner;
            state.owner = animationScope;
            // Example: the child holds 0 to 1 and this action carries 0 to 2. The end check fails,
            // so a new animation from 0 to 2 is built with the owner spec.
            state.animation = new ValueAnimation<>(animationScope, TwoWayConverters.offsetConverter, startValue, endValue, null);
            MutableValue interactionSource = state.this$0.stateFlow;
            ((SnapshotValue) interactionSource).setValue(Boolean.TRUE);
            // After a rebuild the child is marked ready but not running, and the enclosing
            // transition's state is set to TRUE.
            state.running = false;
            state.ready = true;
        }
        return Unit.INSTANCE;
    }
}
