/*
 * Captures the arguments of one renderDirectionalSurface call so the composition runtime can
 * replay it. Invoke takes the Composer and an int it reads and discards, then reissues the call
 * with the stored handle state, booleans, layout, color, size and modifier.
 */
package app.remote.lambda;

import androidx.compose.runtime.Composer;

import app.compose.adapters.ConfigValueProvider;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import textlayout.LayoutSnapshot;

public final class ComposeRenderer implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final float size;
    public final LayoutSnapshot layout;
    public final long color;
    public final SelectionHandleState handleState;

    public final boolean isStartHandle;

    public final boolean handlesCrossed;

    public ComposeRenderer(SelectionHandleState handleState, boolean z, LayoutSnapshot layout, boolean z2, long j, float f, androidx.compose.ui.Modifier modifier, int i) {
        this.handleState = handleState;
        this.isStartHandle = z;
        this.layout = layout;
        this.handlesCrossed = z2;
        this.color = j;
        this.size = f;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forwards the captured change flags, with their lowest bit set and passed through
        // updateChangedFlags, rather than the int argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.size;
        androidx.compose.ui.Modifier modifier = this.modifier;
        ConfigValueProvider.renderDirectionalSurface(this.handleState, this.isStartHandle, this.layout, this.handlesCrossed, this.color, f, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
