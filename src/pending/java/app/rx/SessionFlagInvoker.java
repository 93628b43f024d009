/*
 * Binds an s1 instance into a no-argument function whose result depends on the mode. Mode 0
 * returns s1.n(target), mode 1 returns s1.o(target), and any other mode returns s1.q(target).
 */
package app.rx;

import com.chartboost.sdk.impl.s1;

import kotlin.jvm.functions.Function0;

public final class SessionFlagInvoker implements Function0 {

    public final int mode;

    public final s1 target;

    public SessionFlagInvoker(s1 s1Var, int i) {
        this.mode = i;
        this.target = s1Var;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return s1.n(this.target);
            case 1:
                return s1.o(this.target);
            default:
                return s1.q(this.target);
        }
    }
}
