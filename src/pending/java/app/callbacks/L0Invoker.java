/*
 * A Kotlin Function0 holding an l0 target whose invoke() returns l0.b(target) when kind is 0 and
 * l0.i(target) for any other kind, so one class covers two deferred calls.
 */
package app.callbacks;

import com.chartboost.sdk.impl.l0;

import kotlin.jvm.functions.Function0;

public final class L0Invoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final l0 target;

    public L0Invoker(l0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return l0.b(this.target);
            }
            default: {
                return l0.i(this.target);
            }
        }
    }
}
