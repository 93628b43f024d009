/*
 * Binds an od instance into a no-argument function. Mode 0 returns od.n(target) and every other
 * mode returns od.b(target).
 */
package app.rx;

import com.chartboost.sdk.impl.od;

import kotlin.jvm.functions.Function0;

public final class DeviceNameInvoker implements Function0 {

    public final int mode;

    public final od target;

    public DeviceNameInvoker(od odVar, int i) {
        this.mode = i;
        this.target = odVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return od.n(this.target);
            default:
                return od.b(this.target);
        }
    }
}
