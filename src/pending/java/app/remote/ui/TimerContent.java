/*
 * Wraps one long value as a Function2 whose every invoke draws
 * TouchPadComposables.TouchPadBackground with it, whatever changed bits the caller supplies.
 */
package app.remote.ui;

import OooOoo0.OooOooO_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimerContent implements Function2 {
    public final long durationMillis;

    /**
     * changed is not kept. invoke always passes a fixed 7 through OooOooO_2.OooOOOo, whatever
     * changedArg holds.
     */
    public TimerContent(long durationMillis, int changed) {
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags handed on come from the constant 7 alone, so they are the same on every
        // invoke.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        TouchPadComposables.TouchPadBackground((long) this.durationMillis, (Composer) composer, (int) changed);
        return kotlin.Unit.INSTANCE;
    }
}
