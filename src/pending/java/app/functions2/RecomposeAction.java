package app.functions2;

import app.common.VoidResult;
import app.core2.ComposeFlags;
import kotlin.jvm.functions.Function2;
import app.runtime.ContentBlock;

/**
 * Runs Segment.compose again for owner and callback. p1 must be the composer type; p2 is ignored.
 */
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
        // Bit 0 is always set before the flags are updated.
        Segment.compose(this.owner, this.callback, (androidx.compose.runtime.OooO00o_2) p1, ComposeFlags.updateFlags(this.flags | 1));
        return VoidResult.INSTANCE;
    }
}
