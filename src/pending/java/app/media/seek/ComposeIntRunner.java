/*
 * Keeps an index, a long and a changed mask, and on invoke passes them with the given Composer to
 * LaunchResult.renderWithIndex, returning Unit.
 */
package app.media.seek;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeIntRunner implements Function2 {
    public final int index;
    public final long x;
    public final int $$changed;

    public ComposeIntRunner(int i, long j, int i2) {
        this.index = i;
        this.x = j;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so 2 becomes 3.
        int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LaunchResult.renderWithIndex(this.index, this.x, composer, iNextChanged);
        return Unit.INSTANCE;
    }
}
