/*
 * Captures the arguments of a Card call so Compose can rerun it. Invoking it with a Composer
 * redraws the card from the stored modifier, menu action and callback.
 */
package app.remote.compose;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ComposableActionLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final MenuAction action;
    public final Function1 onAction;
    public final int flags;

    public ComposableActionLambda(androidx.compose.ui.Modifier modifier, MenuAction menuAction, Function1 function1, int i, int i2) {
        this.modifier = modifier;
        this.action = menuAction;
        this.onAction = function1;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The second argument is ignored, and the stored flags pass through unchanged as the final
        // argument.
        CardSectionKt.Card(this.modifier, this.action, this.onAction, (Composer) arg1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
        return Unit.INSTANCE;
    }
}
