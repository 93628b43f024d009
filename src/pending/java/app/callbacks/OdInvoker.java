/*
 * A Kotlin Function0 holding an od target whose invoke() returns od.o(target) when kind is 0 and
 * od.d(target) for any other kind, so one class covers two deferred calls.
 */
package app.callbacks;

import com.chartboost.sdk.impl.od;

import kotlin.jvm.functions.Function0;

public final class OdInvoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final od target;

    public OdInvoker(od target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return od.o(this.target);
            }
            default: {
                return od.d(this.target);
            }
        }
    }
}
