/*
 * Draws the remote background in Compose with a captured modifier and three padding values. invoke
 * ignores the changed value it receives and always passes flags from updateChangedFlags(1).
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SpacedRowLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final float leftPadding;
    public final float topPadding;
    public final float bottomPadding;

    /**
     * The last argument is not stored.
     */
    public SpacedRowLambda(Modifier modifier, float leftPadding, float topPadding, float bottomPadding,
                           int ignored) {
        this.modifier = modifier;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer activeComposer = (Composer) composer;
        ((Number) changed).intValue();

        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        float left = leftPadding;
        float top = topPadding;
        float bottom = bottomPadding;
        // The paddings are passed in left, top, bottom order, matching the constructor's argument
        // order.
        RemoteBackground.DrawBackground(modifier, left, top, bottom, activeComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
