/*
 * Replays a call to AppsScreenKt.EmptyMessage with the stored tip text, message and modifier,
 * needing only a Composer at call time.
 */
package app.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TitledComposableLambda implements Function2 {

    public final int changed;
    /**
     * Passed through unchanged as EmptyMessage's last argument, after the recomputed flags.
     */
    public final int defaults;

    public TitledComposableLambda(int changed, int defaults, Modifier modifier, String messageTips, String message) {
        this.messageTips = messageTips;
        this.message = message;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final Modifier modifier;
    public final String messageTips;
    public final String message;

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        final Composer composer = (Composer) rawComposer;
        // Sets the lowest bit of the stored value before normalizing, so a stored 4 becomes 5.
        final int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsScreenKt.EmptyMessage(this.messageTips, this.message, this.modifier, composer, flags,
                this.defaults);

        return Unit.INSTANCE;
    }

}
