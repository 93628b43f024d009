/*
 * Function0 that returns Rk.m of the stored Rk when kind is 0, and Rk.j of it for every other
 * kind.
 */
package app.parse;

import com.inmobi.media.Rk;

import kotlin.jvm.functions.Function0;

public final class RkMJSupplier implements Function0 {
    // Selects which accessor invoke() calls.
    public final int kind;
    public final Rk rk;

    public RkMJSupplier(Rk rk, int kind) {
        this.kind = kind;
        this.rk = rk;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Rk.m(this.rk);
            default:
                return Rk.j(this.rk);
        }
    }
}
