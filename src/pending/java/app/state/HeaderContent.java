/*
 * Replays a StateHolder's provide call for a stored key and content, using the Composer passed to
 * invoke and the changed mask given at construction.
 */
package app.state;

import androidx.compose.runtime.Composer;
import app.compose.ExpandState;
import kotlin.Unit;

public final class HeaderContent implements kotlin.jvm.functions.Function2 {

    public final StateHolder presenter;
    public final Object key;
    public final ExpandState handler;
    public final int flags;

    public HeaderContent(StateHolder holder, Object key, ExpandState content, int changed) {
        this.presenter = holder;
        this.key = key;
        this.handler = content;
        this.flags = changed;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        // Bit 1 is forced on in the stored mask before it goes through updateChangedFlags and on
        // to provide.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.presenter.provide(this.key, this.handler, c, flags);
        return Unit.INSTANCE;
    }
}
