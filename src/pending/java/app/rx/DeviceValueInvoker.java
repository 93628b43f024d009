/*
 * Binds an od instance into a no-argument function. Mode 0 returns od.o(target) and every other
 * mode returns od.d(target).
 */
package app.rx;

import com.chartboost.sdk.impl.od;

import kotlin.jvm.functions.Function0;

public final class DeviceValueInvoker implements Function0 {

    public final int mode;

    public final od target;

    public DeviceValueInvoker(od odVar, int i) {
        this.mode = i;
        this.target = odVar;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return od.o(this.target);
            default:
                return od.d(this.target);
        }
    }
}
