/*
 * Keeps an int, a long and a changed mask, and on invoke hands them with the Composer to
 * LaunchResult.renderWithIndex, the same target ComposeIntRunner uses.
 */
package app.media.seek;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StorageQueryRunner implements Function2 {
    public final int $$changed;
    public final int $stable;
    /**
     * Passed as the long argument of renderWithIndex, after the int stored in $stable.
     */
    public final long $title;

    public StorageQueryRunner(int i, long j, int i2) {
        this.$stable = i;
        this.$title = j;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so 4 becomes 5.
        int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LaunchResult.renderWithIndex(this.$stable, this.$title, composer, iNextChanged);
        return Unit.INSTANCE;
    }
}
