/*
 * Packages the arguments of one WeightedLabel call so it can be run later as a two-argument
 * function, with the Composer supplied on each invoke.
 */
package app.remote.compose;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Renders WeightedLabel from the stored values. arg2 is ignored. changed is ORed with 1 before
 * updateChangedFlags, so bit 1 is always set.
 */
public final class ComposableTextLambda implements Function2 {
    public final String label;
    public final MenuAction action;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 content;
    public final Function0 handler;
    /**
     * Kept exactly as passed, since the field is final, and only adjusted when invoke builds the
     * flags for the call.
     */
    public final int changed;

    /**
     * Arguments are stored without checks, so a null label, action or handler goes straight to
     * WeightedLabel.
     */
    public ComposableTextLambda(String str, MenuAction menuAction, androidx.compose.ui.Modifier modifier, Function3 composableLambda3, Function0 function0, int i) {
        this.label = str;
        this.action = menuAction;
        this.modifier = modifier;
        this.content = composableLambda3;
        this.handler = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer or the cast throws ClassCastException; for example, changed 4
        // becomes 4 | 1 = 5 before updateChangedFlags.
        CardSectionKt.WeightedLabel(this.label, this.action, this.modifier, this.content, this.handler, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
