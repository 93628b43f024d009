/*
 * A Kotlin Function0 bound to an s1 target whose invoke() returns s1.p(target) when kind is 0 and
 * s1.k(target) for any other kind, covering two deferred calls.
 */
package app.callbacks;

import com.chartboost.sdk.impl.s1;

import kotlin.jvm.functions.Function0;

public final class S1InvokerC implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final s1 target;

    public S1InvokerC(s1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return s1.p(this.target);
            }
            default: {
                return s1.k(this.target);
            }
        }
    }
}
