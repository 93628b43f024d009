/*
 * Holds the arguments of one AdapterRenderer.render call so the call can be repeated. invoke casts
 * its first argument to a Composer, passes the five captured values plus that composer back to
 * render, and returns Unit. All fields are final, so every repeat uses the same key, index, state,
 * content and flags.
 */
package app.compose.adapters;

import app.adapter.AdapterRenderer;

import androidx.compose.runtime.Composer;

import content.LazyContent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CompositionLambda implements Function2
{
    public final Object key;
    public final int index;
    public final LazyGridState state;
    public final LazyContent content;
    /**
     * These are the original caller's flags, stored raw. invoke only passes them on after
     * updateChangedFlags, so a stored 4 (0b100) reaches it as 5 (0b101).
     */
    public final int changed;

    public CompositionLambda(final Object key, final int index, final LazyGridState state, final LazyContent content, final int changed) {
        this.key = key;
        this.index = index;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0 is set on the stored flags so the restarted render call counts as forced. The
        // Integer argument's value is never read.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final LazyContent content = this.content;
        AdapterRenderer.render(this.key, this.index, this.state, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
