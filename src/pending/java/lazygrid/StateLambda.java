/*
 * A no-argument callback over a LifecycleEventState. Kind 0 casts the state's value to a Function1
 * and wraps it in a new IntervalContent; any other kind sets the state to false and returns Unit.
 */
package lazygrid;

import composition.LifecycleEventState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateLambda implements Function0 {
    public final int kind;
    public final LifecycleEventState state;

    public StateLambda(LifecycleEventState lifecycleEventState, int kind) {
        this.kind = kind;
        state = lifecycleEventState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The state is read on each call, so each IntervalContent wraps whatever function
                // the state holds at that moment.
                return new IntervalContent((Function1) state.getValue());
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
