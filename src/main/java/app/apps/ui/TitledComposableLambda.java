package app.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Replays EmptyMessage with the captured arguments. rawChanged is not read; only the stored
 * changed value feeds the flags.
 */
public final class TitledComposableLambda implements Function2 {

    public final int changed;
    public final int count;

    public TitledComposableLambda(int changed, int count, Modifier modifier, String title, String tag) {
        this.title = title;
        this.tag = tag;
        this.modifier = modifier;
        this.changed = changed;
        this.count = count;
    }

    public final Modifier modifier;
    public final String title;
    public final String tag;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // Bit 0 is always set before conversion. For example, a stored 6 becomes 7 and a stored 1
        // stays 1.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.EmptyMessage(this.title, this.tag, this.modifier, composer, flags,
                this.count);

        return Unit.INSTANCE;
    }

}
