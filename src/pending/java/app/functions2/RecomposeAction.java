/*
 * Wraps Segment.compose as a two-argument callback that recomposes one ProvidedEntry with its
 * content block.
 */
package app.functions2;

import app.common.VoidResult;
import kotlin.jvm.functions.Function2;
import app.runtime.ContentBlock;

public final class RecomposeAction implements Function2 {
    public final ProvidedEntry owner;
    public final ContentBlock callback;
    public final int flags;

    public RecomposeAction(ProvidedEntry owner, ContentBlock callback, int flags) {
        this.owner = owner;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the Composer and p2 is ignored. flags gets its lowest bit set before
        // updateChangedFlags, so 6 becomes 7.
        Segment.compose(this.owner, this.callback, (androidx.compose.runtime.Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return VoidResult.INSTANCE;
    }
}
