/*
 * Function0 that returns Xn.e of the stored Xn when kind is 0, and Xn.h of it for every other
 * kind.
 */
package app.parse;

import com.inmobi.media.Xn;

import kotlin.jvm.functions.Function0;

public final class XnEHSupplier implements Function0 {
    // Selects which accessor invoke() calls.
    public final int kind;
    public final Xn xn;

    public XnEHSupplier(Xn xn, int kind) {
        this.kind = kind;
        this.xn = xn;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Xn.e(this.xn);
            default:
                return Xn.h(this.xn);
        }
    }
}
