/*
 * Wraps Segment.composeAll as a two-argument callback that recomposes an array of ProvidedEntry
 * values with one content block.
 */
package app.functions2;

import app.common.VoidResult;
import kotlin.jvm.functions.Function2;
import app.runtime.ContentBlock;

public final class RecomposeArrayAction implements Function2 {
    public final ProvidedEntry[] holder;
    public final ContentBlock callback;
    public final int flags;

    public RecomposeArrayAction(ProvidedEntry[] holder, ContentBlock callback, int flags) {
        this.holder = holder;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is unused, and the lowest flag bit is forced on before updateChangedFlags, so flags 0
        // becomes 1.
        Segment.composeAll(this.holder, this.callback, (androidx.compose.runtime.Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return VoidResult.INSTANCE;
    }
}
