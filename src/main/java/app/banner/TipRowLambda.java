/*
 * Reruns MirrorTips.TipRow with the index, title, body and modifier stored here. It builds its
 * changed mask from the captured changedFlags, not from the value passed to invoke.
 */
package app.banner;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


public final class TipRowLambda implements Function2 {
    public final int index;
    public final String title;
    public final String body;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    /**
     * The parameter order differs from TipRow's: changedFlags and modifier come before title and
     * body here, so callers must match this order, not the callee's.
     */
    public TipRowLambda(int index, int changedFlags,
                        androidx.compose.ui.Modifier modifier, String title, String body) {
        this.index = index;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.title = title;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The low bit is forced on; changedFlags = 4 gives input 5.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MirrorTips.TipRow(index, title, body, modifier, composerImpl, updated);
        return Unit.INSTANCE;
    }
}
