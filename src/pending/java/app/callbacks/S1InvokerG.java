/*
 * A Kotlin Function0 bound to an s1 target that defers one of three calls: kind 0 returns
 * s1.b(target), kind 1 returns s1.r(target), and any other kind returns s1.l(target).
 */
package app.callbacks;

import com.chartboost.sdk.impl.s1;

import kotlin.jvm.functions.Function0;

public final class S1InvokerG implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final s1 target;

    public S1InvokerG(s1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return s1.b(this.target);
            }
            case 1: {
                return s1.r(this.target);
            }
            default: {
                return s1.l(this.target);
            }
        }
    }
}
