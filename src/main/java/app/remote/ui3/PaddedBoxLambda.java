/*
 * Captures a Modifier and three floats. When invoked, it forwards them with the Composer to
 * CrownedRemoteBackgroundKt.CrownedRemoteBackground.
 */
package app.remote.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedBoxLambda implements Function2 {

    public final Modifier $content;
    public final float $windowPadding;
    public final float $horizontalPadding;
    public final float $verticalPadding;

    /**
     * The floats go to $windowPadding, $horizontalPadding and $verticalPadding in argument order,
     * and invoke passes them in that same order.
     */
    public PaddedBoxLambda(Modifier modifier, float f, float f2, float f3, int i) {
        this.$content = modifier;
        this.$windowPadding = f;
        this.$horizontalPadding = f2;
        this.$verticalPadding = f3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are built from the fixed value 1 and a trailing 0 is passed; neither depends
        // on any field.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CrownedRemoteBackgroundKt.CrownedRemoteBackground(this.$content, this.$windowPadding, this.$horizontalPadding, this.$verticalPadding, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
