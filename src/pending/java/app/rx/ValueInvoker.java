/*
 * Binds an l0 instance into a no-argument function. Mode 0 returns l0.b(target) and every other
 * mode returns l0.i(target).
 */
package app.rx;

import com.chartboost.sdk.impl.l0;

import kotlin.jvm.functions.Function0;

public final class ValueInvoker implements Function0 {

    public final int mode;

    public final l0 target;

    public ValueInvoker(l0 l0Var, int i) {
        this.mode = i;
        this.target = l0Var;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return l0.b(this.target);
            default:
                return l0.i(this.target);
        }
    }
}
