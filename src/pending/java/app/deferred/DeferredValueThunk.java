package app.deferred;

import o0Oo0oo.OooOo0O_2;
import o0Oo0oo.OoooOoo_2;

/**
 * Deferred call that evaluates the source at the captured argument.
 */
public final class DeferredValueThunk implements kotlin.jvm.functions.Function0 {
    public final OooOo0O_2 source;
    public final long argument;

    public DeferredValueThunk(OooOo0O_2 source, long argument) {
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Recomputed on every invoke with nothing cached; a source that is not an OoooOoo_2 throws
        // ClassCastException.
        return ((OoooOoo_2) source).OooO0O0(argument);
    }
}
