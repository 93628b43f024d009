/*
 * Same body as ComposeLongInvoker: it calls Indicator again with the captured kind, seed and flags
 * ORed with 1 through updateChangedFlags. kind is passed on as an argument, not used to pick a
 * branch.
 */
package app.compat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class ComposeLongInvoker2 implements Function2 {
    public final int kind;
    public final long seed;
    public final int flags;

    public ComposeLongInvoker2(int kind, long seed, int flags) {
        this.kind = kind;
        this.seed = seed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object ctx, Object other) {
        Composer composer = (Composer) ctx;
        ((Number) other).intValue();
        IndicatorKt.Indicator(this.kind, this.seed, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
