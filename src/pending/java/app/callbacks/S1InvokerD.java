/*
 * A Kotlin Function0 bound to an s1 target that defers one of three calls: kind 0 returns
 * s1.x(target), kind 1 returns s1.u(target), and any other kind returns s1.g(target).
 */
package app.callbacks;

import com.chartboost.sdk.impl.s1;

import kotlin.jvm.functions.Function0;

public final class S1InvokerD implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final s1 target;

    public S1InvokerD(s1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return s1.x(this.target);
            }
            case 1: {
                return s1.u(this.target);
            }
            default: {
                return s1.g(this.target);
            }
        }
    }
}
